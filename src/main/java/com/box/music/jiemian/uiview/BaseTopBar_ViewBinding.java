/*
 * Finds BaseTopBar's child views by id in the bound view tree and stores them in the bar's fields.
 * It attaches a TopBarClickListener to the left icon, the right icon and the right text, and keeps
 * those three views so that unbind can detach them. Unbinding clears the target's fields and
 * removes the listeners, and a second unbind throws because target is already null.
 */
package com.box.music.jiemian.uiview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.ui.topbar.listeners.TopBarClickListener;

import com.box.music.iad.BannerView;
import com.music.player.free.jp.R;

public class BaseTopBar_ViewBinding implements Unbinder {
  public BaseTopBar target;

  public View leftIconView;
  public View rightIconView;
  public View rightTextView;

  public BaseTopBar_ViewBinding(BaseTopBar target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted description if the id is missing, so every id listed
    // here must exist in the tree passed as source.
    View leftIconView = Utils.findRequiredView(source, R.id.gi, "field 'mIvLeftIcon' and method 'onViewClicked'");
    target.mIvLeftIcon = Utils.castView(leftIconView, R.id.gi, "field 'mIvLeftIcon'", ImageView.class);
    this.leftIconView = leftIconView;
    leftIconView.setOnClickListener(new TopBarClickListener(this, target));

    target.mTvMidTitle = Utils.findRequiredViewAsType(source, R.id.mg, "field 'mTvMidTitle'", TextView.class);
    View rightIconView = Utils.findRequiredView(source, R.id.gj, "field 'mIvRightIcon' and method 'onViewClicked'");


    target.mIvRightIcon = Utils.castView(rightIconView, R.id.gj, "field 'mIvRightIcon'", ImageView.class);

    this.rightIconView = rightIconView;

    rightIconView.setOnClickListener(new TopBarClickListener(this, target));

    View rightTextView = Utils.findRequiredView(source, R.id.mh, "field 'mTvRight' and method 'onViewClicked'");

    target.mTvRight = Utils.castView(rightTextView, R.id.mh, "field 'mTvRight'", TextView.class);

    this.rightTextView = rightTextView;

    rightTextView.setOnClickListener(new TopBarClickListener(this, target));

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.jg, "field 'mRootView'", LinearLayout.class);

    target.mViewStatus = Utils.findRequiredView(source, R.id.nt, "field 'mViewStatus'");

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bw, "field 'mBanner'", BannerView.class);
  }

  @Override
  public void unbind() {
    BaseTopBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above instead of running a
    // second time.
    this.target = null;

    target.mIvLeftIcon = null;
    target.mTvMidTitle = null;
    target.mIvRightIcon = null;
    target.mTvRight = null;
    target.mRootView = null;
    target.mViewStatus = null;
    target.mBanner = null;

    // Each listener is removed before its view reference is dropped, because afterwards nothing
    // would be left to reach the view.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
