/*
 * Connects ScreenLockActivity's view fields to the inflated layout and wires up its three click
 * targets. Each view is looked up by id in source and cast to its field's type, and a missing id
 * throws during construction. The views with ids ha, gk and gy each get a ScreenLockClickListener
 * built from this binding and the activity. unbind clears the fields and listeners and may run
 * only once.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.music.utils.ScreenLockView;
import com.box.music.utils.lrc.LrcView;
import com.music.player.free.jp.R;
import app.player.listener.ScreenLockClickListener;

public class ScreenLockActivity_ViewBinding implements Unbinder {
  public ScreenLockActivity target;

  /**
   * Held, along with the prev and next views, so unbind can detach their listeners.
   */
  public View mPlayView;

  public View mPrevView;

  public View mNextView;

  public ScreenLockActivity_ViewBinding(final ScreenLockActivity target, View source) {
    this.target = target;

    View view;
    target.mSingerView = Utils.findRequiredViewAsType(source, R.id.mz, "field 'mSingerView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.ni, "field 'mTimeView'", TextView.class);
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.ia, "field 'mLrcView'", LrcView.class);
    target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.gh, "field 'mIvBackg'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mIvIcon'", ImageView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.mn, "field 'mDateView'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.nm, "field 'mWeekView'", TextView.class);
    // The play view is both a field and a click target. It is found once, cast for mIvPlay, and
    // kept as mPlayView.
    view = Utils.findRequiredView(source, R.id.ha, "field 'mIvPlay' and method 'clickView'");
    target.mIvPlay = Utils.castView(view, R.id.ha, "field 'mIvPlay'", ImageView.class);
    mPlayView = view;
    view.setOnClickListener(new ScreenLockClickListener(this, target));
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.i_, "field 'mRoot'", ScreenLockView.class);
    view = Utils.findRequiredView(source, R.id.gk, "method 'clickView'");
    mPrevView = view;
    view.setOnClickListener(new ScreenLockClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gy, "method 'clickView'");
    mNextView = view;
    view.setOnClickListener(new ScreenLockClickListener(this, target));
  }

  @Override
  public void unbind() {
    ScreenLockActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSingerView = null;
    target.mTimeView = null;
    target.mLrcView = null;
    target.mIvBackg = null;
    target.mIvIcon = null;
    target.mDateView = null;
    target.mWeekView = null;
    target.mIvPlay = null;
    target.mRoot = null;

    // Listeners are detached before each reference is dropped, so the views no longer point back
    // to this binding or the activity.
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mPrevView.setOnClickListener(null);
    mPrevView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
