/*
 * Looks up the recycler view and the refresh layout by id in the given root view and stores them
 * in the activity's public fields. unbind clears both fields and drops the activity reference.
 */
package com.box.music.jiemian.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AInternetMusicListActivity_ViewBinding implements Unbinder {
    public AInternetMusicListActivity target;

    public AInternetMusicListActivity_ViewBinding(AInternetMusicListActivity target, View source) {
        this.target = target;

        target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kl, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AInternetMusicListActivity target = this.target;
        // A second unbind call throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecView = null;
        target.mSmartRefresh = null;
    }
}
