/*
 * Attaches a PermissDialogClick, built from this binding and the dialog, to each of the dialog's
 * two clickable views. It keeps those views so unbind can detach the listeners; a second unbind
 * throws IllegalStateException.
 */
package com.box.music.jiemian.dialog;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.dialog.click.PermissDialogClick;

import com.music.player.free.jp.R;

public class PermissDialog_ViewBinding implements Unbinder {
  public PermissDialog target;

  public View confirmView;

  public View dismissView;

  public PermissDialog_ViewBinding(final PermissDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from source; the quoted text is only used
    // in that message.
    view = Utils.findRequiredView(source, R.id.n9, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new PermissDialogClick(this, target));
    view = Utils.findRequiredView(source, R.id.gm, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new PermissDialogClick(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
