/*
 * Binds FindListFragment's view fields by id in the inflated layout. Taps on the search bar and
 * six shortcut views go to a FindListClickListener for that fragment. Each clickable view is also
 * stored here so unbind can remove its listener after clearing the fragment's fields, and a second
 * unbind throws IllegalStateException.
 */
package com.box.music.jiemian.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.listeners.FindListClickListener;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.music.player.free.jp.R;

public class FindListFragment_ViewBinding implements Unbinder {
    public FindListFragment target;

    public View searchView;
    public View dailyView;
    public View newestView;
    public View hotSongsView;
    public View leaderboardView;
    public View singerListView;
    public View songlistMoreView;

    /**
     * The findRequired calls throw, naming the field or method, when a view is missing or has the
     * wrong type, so all of these ids must exist in the fragment's layout.
     */
    public FindListFragment_ViewBinding(final FindListFragment target, View source) {
        this.target = target;

        target.mRecSinger = Utils.findRequiredViewAsType(source, R.id.f7, "field 'mRecSinger'", RecyclerView.class);
        target.mRecSonglist = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecSonglist'", RecyclerView.class);
        target.mBgabanner = Utils.findRequiredViewAsType(source, R.id.ez, "field 'mBgabanner'", ConvenientBanner.class);
        target.mSingerTitle = Utils.findRequiredViewAsType(source, R.id.f0, "field 'mSingerTitle'", FrameLayout.class);
        View view;
        // R.id.hr is both the mSearch field and a click target; the other six clickable views are
        // bound only for the click and have no field on the fragment.
        view = Utils.findRequiredView(source, R.id.hr, "field 'mSearch' and method 'clickView'");
        target.mSearch = Utils.castView(view, R.id.hr, "field 'mSearch'", LinearLayout.class);
        searchView = view;
        // Each view gets its own listener instance, all built with this binding and the same
        // fragment.
        view.setOnClickListener(new FindListClickListener(this,target));
        target.mDay = Utils.findRequiredViewAsType(source, R.id.gq, "field 'mDay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.f5, "method 'clickView'");
        dailyView = view;
        view.setOnClickListener(new FindListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.f4, "method 'clickView'");
        newestView = view;
        view.setOnClickListener(new FindListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.f2, "method 'clickView'");
        hotSongsView = view;
        view.setOnClickListener(new FindListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.f3, "method 'clickView'");
        leaderboardView = view;
        view.setOnClickListener(new FindListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.nc, "method 'clickView'");
        singerListView = view;
        view.setOnClickListener(new FindListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.ne, "method 'clickView'");
        songlistMoreView = view;
        view.setOnClickListener(new FindListClickListener(this,target));
    }

    @Override
    public void unbind() {
        FindListFragment target = this.target;
        // target is set to null before anything else, so a repeat call fails this check instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecSinger = null;
        target.mRecSonglist = null;
        target.mBgabanner = null;
        target.mSingerTitle = null;
        target.mSearch = null;
        target.mDay = null;

        // Removing each click listener stops taps on these views from reaching the fragment after
        // unbinding.
        searchView.setOnClickListener(null);
        searchView = null;
        dailyView.setOnClickListener(null);
        dailyView = null;
        newestView.setOnClickListener(null);
        newestView = null;
        hotSongsView.setOnClickListener(null);
        hotSongsView = null;
        leaderboardView.setOnClickListener(null);
        leaderboardView = null;
        singerListView.setOnClickListener(null);
        singerListView = null;
        songlistMoreView.setOnClickListener(null);
        songlistMoreView = null;
    }
}
