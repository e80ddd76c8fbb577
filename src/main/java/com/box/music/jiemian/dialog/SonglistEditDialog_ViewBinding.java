/*
 * Connects the song list sheet's three clickable views, each to its own SonglistEditDialogClick
 * built from this binding and the dialog. It keeps the views so unbind can detach the listeners,
 * once only.
 */
package com.box.music.jiemian.dialog;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.dialog.click.SonglistEditDialogClick;

import com.music.player.free.jp.R;

public class SonglistEditDialog_ViewBinding implements Unbinder {
  public SonglistEditDialog target;

  public View manageView;

  public View addView;

  public View dismissView;

  public SonglistEditDialog_ViewBinding(final SonglistEditDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in source, so the layout
    // must contain all three ids; the quoted text is only used in that message.
    view = Utils.findRequiredView(source, R.id.hv, "method 'clickView'");
    manageView = view;
    view.setOnClickListener(new SonglistEditDialogClick(this, target));
    view = Utils.findRequiredView(source, R.id.hw, "method 'clickView'");
    addView = view;
    view.setOnClickListener(new SonglistEditDialogClick(this, target));
    view = Utils.findRequiredView(source, R.id.ca, "method 'clickView'");
    dismissView = view;
    view.setOnClickListener(new SonglistEditDialogClick(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    manageView.setOnClickListener(null);
    manageView = null;
    addView.setOnClickListener(null);
    addView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
