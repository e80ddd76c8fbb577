/*
 * Finds each header and list view by id and assigns it to the activity's field. Four of them (edit
 * group, collect group, find text, play-all button) also get a SonglistClickListener built from
 * this binding and the activity. Those four views are kept here so that unbind can detach their
 * listeners after clearing the fields. unbind is meant to run once, and a second call throws.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.player.listener.SonglistClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ASonglistDetailsActivity_ViewBinding implements Unbinder {
    public ASonglistDetailsActivity target;

    public View viewEditGroup;
    public View viewCollectionGroup;
    public View viewFind;
    public View viewPlayAll;

    public ASonglistDetailsActivity_ViewBinding(final ASonglistDetailsActivity target, View source) {
        this.target = target;

        // The local is reused for each view that needs both a field and a click listener.
        View view;
        target.mSonglistName = Utils.findRequiredViewAsType(source, R.id.nf, "field 'mSonglistName'", TextView.class);
        target.mCollectionView = Utils.findRequiredViewAsType(source, R.id.go, "field 'mCollectionView'", ImageView.class);
        // Found untyped first and cast second, so the same view can be kept for listener removal
        // in unbind.
        view = Utils.findRequiredView(source, R.id.hp, "field 'mEditGroup' and method 'clickView'");
        target.mEditGroup = Utils.castView(view, R.id.hp, "field 'mEditGroup'", LinearLayout.class);
        viewEditGroup = view;
        view.setOnClickListener(new SonglistClickListener(this, target));
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.hq, "field 'mEmpty'", LinearLayout.class);
        target.mSonglistIcon = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mSonglistIcon'", ImageView.class);
        target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.gh, "field 'mIvBackg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.hm, "field 'mCollectionViewGroup' and method 'clickView'");
        target.mCollectionViewGroup = Utils.castView(view, R.id.hm, "field 'mCollectionViewGroup'", LinearLayout.class);
        viewCollectionGroup = view;
        view.setOnClickListener(new SonglistClickListener(this, target));
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kl, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.bs, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mColltoolbar = Utils.findRequiredViewAsType(source, R.id.d8, "field 'mColltoolbar'", CollapsingToolbarLayout.class);
        target.mTitleBackg = Utils.findRequiredView(source, R.id.nw, "field 'mTitleBackg'");
        view = Utils.findRequiredView(source, R.id.mr, "field 'mTvFind' and method 'clickView'");
        target.mTvFind = Utils.castView(view, R.id.mr, "field 'mTvFind'", TextView.class);
        viewFind = view;
        view.setOnClickListener(new SonglistClickListener(this, target));
        // The play-all view gets only a listener and no activity field. viewPlayAll is the one
        // reference to it.
        view = Utils.findRequiredView(source, R.id.cz, "method 'clickView'");
        viewPlayAll = view;
        view.setOnClickListener(new SonglistClickListener(this, target));
    }

    @Override
    public void unbind() {
        ASonglistDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSonglistName = null;
        target.mCollectionView = null;
        target.mEditGroup = null;
        target.mRecView = null;
        target.mEmpty = null;
        target.mSonglistIcon = null;
        target.mIvBackg = null;
        target.mCollectionViewGroup = null;
        target.mSmartRefresh = null;
        target.mAppbarLayout = null;
        target.mColltoolbar = null;
        target.mTitleBackg = null;
        target.mTvFind = null;

        // Clearing the listeners drops their references to the binding and activity.
        viewEditGroup.setOnClickListener(null);
        viewEditGroup = null;
        viewCollectionGroup.setOnClickListener(null);
        viewCollectionGroup = null;
        viewFind.setOnClickListener(null);
        viewFind = null;
        viewPlayAll.setOnClickListener(null);
        viewPlayAll = null;
    }
}
