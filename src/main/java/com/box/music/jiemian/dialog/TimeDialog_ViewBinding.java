/*
 * Assigns the required EditText to the dialog's mTime and gives the confirm view a TimeDialogClick
 * built from this binding and the dialog. unbind nulls mTime, detaches that listener and throws if
 * called a second time.
 */
package com.box.music.jiemian.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.dialog.click.TimeDialogClick;

import com.music.player.free.jp.R;

public class TimeDialog_ViewBinding implements Unbinder {
  public TimeDialog target;

  public View confirmView;

  public TimeDialog_ViewBinding(final TimeDialog target, View source) {
    this.target = target;

    View view;
    target.mTime = Utils.findRequiredViewAsType(source, R.id.e3, "field 'mTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.n6, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new TimeDialogClick(this, target));
  }

  @Override
  public void unbind() {
    TimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mTime here is what makes TimeDialog.onResume skip its focus and keyboard step after
    // unbinding.
    target.mTime = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
