/*
 * Binds music entries into list rows: each row gets title, author and cover art, plus remove or
 * progress icons and checkboxes chosen by constructor flags. A row whose id matches playingId is
 * highlighted, and some rows show a native ad. setNativeAds and setPlayingId store their value and
 * redraw every row, so convert reads the latest state on each bind.
 */
package com.box.music.adapter;

import com.box.music.util.image.GlideApp;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.ads.AdManager;
import com.box.music.util.image.AudioCover;

import androidx.core.content.ContextCompat;

import com.box.music.bean.greendao.MusicEntity;
import com.box.music.iad.NativeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.music.player.free.jp.R;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
  /**
   * 编辑模式：-1 不可编辑，0 或 1 显示复选框
   */
  public int editMode = -1;
  public boolean showRemoveIcon;
  public boolean showProgress;
  /**
   * Id of the row to highlight; null or empty highlights none.
   */
  public String playingId;
  /**
   * Stays null unless ads arrive, and then convert skips all ad handling.
   */
  public List<UnifiedNativeAd> nativeAds;

  public MusicListAdapter(@LayoutRes int layoutResId, @Nullable List<MusicEntity> data) {
    super(layoutResId, data);
    // Only this constructor requests ads; its callback hands the loaded list to setNativeAds,
    // which redraws all rows.
    AdManager.loadNativeAds(5, ads -> setNativeAds(ads));
  }

  public void setNativeAds(List<UnifiedNativeAd> nativeAds) {
    this.nativeAds = nativeAds;
    notifyDataSetChanged();
  }

  public void setPlayingId(String playingId) {
    this.playingId = playingId;
    notifyDataSetChanged();
  }

  public MusicListAdapter(@LayoutRes int layoutResId, @Nullable List<MusicEntity> data,
      int editMode) {
    super(layoutResId, data);
    this.editMode = editMode;
  }

  public MusicListAdapter(@LayoutRes int layoutResId, @Nullable List<MusicEntity> data,
      boolean showRemoveIcon) {
    super(layoutResId, data);
    this.showRemoveIcon = showRemoveIcon;
  }

  public MusicListAdapter(@LayoutRes int layoutResId, @Nullable List<MusicEntity> data,
      boolean showRemoveIcon,
      boolean showProgress) {
    super(layoutResId, data);
    this.showRemoveIcon = showRemoveIcon;
    this.showProgress = showProgress;
  }

  @Override
  public void convert(BaseViewHolder helper, MusicEntity item) {
    helper.setText(R.id.n0, item.getTitle());
    helper.setText(R.id.nd, item.getAuthor());
    ImageView iv = helper.getView(R.id.gv);
    // Without a picture URL, the cover is requested from Glide through an AudioCover built from
    // the track url. Both branches use fa as placeholder and error image.
    if (TextUtils.isEmpty(item.getPic())) {
      GlideApp
          .with(mContext)
          .asDrawable()
          .load(new AudioCover(item.getUrl()))
          .error(R.drawable.fa)
          .placeholder(R.drawable.fa)
          .into(iv);
    } else {
      GlideApp
          .with(mContext)
          .load(item.getPic())
          .error(R.drawable.fa)
          .placeholder(R.drawable.fa)
          .into(iv);
    }
    if (showRemoveIcon) {
      helper.setImageResource(R.id.gu, R.drawable.hk);
    }
    // This overwrites the author text set at the top with the entry's progress, so it must run
    // after that line.
    if (showProgress) {
      helper.setImageResource(R.id.gu, R.drawable.hk);
      helper.setText(R.id.nd, item.getProgress());
    }
    // Checkboxes are wired only for edit modes 0 and 1; the default -1 leaves cf alone. Clicks on
    // cf and gu go to the adapter's child-click listener.
    if (editMode == 0 || editMode == 1) {
      CheckBox cb = helper.getView(R.id.cf);
      cb.setChecked(item.isChecked());
      helper.addOnClickListener(R.id.cf);
    }
    helper.addOnClickListener(R.id.gu);
    // TextUtils.equals treats two nulls as equal, so the emptiness check stops rows with a null id
    // from matching an unset playingId.
    if (!TextUtils.isEmpty(playingId) && TextUtils.equals(playingId, item.getId())) {
      helper.setTextColor(R.id.n0, ContextCompat.getColor(mContext, R.color.seek_2));
      helper.setTextColor(R.id.nd, ContextCompat.getColor(mContext, R.color.seek_2));
      // setGone takes a visibility flag, so h4 is shown only on the playing row.
      helper.setGone(R.id.h4, true);
    } else {
      helper.setGone(R.id.h4, false);
      helper.setTextColor(R.id.n0, ContextCompat.getColor(mContext, R.color.white_100));
      helper.setTextColor(R.id.nd, ContextCompat.getColor(mContext, R.color.white_50));
    }

    // Everything above runs first, so rows still bind fully when no ads are loaded.
    if (nativeAds == null || nativeAds.size() <= 0) {
      return;
    }
    NativeView adView = helper.getView(R.id.fb);
    // Ad slots fall at adapter positions 4, 16, 28 and so on; e.g. (16 - 4) % 12 = 0.
    // Math.random() is below 1, so pos is 0 to size - 1, and each redraw may pick a different ad.
    if ((helper.getAdapterPosition() - 4) % 12 == 0) {
      int pos = (int) (nativeAds.size() * Math.random());
      adView.setNative(nativeAds.get(pos));
    } else {
      adView.setVisibility(View.GONE);
    }
  }

}
