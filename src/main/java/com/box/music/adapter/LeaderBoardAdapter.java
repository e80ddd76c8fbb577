/*
 * Binds each leaderboard entry into a list row through BaseQuickAdapter: convert loads the entry's
 * picture with Glide, shows its name, and fills six text views with the titles and authors of its
 * first three data items.
 */
package com.box.music.adapter;

import com.box.music.util.image.GlideApp;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.box.music.bean.LeaderEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.player.free.jp.R;

import java.util.List;

public class LeaderBoardAdapter extends BaseQuickAdapter<LeaderEntity, BaseViewHolder> {
    public LeaderBoardAdapter(@LayoutRes int layoutResId, @Nullable List<LeaderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LeaderEntity item) {
        ImageView iv = helper.getView(R.id.gv);
        TextView tv = helper.getView(R.id.n3);
        // A TextView only runs a marquee while it is selected, so this matters when the row layout
        // sets marquee ellipsizing on n3.
        tv.setSelected(true);
        // f7 serves as both placeholder and error image, so a missing or failed picture still
        // replaces what the reused row showed before.
        GlideApp.with(mContext)
                .load(item.getPic())
                .error(R.drawable.f7)
                .placeholder(R.drawable.f7)
                .into(iv);
        helper.setText(R.id.n3, item.getName());
        // Items are read by index 1, 2, 0 in that order. A null or short list throws, and the
        // catch leaves every view after the failing call as it was; e.g. with two items only m_ is
        // set.
        try {
            helper.setText(R.id.m_, item.getData().get(1).getAuthor());
            helper.setText(R.id.mc, item.getData().get(2).getTitle());
            helper.setText(R.id.md, item.getData().get(2).getAuthor());
            helper.setText(R.id.m6, item.getData().get(0).getTitle());
            helper.setText(R.id.m7, item.getData().get(0).getAuthor());
            helper.setText(R.id.m9, item.getData().get(1).getTitle());
        } catch (Exception e) {
        }

    }
}
