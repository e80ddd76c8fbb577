package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.a.c_2;

import butterknife.Unbinder;

import app.player.listener.LocalSonglistClickListener;

import com.music.player.free.jp.R;

/**
 * Binds the list, the header and the delete button. The delete button's click goes to clickView.
 */
public class LLocalSonglistManagerActivity_ViewBinding implements Unbinder {
    public LLocalSonglistManagerActivity target;
    public View clickableView;

    public LLocalSonglistManagerActivity_ViewBinding(LLocalSonglistManagerActivity target, View source) {
        this.target = target;
        View e;

        e = c_2.a(source, R.id.n6, "field 'mDeleteView' and method 'clickView'");
        target.mDeleteView = c_2.a(e, R.id.n6, "field 'mDeleteView'", TextView.class);
        // Kept so a() can remove the click listener later.
        clickableView = e;
        e.setOnClickListener(new LocalSonglistClickListener(this, target));
        target.mRecView = c_2.b(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
        target.mHeadView = c_2.a(source, R.id.fv, "field 'mHeadView'");
    }

    @Override
    public void a() {
        LLocalSonglistManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDeleteView = null;
        target.mRecView = null;
        target.mHeadView = null;

        // The listener is removed before the reference is dropped, so the view no longer holds
        // this binding or the activity.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
