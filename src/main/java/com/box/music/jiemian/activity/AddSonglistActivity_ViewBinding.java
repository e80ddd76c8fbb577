/*
 * Looks up the counter text view and the name input by id and assigns them to the activity's
 * fields. unbind clears them and drops the activity reference.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.music.player.free.jp.R;

public class AddSonglistActivity_ViewBinding implements Unbinder {
    public AddSonglistActivity target;

    public AddSonglistActivity_ViewBinding(AddSonglistActivity target, View source) {
        this.target = target;

        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.n4, "field 'mTvNum'", TextView.class);
        target.mEtView = Utils.findRequiredViewAsType(source, R.id.dz, "field 'mEtView'", EditText.class);
    }

    @Override
    public void unbind() {
        AddSonglistActivity target = this.target;
        // Throws if the bindings were already cleared by an earlier unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mEtView = null;
    }
}
