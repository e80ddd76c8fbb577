/*
 * Connects the two EditText fields and the submit button of AFeedBackActivity to the views under a
 * given root, and clears them again on unbind.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.player.listener.FeedBackClickListener;

import com.music.player.free.jp.R;

public class AFeedBackActivity_ViewBinding implements Unbinder {
  public AFeedBackActivity target;

  public View submitView;

  public AFeedBackActivity_ViewBinding(final AFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, so a layout that
    // lacks any of the three views fails at bind time.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.e0, "field 'mEtName'", EditText.class);
    target.mEtSingerName = Utils.findRequiredViewAsType(source, R.id.e2, "field 'mEtSingerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ng, "method 'clickView'");
    submitView = view;
    view.setOnClickListener(new FeedBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    AFeedBackActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtSingerName = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
