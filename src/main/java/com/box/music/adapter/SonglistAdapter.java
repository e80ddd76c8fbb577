/*
 * Binds playlist entries into rows of a list whose items can be dragged, via
 * BaseItemDraggableAdapter. Each row gets cover and name, plus a checkbox and the fl icon in edit
 * mode 0. Once setNativeAds supplies ads, some rows show a native ad. A count line shows either
 * the size of the loaded music list or the stored len, chosen by showMusicCount.
 */
package com.box.music.adapter;

import com.box.music.util.image.GlideApp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.box.music.bean.greendao.SongListEntity;
import com.box.music.iad.NativeView;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.music.player.free.jp.R;

import java.util.List;

public class SonglistAdapter extends BaseItemDraggableAdapter<SongListEntity, BaseViewHolder> {
    /**
     * 编辑模式：0 显示复选框
     */
    public int editMode = 1;
    public boolean showMusicCount;
    public List<UnifiedNativeAd> nativeAds;

    /**
     * Unlike MusicListAdapter, this class requests no ads itself; the caller supplies them and
     * every row is redrawn.
     */
    public void setNativeAds(List<UnifiedNativeAd> nativeAds) {
        this.nativeAds = nativeAds;
        notifyDataSetChanged();
    }

    public SonglistAdapter(@LayoutRes int layoutResId, @Nullable List<SongListEntity> data,
                           boolean showMusicCount) {
        super(layoutResId, data);
        this.showMusicCount = showMusicCount;
    }

    public SonglistAdapter(@LayoutRes int layoutResId, @Nullable List<SongListEntity> data,
                           boolean showMusicCount, int editMode) {
        super(layoutResId, data);
        this.showMusicCount = showMusicCount;
        this.editMode = editMode;

    }

    public SonglistAdapter(@LayoutRes int layoutResId, @Nullable List<SongListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SongListEntity item) {
        ImageView iv = helper.getView(R.id.gv);

        GlideApp
                .with(mContext)
                .load(item.getPic())
                .error(R.drawable.f_)
                .placeholder(R.drawable.f_)
                .into(iv);
        helper.setText(R.id.n3, item.getName());
        // Mode 0 makes the checkbox visible explicitly and swaps gu to fl; other modes leave both
        // as the layout defines them.
        if (editMode == 0) {
            CheckBox cb = helper.getView(R.id.cf);
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(item.isChecked());
            helper.setImageResource(R.id.gu, R.drawable.fl);
            helper.addOnClickListener(R.id.cf);

        }
        if (nativeAds != null && nativeAds.size() > 0) {
            NativeView adView = helper.getView(R.id.fb);
            // Ad slots repeat every 13 positions starting at 4, e.g. 4, 17, 30; (17 - 4) % 13 = 0.
            // The ad is picked at random from the loaded list.
            if ((helper.getAdapterPosition() - 4) % 13 == 0) {
                int pos = (int) (nativeAds.size() * Math.random());
                adView.setNative(nativeAds.get(pos));
            } else {
                adView.setVisibility(View.GONE);
            }
        }
        // n1 exists only in some row layouts, hence the null check.
        if (helper.getView(R.id.n1) != null) {
            // With showMusicCount the number is the size of the entry's music list, otherwise its
            // stored len; e.g. a list holding 3 entities shows 3 whatever len says.
            if (showMusicCount) {
                helper.setText(R.id.n1, mContext.getString(R.string.songlist_music_num,
                        item.getMusicEntities().size()));
            } else {
                helper.setText(R.id.n1, mContext.getString(R.string.songlist_music_num,
                        item.getLen()));
            }

        }
    }
}
