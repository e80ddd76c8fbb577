/*
 * Looks up the header, refresh, list and empty views of the song list screen under a given root
 * and stores them in the activity's fields. It gives the collect group, back and play-all views a
 * click listener that holds the activity. unbind clears all of these again.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.player.listener.FirebaseSonglistClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AFirebaseSonglistDetailsActivity_ViewBinding implements Unbinder {
  public AFirebaseSonglistDetailsActivity target;

  public View collectionView;

  public View backView;

  public View playAllView;

  public AFirebaseSonglistDetailsActivity_ViewBinding(final AFirebaseSonglistDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.gh, "field 'mIvBackg'", ImageView.class);
    target.mSonglistName = Utils.findRequiredViewAsType(source, R.id.nf, "field 'mSonglistName'", TextView.class);
    target.mCollectionView = Utils.findRequiredViewAsType(source, R.id.go, "field 'mCollectionView'", ImageView.class);
    // R.id.hm is both a field and a click target, so it is found once as a plain View and then
    // cast to LinearLayout. The cast throws if the layout uses another type for it.
    view = Utils.findRequiredView(source, R.id.hm, "field 'mCollectionViewGroup' and method 'clickView'");
    target.mCollectionViewGroup = Utils.castView(view, R.id.hm, "field 'mCollectionViewGroup'", LinearLayout.class);
    collectionView = view;
    // A separate listener instance is made for each of the three clickable views.
    view.setOnClickListener(new FirebaseSonglistClickListener(this, target));
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kl, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.bs, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mColltoolbar = Utils.findRequiredViewAsType(source, R.id.d8, "field 'mColltoolbar'", CollapsingToolbarLayout.class);
    // mTitleBackg is typed as a plain View, so no type check is made for it.
    target.mTitleBackg = Utils.findRequiredView(source, R.id.nw, "field 'mTitleBackg'");
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.hq, "field 'mEmpty'", LinearLayout.class);
    target.mSonglistIcon = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mSonglistIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mr, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new FirebaseSonglistClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cz, "method 'clickView'");
    playAllView = view;
    view.setOnClickListener(new FirebaseSonglistClickListener(this, target));
  }

  @Override
  public void unbind() {
    AFirebaseSonglistDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackg = null;
    target.mSonglistName = null;
    target.mCollectionView = null;
    target.mCollectionViewGroup = null;
    target.mSmartRefresh = null;
    target.mAppbarLayout = null;
    target.mColltoolbar = null;
    target.mTitleBackg = null;
    target.mRecView = null;
    target.mEmpty = null;
    target.mSonglistIcon = null;

    // The binding keeps its own references to the clickable views because the activity has no
    // fields for the back and play-all views, and those references are needed here to remove the
    // listeners.
    collectionView.setOnClickListener(null);
    collectionView = null;
    backView.setOnClickListener(null);
    backView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}
