/*
 * Connects PopleDetailsActivity's view fields to the inflated layout and wires up its two click
 * targets. The constructor looks up each view by id inside source and casts it to the field's
 * type. Utils.findRequired* throws when a view is missing, so the layout must contain every id
 * used here. The views with ids mr and cz each get a PopleDetailsClickListener built from this
 * binding and the activity. unbind reverses all of this and may run only once.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.player.free.jp.R;
import app.player.listener.PopleDetailsClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null so that a second unbind throws.
   */
  public PopleDetailsActivity target;

  /**
   * Held so unbind can detach this view's click listener.
   */
  public View mBackView;

  /**
   * Held for the same reason as mBackView: so its listener can be removed in unbind.
   */
  public View mPlayAllView;

  public PopleDetailsActivity_ViewBinding(final PopleDetailsActivity target, View source) {
    this.target = target;

    // One local variable is reused for both click targets; each is copied to its own field before
    // being reassigned.
    View view;
    target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.gh, "field 'mIvBackg'", ImageView.class);
    target.mSonglistName = Utils.findRequiredViewAsType(source, R.id.nf, "field 'mSonglistName'", TextView.class);
    target.mCollectionViewGroup = Utils.findRequiredViewAsType(source, R.id.hm, "field 'mCollectionViewGroup'", LinearLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kl, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.hq, "field 'mEmpty'", LinearLayout.class);
    target.mSonglistIcon = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mSonglistIcon'", ImageView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.bs, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mColltoolbar = Utils.findRequiredViewAsType(source, R.id.d8, "field 'mColltoolbar'", CollapsingToolbarLayout.class);
    target.mTitleBackg = Utils.findRequiredView(source, R.id.nw, "field 'mTitleBackg'");
    view = Utils.findRequiredView(source, R.id.mr, "method 'clickView'");
    mBackView = view;
    view.setOnClickListener(new PopleDetailsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cz, "method 'clickView'");
    mPlayAllView = view;
    view.setOnClickListener(new PopleDetailsClickListener(this, target));
  }

  @Override
  public void unbind() {
    PopleDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackg = null;
    target.mSonglistName = null;
    target.mCollectionViewGroup = null;
    target.mSmartRefresh = null;
    target.mRecView = null;
    target.mEmpty = null;
    target.mSonglistIcon = null;
    target.mAppbarLayout = null;
    target.mColltoolbar = null;
    target.mTitleBackg = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to this binding or the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mPlayAllView.setOnClickListener(null);
    mPlayAllView = null;
  }
}
