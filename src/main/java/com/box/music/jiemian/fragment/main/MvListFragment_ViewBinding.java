/*
 * Connects MvListFragment to its inflated layout and routes six clickable views to clickView
 * through MvListClickListener; unbind undoes it. The constructor looks up each view with
 * Butterknife's required-view helpers, which throw if a view is missing, and stores the clickable
 * ones so their listeners can be removed later. unbind can run only once.
 */
package com.box.music.jiemian.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.fragment.listeners.MvListClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.music.jiemian.uiview.MySeekBar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.music.player.free.jp.R;

public class MvListFragment_ViewBinding implements Unbinder {
    public MvListFragment target;

    /**
     * Clickable views are kept here so unbind can detach their listeners; two of them are also
     * fragment fields.
     */
    public View playStartView;

    public View playModeView;

    public View shareView;

    public View previousView;

    public View nextView;

    public View bigPlayerView;

    public MvListFragment_ViewBinding(final MvListFragment target, View source) {
        this.target = target;

        View view;
        target.mPlayView = Utils.findRequiredViewAsType(source, R.id.eg, "field 'mPlayView'", SimpleExoPlayerView.class);
        // The play button is both a fragment field and a click target, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.ha, "field 'mPlayStartView' and method 'clickView'");
        target.mPlayStartView = Utils.castView(view, R.id.ha, "field 'mPlayStartView'", ImageView.class);
        playStartView = view;
        // Each clickable view gets its own MvListClickListener holding this binding and the
        // fragment.
        view.setOnClickListener(new MvListClickListener(this,target));
        target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mSeekbar'", MySeekBar.class);
        target.mDefault = Utils.findRequiredViewAsType(source, R.id.gr, "field 'mDefault'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.n2, "field 'mTvName'", TextView.class);
        target.mTvSinger = Utils.findRequiredViewAsType(source, R.id.nb, "field 'mTvSinger'", TextView.class);
        view = Utils.findRequiredView(source, R.id.h3, "field 'mIvPlayMode' and method 'clickView'");
        target.mIvPlayMode = Utils.castView(view, R.id.h3, "field 'mIvPlayMode'", ImageView.class);
        playModeView = view;
        view.setOnClickListener(new MvListClickListener(this,target));
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.j7, "field 'mProgressBar'", ProgressBar.class);
        // Share, previous, next and big-player views only get a listener and have no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.h7, "method 'clickView'");
        shareView = view;
        view.setOnClickListener(new MvListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.gk, "method 'clickView'");
        previousView = view;
        view.setOnClickListener(new MvListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.gy, "method 'clickView'");
        nextView = view;
        view.setOnClickListener(new MvListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.h2, "method 'clickView'");
        bigPlayerView = view;
        view.setOnClickListener(new MvListClickListener(this,target));
    }

    @Override
    public void unbind() {
        MvListFragment target = this.target;
        // target is cleared first, so a second call to unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment stops holding view references once it is unbound.
        target.mPlayView = null;
        target.mPlayStartView = null;
        target.mSeekbar = null;
        target.mDefault = null;
        target.mTvName = null;
        target.mTvSinger = null;
        target.mIvPlayMode = null;
        target.mProgressBar = null;

        playStartView.setOnClickListener(null);
        playStartView = null;
        playModeView.setOnClickListener(null);
        playModeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        bigPlayerView.setOnClickListener(null);
        bigPlayerView = null;
    }
}
