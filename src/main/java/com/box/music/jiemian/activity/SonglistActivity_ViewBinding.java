/*
 * Binds SonglistActivity's refresh layout and recycler view from the inflated layout, and clears
 * them again on unbind.
 */
package com.box.music.jiemian.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SonglistActivity_ViewBinding implements Unbinder {

    public SonglistActivity target;

    public SonglistActivity_ViewBinding(SonglistActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kk, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SonglistActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefresh = null;
        target.mRecView = null;
    }
}
