/*
 * Fills MusicListActivity.mRecView with the RecyclerView whose id is jm, and unbind sets it back
 * to null; a second unbind throws IllegalStateException because the stored target is already null.
 */
package com.box.music.jiemian.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.player.free.jp.R;

public class MusicListActivity_ViewBinding implements Unbinder {
  public MusicListActivity target;

  public MusicListActivity_ViewBinding(MusicListActivity target, View source) {
    this.target = target;

    target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
  }
}
