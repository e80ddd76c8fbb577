/*
 * Fills the recycler, text and image fields of PiliangManagerActivity from views jm, n6 and gz. It
 * gives view hy, labelled as the source for 'clickView', a PiliangClickListener built from this
 * binding and the target. unbind nulls the three fields and detaches that listener; a second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.player.listener.PiliangClickListener;

import com.music.player.free.jp.R;

public class PiliangManagerActivity_ViewBinding implements Unbinder {
  public PiliangManagerActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  public View clickableView;

  public PiliangManagerActivity_ViewBinding(final PiliangManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.n6, "field 'mTvOk'", TextView.class);
    target.mIvOk = Utils.findRequiredViewAsType(source, R.id.gz, "field 'mIvOk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hy, "method 'clickView'");
      PiliangClickListener viewHy = new PiliangClickListener(this, target);
    clickableView = view;
    view.setOnClickListener(viewHy);
  }

  @Override
  public void unbind() {
    PiliangManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mTvOk = null;
    target.mIvOk = null;

    // After unbinding, taps on hy no longer reach the listener.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
