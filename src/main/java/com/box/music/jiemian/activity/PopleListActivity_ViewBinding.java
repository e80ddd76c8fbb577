/*
 * Connects PopleListActivity's refresh layout and list fields to the views with ids kl and jm in
 * source. A missing id throws during construction. unbind clears both fields and may run only
 * once.
 */
package com.box.music.jiemian.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopleListActivity_ViewBinding implements Unbinder {
  public PopleListActivity target;

  public PopleListActivity_ViewBinding(PopleListActivity target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kl, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopleListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecView = null;
  }
}
