/*
 * Connects the tip dialog's message text to its field and gives the confirm view and the close
 * view each an ATipDialogDismiss listener built from this binding and the dialog. unbind undoes
 * all of it and clears target first, so a second call throws IllegalStateException.
 */
package com.box.music.jiemian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.dialog.click.ATipDialogDismiss;

import com.music.player.free.jp.R;

public class ATipDialog_ViewBinding implements Unbinder {
  public ATipDialog target;

  public View confirmView;

  public View closeView;

  public ATipDialog_ViewBinding(final ATipDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, so the source view must
    // contain my, n9 and gm.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.my, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.n9, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new ATipDialogDismiss(this, target));
    view = Utils.findRequiredView(source, R.id.gm, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new ATipDialogDismiss(this, target));
  }

  @Override
  public void unbind() {
    ATipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
