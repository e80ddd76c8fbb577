/*
 * Finds LLeaderBoardActivity's RecyclerView (id jm) in the source view and stores it in
 * mRecLeardeboard. unbind nulls that field and can run only once: a second call throws
 * IllegalStateException.
 */
package com.box.music.jiemian.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.music.player.free.jp.R;

public class LLeaderBoardActivity_ViewBinding implements Unbinder {
    public LLeaderBoardActivity target;

    public LLeaderBoardActivity_ViewBinding(LLeaderBoardActivity target, View source) {
        this.target = target;

        target.mRecLeardeboard = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecLeardeboard'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LLeaderBoardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecLeardeboard = null;
    }
}
