/*
 * Binds LLocalSonglistManagerActivity's delete TextView (n6), RecyclerView (jm) and header view
 * (fv) by id. The delete view also gets a LocalSonglistClickListener, built from this binding and
 * the activity, as its click handler. unbind nulls the three fields, detaches that listener, and
 * throws IllegalStateException if called a second time.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.player.listener.LocalSonglistClickListener;

import com.music.player.free.jp.R;

public class LLocalSonglistManagerActivity_ViewBinding implements Unbinder {
    public LLocalSonglistManagerActivity target;
    public View clickableView;

    public LLocalSonglistManagerActivity_ViewBinding(LLocalSonglistManagerActivity target, View source) {
        this.target = target;
        View view;

        // The view is found once and then cast, because the same view serves both the mDeleteView
        // field and the click handler.
        view = Utils.findRequiredView(source, R.id.n6, "field 'mDeleteView' and method 'clickView'");
        target.mDeleteView = Utils.castView(view, R.id.n6, "field 'mDeleteView'", TextView.class);
        // Kept so unbind() can remove the click listener later.
        clickableView = view;
        // The listener receives both this binding and the activity.
        view.setOnClickListener(new LocalSonglistClickListener(this, target));
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
        target.mHeadView = Utils.findRequiredView(source, R.id.fv, "field 'mHeadView'");
    }

    @Override
    public void unbind() {
        LLocalSonglistManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDeleteView = null;
        target.mRecView = null;
        target.mHeadView = null;

        // Runs only on the first unbind, since a second call throws before reaching this line.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
