/*
 * Looks up the play screen's views by id, assigns them to PlayActivity's public fields and gives
 * each clickable one its own PlayClickListener. unbind reverses all of this. These ids are the
 * ones PlayActivity.clickView switches on, so an id changed here must change there as well. The
 * binding holds the activity until unbind, which can run only once.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.player.listener.PlayClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.music.jiemian.uiview.MySeekBar;
import com.box.music.utils.lrc.LrcView;
import com.music.player.free.jp.R;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Null marks a binding that has already been released.
   */
  public PlayActivity target;

  /**
   * Each view field keeps a clickable view so unbind can remove its listener. Views without a
   * listener, such as the lyric views, get no field here.
   */
  public View viewPlay;

  public View viewIconGroup;

  public View viewPlayMode;

  public View viewCollection;

  public View viewDownload;

  public View viewPrevious;

  public View viewNext;

  public View viewMusicList;

  public View viewSonglist;

  public View viewEdit;

  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;

    // The findRequired helpers fail with this description when the id is missing or the view has
    // the wrong type, so a layout mismatch shows up at bind time.
    target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.gh, "field 'mIvBackg'", ImageView.class);
    target.mSingerView = Utils.findRequiredViewAsType(source, R.id.nd, "field 'mSingerView'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mIvIcon'", ImageView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mSeekbar'", MySeekBar.class);
    // Views that are both activity fields and click sources are found once, then cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ha, "field 'mIvPlay' and method 'clickView'");
    target.mIvPlay = Utils.castView(view, R.id.ha, "field 'mIvPlay'", ImageView.class);
    viewPlay = view;
    // Each clickable view gets its own PlayClickListener holding both this binding and the
    // activity.
    view.setOnClickListener(new PlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fg, "field 'mIconGroup' and method 'clickView'");
    target.mIconGroup = Utils.castView(view, R.id.fg, "field 'mIconGroup'", ConstraintLayout.class);
    viewIconGroup = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.ia, "field 'mLrcView'", LrcView.class);
    target.mLrcViewLine = Utils.findRequiredViewAsType(source, R.id.ib, "field 'mLrcViewLine'", LrcView.class);
    view = Utils.findRequiredView(source, R.id.h3, "field 'mIvPlayMode' and method 'clickView'");
    target.mIvPlayMode = Utils.castView(view, R.id.h3, "field 'mIvPlayMode'", ImageView.class);
    viewPlayMode = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.go, "field 'mIvCollection' and method 'clickView'");
    target.mIvCollection = Utils.castView(view, R.id.go, "field 'mIvCollection'", ImageView.class);
    viewCollection = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gt, "field 'mIvDownload' and method 'clickView'");
    target.mIvDownload = Utils.castView(view, R.id.gt, "field 'mIvDownload'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    // The previous, next, list, songlist and edit buttons are click-only and have no activity
    // field.
    view = Utils.findRequiredView(source, R.id.gk, "method 'clickView'");
    viewPrevious = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gy, "method 'clickView'");
    viewNext = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gx, "method 'clickView'");
    viewMusicList = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gf, "method 'clickView'");
    viewSonglist = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gu, "method 'clickView'");
    viewEdit = view;
    view.setOnClickListener(new PlayClickListener(this, target));
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second unbind throws instead of clearing twice.
    PlayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mIvBackg = null;
    target.mSingerView = null;
    target.mIvIcon = null;
    target.mSeekbar = null;
    target.mIvPlay = null;
    target.mIconGroup = null;
    target.mLrcView = null;
    target.mLrcViewLine = null;
    target.mIvPlayMode = null;
    target.mIvCollection = null;
    target.mIvDownload = null;

    // Each listener is removed before its reference is dropped, so later taps no longer reach the
    // activity.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewIconGroup.setOnClickListener(null);
    viewIconGroup = null;
    viewPlayMode.setOnClickListener(null);
    viewPlayMode = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewMusicList.setOnClickListener(null);
    viewMusicList = null;
    viewSonglist.setOnClickListener(null);
    viewSonglist = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
