/*
 * Binds MainActivity's big player view, its frame, the ViewPager, the tab layout and the status
 * view by id, failing if any is missing. View gg goes into no field; it only gets a
 * MainClickListener built from this binding and the activity. unbind nulls the five fields,
 * detaches that listener and throws IllegalStateException on a second call.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.player.listener.MainClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.music.player.free.jp.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;
    public View clickableView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        View view;

        target.mPlayViewBig = Utils.findRequiredViewAsType(source, R.id.eh, "field 'mPlayViewBig'", SimpleExoPlayerView.class);
        target.mPlayBigGroup = Utils.findRequiredViewAsType(source, R.id.fi, "field 'mPlayBigGroup'", FrameLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.ic, "field 'mPager'", ViewPager.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.id, "field 'mTablayout'", CommonTabLayout.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.nt, "field 'mViewStatus'");
        // The "method 'clickView'" text only appears in the error Butter Knife raises when gg is
        // missing.
        view = Utils.findRequiredView(source, R.id.gg, "method 'clickView'");
        clickableView = view;
        view.setOnClickListener(new MainClickListener(this, target));
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPlayViewBig = null;
        target.mPlayBigGroup = null;
        target.mPager = null;
        target.mTablayout = null;
        target.mViewStatus = null;

        // Removing the listener drops the view's hold on this binding and the activity it was
        // given.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
