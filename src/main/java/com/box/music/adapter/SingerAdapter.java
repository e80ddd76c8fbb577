/*
 * Binds each singer entry into a row. Glide loads its picture into gv with f_ as placeholder and
 * error image, and n3 gets the name. When the row layout has n4, it gets songlist_music_num
 * formatted with the entry's len.
 */
package com.box.music.adapter;

import com.box.music.util.image.GlideApp;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.box.music.bean.SingerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.player.free.jp.R;

import java.util.List;

public class SingerAdapter extends BaseQuickAdapter<SingerBean, BaseViewHolder> {
    public SingerAdapter(@LayoutRes int layoutResId, @Nullable List<SingerBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SingerBean item) {
        ImageView iv = helper.getView(R.id.gv);

        GlideApp
                .with(mContext)
                .load(item.getPic())
                .error(R.drawable.f_)
                .placeholder(R.drawable.f_)
                .into(iv);
        helper.setText(R.id.n3, item.getName());
        // This null check lets one adapter serve row layouts with or without n4.
        if (helper.getView(R.id.n4) != null) {
            helper.setText(R.id.n4, mContext.getString(R.string.songlist_music_num, item.getLen()));
        }

    }
}
