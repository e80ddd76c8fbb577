/*
 * Wires MusicEditDialog to its layout's views: it fills the dialog's view fields and gives nine
 * clickable views each a new MusicEditClick built from this binding and the dialog. The binding
 * keeps its own references to those nine views so that unbind can remove their listeners. unbind
 * clears target first and then nulls the dialog's fields and the click views, so a second call
 * throws IllegalStateException.
 */
package com.box.music.jiemian.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.dialog.click.MusicEditClick;

import com.box.music.jiemian.uiview.VolumeSeekBar;
import com.music.player.free.jp.R;

public class MusicEditDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the bindings are still live.
   */
  public MusicEditDialog target;

  public View singerView;

  public View lrcView;

  public View downloadView;

  public View deleteView;

  public View playNextView;

  public View songListView;

  public View collectView;

  public View closeView;

  public View shareView;

  /**
   * Any lookup throws if its id is missing from source or if castView finds the wrong type, so the
   * layout must provide every one of these views.
   */
  public MusicEditDialog_ViewBinding(final MusicEditDialog target, View source) {
    this.target = target;

    View view;
    // For the singer, lyrics, download and delete rows, the same view is both a field of the
    // dialog and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.i1, "field 'mSinger' and method 'clickView'");
    target.mSinger = Utils.castView(view, R.id.i1, "field 'mSinger'", LinearLayout.class);
    singerView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    view = Utils.findRequiredView(source, R.id.hu, "field 'mLrcView' and method 'clickView'");
    target.mLrcView = Utils.castView(view, R.id.hu, "field 'mLrcView'", LinearLayout.class);
    lrcView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    view = Utils.findRequiredView(source, R.id.ho, "field 'mDoanload' and method 'clickView'");
    target.mDoanload = Utils.castView(view, R.id.ho, "field 'mDoanload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    // The singer name text and the volume seek bar are fields only and get no listener.
    target.mSingerName = Utils.findRequiredViewAsType(source, R.id.nb, "field 'mSingerName'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.ny, "field 'mSeekbar'", VolumeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.hn, "field 'mDelete' and method 'clickView'");
    target.mDelete = Utils.castView(view, R.id.hn, "field 'mDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    // mCollection and mTvColl are the icon and label that updateCollection changes; the clickable
    // collect row is the separate hk view below.
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.go, "field 'mCollection'", ImageView.class);
    target.mTvColl = Utils.findRequiredViewAsType(source, R.id.mk, "field 'mTvColl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hx, "method 'clickView'");
    playNextView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    view = Utils.findRequiredView(source, R.id.hl, "method 'clickView'");
    songListView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    view = Utils.findRequiredView(source, R.id.hk, "method 'clickView'");
    collectView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    // The close view ca has no case in clickView, so a click there just dismisses.
    view = Utils.findRequiredView(source, R.id.ca, "method 'clickView'");
    closeView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
    view = Utils.findRequiredView(source, R.id.i0, "method 'clickView'");
    shareView = view;
    view.setOnClickListener(new MusicEditClick(this, target));
  }

  @Override
  public void unbind() {
    MusicEditDialog target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSinger = null;
    target.mLrcView = null;
    target.mDoanload = null;
    target.mSingerName = null;
    target.mSeekbar = null;
    target.mDelete = null;
    target.mCollection = null;
    target.mTvColl = null;

    // Removing the listeners means the click views stop holding the MusicEditClick objects built
    // with the dialog.
    singerView.setOnClickListener(null);
    singerView = null;
    lrcView.setOnClickListener(null);
    lrcView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    songListView.setOnClickListener(null);
    songListView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
