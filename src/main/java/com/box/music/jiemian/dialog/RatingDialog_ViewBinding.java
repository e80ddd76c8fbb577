/*
 * Gives each of the rating dialog's three clickable views its own RatingDialogClick, built from
 * this binding and the dialog. It keeps the views so unbind can remove the listeners. No fields of
 * the dialog are assigned, so unbind only clears this binding's own references.
 */
package com.box.music.jiemian.dialog;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.dialog.click.RatingDialogClick;

import com.music.player.free.jp.R;

public class RatingDialog_ViewBinding implements Unbinder {
  public RatingDialog target;

  public View rateView;

  public View skipView;

  public View dismissView;

  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.n9, "method 'onViewClicked'");
    rateView = view;
    view.setOnClickListener(new RatingDialogClick(this, target));
    view = Utils.findRequiredView(source, R.id.mj, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new RatingDialogClick(this, target));
    view = Utils.findRequiredView(source, R.id.gm, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new RatingDialogClick(this, target));
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws instead of touching the views it has
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rateView.setOnClickListener(null);
    rateView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
