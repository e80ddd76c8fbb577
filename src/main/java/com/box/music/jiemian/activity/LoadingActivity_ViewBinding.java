/*
 * Requires a ConstraintLayout with id ct in LoadingActivity's layout and throws if it is missing,
 * but stores it nowhere. unbind only clears the target; a second call throws
 * IllegalStateException.
 */
package com.box.music.jiemian.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.music.player.free.jp.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    public LoadingActivity target;

    public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
        this.target = target;

        ConstraintLayout icon = Utils.findRequiredViewAsType(source, R.id.ct, "field 'mIcon'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

    }
}
