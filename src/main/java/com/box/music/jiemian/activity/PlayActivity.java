/*
 * Runs the now-playing screen. It shows the current track's title, artist, blurred cover, spinning
 * round icon, seek bar, lyrics and play-mode, collection and download icons, and sends taps to the
 * bound music service, the presenter or a dialog. Updates come back through the LyricPlayerView
 * callbacks for track, progress, playing state, mode, lyrics and the downloaded and collected
 * flags, and each one redraws its own part of the screen. currentMusic is set by onMusicChanged
 * and read by the lyric callbacks and the clicks. A download click copies it into pendingMusic,
 * which downloadCurrent uses after the storage permission step, subject to a daily count kept in
 * Prefs.
 */
package com.box.music.jiemian.activity;

import app.util.DeviceUtils;
import com.box.music.util.image.GlideApp;
import dagger.internal.Preconditions;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdManager;
import app.contract.LyricPlayerView;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import app.player.listener.PlayActivityAdListener;
import app.player.listener.PlayActivityMusicEditListener;
import app.player.listener.PlayActivityMusiclistListener;
import app.player.listener.PlayLrcListener;
import app.music.playlist.StringSubscriber;
import app.music.playlist.MusicPresenter;
import app.util.Prefs;
import app.util.ViewUtils;
import com.box.music.util.image.AudioCover;
import com.box.music.util.image.GlideRequest;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.LrcEntity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.box.music.jiemian.dialog.MusiclistDialog;
import com.box.music.jiemian.dialog.RatingDialog;
import com.box.music.jiemian.uiview.MySeekBar;
import com.box.music.utils.lrc.LrcView;
import com.music.player.free.jp.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class PlayActivity extends BaseActivity<MusicPresenter> implements LyricPlayerView {

  public ImageView mIvBackg;
  public TextView mSingerView;
  public ImageView mIvPlay;
  public LrcView mLrcView;
  public LrcView mLrcViewLine;
  public ImageView mIvPlayMode;
  public ImageView mIvIcon;
  public ConstraintLayout mIconGroup;
  public ImageView mIvCollection;
  public ImageView mIvDownload;
  public MySeekBar mSeekbar;
  public int playMode;
  public ObjectAnimator iconAnimator;
  public MusicEntity currentMusic;
  public AlertDialog rewardDialog;
  public MusicEntity pendingMusic;

  @Override
  public int getLayoutId() {
    return R.layout.a9;
  }

  @Override
  public void initInjector() {
    // appComponent is cast to ActivityComponentImpl, and the DAO session is taken from its inner
    // component.
    ActivityComponentImpl component = (ActivityComponentImpl) appComponent;
    presenter = component.createMusicPresenter();
    DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
    // A null session throws NullPointerException here with this message, so the activity never
    // runs with a null daoSession.
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    daoSession = session;
  }

  @Override
  public void initData() {
    // One full turn takes 30000 ms at constant speed and repeats forever. onPlayingChanged pauses
    // and resumes it, and onDestroy cancels it.
    iconAnimator = ObjectAnimator.ofFloat(mIvIcon, View.ROTATION, 0f, 360.0f);
    iconAnimator.setInterpolator(new LinearInterpolator());
    iconAnimator.setDuration(30000);
    iconAnimator.setRepeatCount(ValueAnimator.INFINITE);
    iconAnimator.start();
    // The download icon stays visible only when the ad entity's media type is 2.
    if (BaseApp.getInstance().getAdEntity().getMedia_type() != 2) {
      mIvDownload.setVisibility(View.GONE);
    }
  }

  @Override
  public void initViews() {
    // Online tracks are shared by id and local ones with null. This reads currentMusic, which is
    // set by onMusicChanged.
    topBar.setBarRightClickListener(() -> {
      if (currentMusic.getIsLocalMusic()) {
        shareApp(null);
      } else {
        shareApp(currentMusic.getId());
      }
    });
    mSeekbar.setProgressListener((seekBar, progress, value, fromUser) -> {
      // Only changes flagged fromUser are sent to the service as a seek. The bar's range and
      // position come from the service's duration and position in refreshPlayState and
      // onPlayProgress.
      if (fromUser)
        try {
          musicService.seekTo(progress);
        } catch (RemoteException e) {
          e.printStackTrace();
        }
    });
    mLrcView.setOnPlayClickListener(new PlayLrcListener(this));
  }

  /**
   * 刷新播放状态
   */
  @Override
  public void refreshPlayState() {
    super.refreshPlayState();
    try {
      // Redraws the whole screen from the service's current track before syncing the seek bar.
      onMusicChanged(musicService.getCurrentMusic());
      // The config's max and progress are both changed first and then applied, so the bar is
      // redrawn once with both values. The long values are cast to int.
      MySeekBar.SeekBarConfig config = mSeekbar.getConfig();
      config.setMax((int) musicService.getDuration());
      config.progress = (int) musicService.getCurrentPosition();
      MySeekBar.applyConfig(config.seekBar, config);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  /**
   * 当音乐改变
   */
  @SuppressLint("CheckResult")
  @Override
  public void onMusicChanged(MusicEntity music) {
    // Stored first so that showLyricLine, showLyric and the click handlers see the new track.
    currentMusic = music;
    // Any exception below, including one from a null music, is printed and ends the update. Views
    // after the failing step keep the previous track's state.
    try {
      topBar.setMidTitleText(music.getTitle());
      // With no picture, the cover comes from an AudioCover built from the track url. Otherwise it
      // comes from the picture. Both paths give a blurred background with a 1000 ms cross-fade and
      // a circular icon with a placeholder.
      if (TextUtils.isEmpty(music.getPic())) {
        RequestManager backgroundManager = GlideApp.with(this);
        GlideRequest<Drawable> background =
            (GlideRequest<Drawable>) backgroundManager.asDrawable().load(new AudioCover(music.getUrl()));
        background.transition(DrawableTransitionOptions.withCrossFade(1000));
        background
            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
            .into(mIvBackg);
        RequestManager iconManager = GlideApp.with(this);
        ((GlideRequest<Drawable>) iconManager.asDrawable().load(new AudioCover(music.getUrl())))
            .placeholder(R.drawable.ga)
            .circleCrop()
            .into(mIvIcon);
      } else {
        GlideRequest<Drawable> background = GlideApp.with(this).load(music.getPic());
        background.transition(DrawableTransitionOptions.withCrossFade(1000));
        background
            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
            .into(mIvBackg);
        GlideApp.with(this)
            .load(music.getPic())
            .circleCrop()
            .placeholder(R.drawable.ga)
            .into(mIvIcon);
      }
      mSingerView.setText(music.getAuthor());
      // Lyrics are tried in order: a saved file named getLyricDir() plus the id, then a lookup by id when
      // getLrc() is empty, then a download of getLrc().
      File file = new File(DeviceUtils.getLyricDir() + music.getId());
      // showLyricLine builds the same path from the id, so the two must change together.
      if (file.exists()) {
        showLyricFile(file);
      } else {
        if (TextUtils.isEmpty(music.getLrc())) {
          presenter.loadLyric(music.getId());
        } else {
          presenter.startDownload(music.getId(), music.getLrc());
        }
      }
      // Syncs the play button and the icon rotation with the service's current state.
      onPlayingChanged(musicService.isPlaying());
      // Mode 0 and mode 1 each have their own icon, and any other value gets the third.
      // onPlayModeChanged uses the same mapping. The mode is kept for MusiclistDialog too.
      playMode = musicService.getPlayMode();
      if (musicService.getPlayMode() == 0) {
        mIvPlayMode.setImageResource(R.drawable.gd);
      } else if (musicService.getPlayMode() == 1) {
        mIvPlayMode.setImageResource(R.drawable.gj);
      } else {
        mIvPlayMode.setImageResource(R.drawable.gh);
      }
      presenter.checkInSonglist(music);
      presenter.checkDownloaded(music);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 加载当前歌曲已保存的歌词文件
   */
  @Override
  public void showLyricLine(String path) {
    // Here path is a track id. A result for any track other than the current one is dropped, so a
    // late reply for a skipped track cannot replace the current lyrics.
    if (!TextUtils.equals(path, currentMusic.getId())) {
      return;
    }
    File file = new File(DeviceUtils.getLyricDir() + path);
    if (file.exists()) {
      try {
        // Both lyric views start at the service's current position, so lyrics loaded mid-track
        // line up at once.
        mLrcView.loadLrc(file, musicService.getCurrentPosition());
        mLrcViewLine.loadLrc(file, musicService.getCurrentPosition());
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 当前播放进度
   *
   * @param progress 进度
   * @param total    总长度
   */
  @Override
  public void onPlayProgress(long progress, long buffered, long total) {
    // The lyric views take the long time, while the seek bar gets int casts of progress and total.
    mLrcView.updateTime(progress);
    mLrcViewLine.updateTime(progress);
    mSeekbar.setProgress((int) progress);
    MySeekBar.SeekBarConfig config = mSeekbar.getConfig();
    config.setMax((int) total);
    config.progress = (int) progress;
    MySeekBar.applyConfig(config.seekBar, config);
  }

  /**
   * 设置歌词源
   */
  @Override
  public void showLyric(LrcEntity entity) {
    try {
      // Loads the lyrics from the entity into both views at the current position, the same way
      // showLyricFile does with a file.
      mLrcView.loadLrc(entity.getLrc(), musicService.getCurrentPosition());
      mLrcViewLine.loadLrc(entity.getLrc(), musicService.getCurrentPosition());
      // currentMusic is passed as the owner of these lyrics. Unlike showLyricLine, no id check is
      // made.
      presenter.saveToFile(entity.getLrc(), currentMusic);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置歌词源
   */
  public void showLyricFile(File file) {
    // Used by onMusicChanged when a saved lyric file already exists for the track.
    try {
      mLrcView.loadLrc(file, musicService.getCurrentPosition());
      mLrcViewLine.loadLrc(file, musicService.getCurrentPosition());
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置是否已经下载
   */
  @Override
  public void setDownloaded(boolean downloaded) {
    // Only the icon changes. The download click reads the track's own getIsDownload flag, not this
    // state.
    if (downloaded) {
      mIvDownload.setImageResource(R.drawable.fe);
    } else {
      mIvDownload.setImageResource(R.drawable.fd);
    }
  }

  /**
   * 设置是否已经收藏
   */
  @Override
  public void setCollected(boolean collected) {
    if (collected) {
      mIvCollection.setImageResource(R.drawable.f3);
    } else {
      mIvCollection.setImageResource(R.drawable.f4);
    }
  }

  public void clickView(View view) {
    // Dispatches every bound click by view id, and these ids match those wired in
    // PlayActivity_ViewBinding. A RemoteException from the service is printed and ends that click.
    switch (view.getId()) {
      case R.id.fg:
        // Tapping the icon group swaps it for the full lyric view.
        mIconGroup.setVisibility(View.INVISIBLE);
        mLrcView.setVisibility(View.VISIBLE);
        break;
      case R.id.h3:
        try {
          musicService.switchPlayMode();
        } catch (RemoteException e) {
          e.printStackTrace();
        }
        break;
      case R.id.gk:
        try {
          musicService.getPreviousMusic();
        } catch (RemoteException e) {
          e.printStackTrace();
        }
        break;
      case R.id.gy:
        try {
          musicService.getNextMusic();
        } catch (RemoteException e) {
          e.printStackTrace();
        }
        break;
      case R.id.ha:
        try {
          musicService.togglePlayback();
        } catch (RemoteException e) {
          e.printStackTrace();
        }
        break;
      case R.id.gf:
        try {
          // Opens the songlist manager with 1 under INTENT_KEY and the service's current track
          // under INTENT_KEY2.
          startActivity(new Intent(this, LLocalSonglistManagerActivity.class)
            .putExtra("INTENT_KEY", 1)
            .putExtra("INTENT_KEY2", musicService.getCurrentMusic()));
        } catch (RemoteException e) {
          e.printStackTrace();
        }
        break;
      case R.id.gx:
        try {
          // The dialog gets the service's play list cast to ArrayList, along with playMode and the
          // current id. A pick goes to PlayActivityMusiclistListener.
          MusiclistDialog.newInstance((ArrayList<MusicEntity>) musicService.getPlayList(), playMode, currentMusic.getId())
            .setSelectListener(new PlayActivityMusiclistListener(this)).show(getSupportFragmentManager(), getClass().getSimpleName());
        } catch (RemoteException e) {
          e.printStackTrace();
        }

        break;
      case R.id.go:
        try {
          // This catches Exception rather than RemoteException, so any failure here is only
          // printed.
          presenter.toggleLocalSonglist(musicService.getCurrentMusic());
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case R.id.gt:
        // Falls back to the service's track when onMusicChanged has not set one yet. If there is
        // still no track, the click does nothing.
        if (currentMusic == null) {
          try {
            currentMusic = musicService.getCurrentMusic();
          } catch (RemoteException e) {
            e.printStackTrace();
          }
        }
        if (currentMusic == null) {
          return;
        }
        pendingMusic = currentMusic;
        // A track flagged getIsDownload is queued at once, without using the daily count or asking
        // for the storage permission.
        if (pendingMusic.getIsDownload()) {
          try {
            downloadService.addTask(pendingMusic);
            showToast(getString(R.string.download_ed));
            presenter.checkDownloaded(pendingMusic);
          } catch (RemoteException e) {
            e.printStackTrace();
          }
          return;
        }
        // reward_time from the ad entity is the daily allowance, and zero or a negative value
        // falls back to 10.
        int total = BaseApp.getInstance().getAdEntity().getReward_time();
        if (total <= 0) {
          total = 10;
        }
        int num = total / 60 / 1000;
        // The calendar date as year * 1000 + day of the year, the key MusicEditDialog uses too.
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        // 每天重置可下载次数
        if (Prefs.getInt(this, "NEW_DAY", 0) != day) {
          Prefs.putValue(this, "NEW_DAY", day);
          Prefs.putValue(this, "DOWNLOAD_COUNT", total);
        }
        // The download goes on while the stored count is above zero, or at any count when
        // ad_reward is 0. Otherwise the rewarded-video prompt appears. The default total is only
        // used before any count is stored.
        if (Prefs.getInt(this, "DOWNLOAD_COUNT", total) > 0 || BaseApp.getInstance().getAdEntity().getAd_reward() == 0) {
          requestStoragePermission();
        } else {
          // The dialog is built once and reused. The isShowing check keeps repeated taps from
          // calling show on a dialog that is already visible.
          if (rewardDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.download_reward2));
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
              // The rewarded video is handled by PlayActivityAdListener, and cancel only closes
              // the dialog.
              AdManager.showRewardedVideo(new PlayActivityAdListener(this));
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            });
            rewardDialog = builder.create();
          }
          if (!rewardDialog.isShowing()) {
            rewardDialog.show();
          }
        }
        break;
      case R.id.gu:
        // Uses the same fallback as the download branch, but the result is passed to the dialog
        // even when it is null.
        if (currentMusic == null) {
          try {
            currentMusic = musicService.getCurrentMusic();
          } catch (RemoteException e) {
            e.printStackTrace();
          }
        }
        MusicEditDialog dialog = MusicEditDialog.newInstance(currentMusic, 1);
        dialog.editListener = new PlayActivityMusicEditListener(this);
        // Choosing lyrics in the dialog makes the same swap as tapping the icon group.
        dialog.lrcListener = () -> {
          mIconGroup.setVisibility(View.INVISIBLE);
          mLrcView.setVisibility(View.VISIBLE);
        };
        dialog.show(getSupportFragmentManager(), PlayActivity.class.getSimpleName());
        break;
    }
  }

  public static void checkStoragePermission(PlayActivity activity) {
    // Static route into requestStoragePermission for code that holds the activity.
    activity.requestStoragePermission();
  }

  /**
   * Uses one daily download, reports the song to the server with operateSong(id, 2), queues
   * pendingMusic with the download service and rechecks its downloaded state. pendingMusic must
   * already be set by the download click.
   */
  public final void downloadCurrent() {
    int total = BaseApp.getInstance().getAdEntity().getReward_time();
    if (total <= 0) {
      total = 10;
    }
    int count = Prefs.getInt(this, "DOWNLOAD_COUNT", total);
    // With a stored count of 10, the pre-decrement saves 9 and keeps 9 in count for the rating
    // check below.
    Prefs.putValue(this, "DOWNLOAD_COUNT", --count);
    MusicPresenter musicPresenter = presenter;
    String id = pendingMusic.getId();
    // The server call runs separately from the local queueing below, and its result goes to
    // StringSubscriber.
    musicPresenter.service.api.operateSong(id, 2)
      .compose(ViewUtils::applySchedulers)
      .compose(ViewUtils::flattenResponse)
      .compose(musicPresenter.view.bindLifecycle())
      .subscribe(new StringSubscriber(musicPresenter, musicPresenter.view));
    try {
      downloadService.addTask(pendingMusic);
      showToast(getString(R.string.download_toast));
      presenter.checkDownloaded(pendingMusic);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    // 未评分时，剩余次数达到指定值后弹出评分
    if (!Prefs.getBoolean(this, "RATING", false) && !Prefs.getBoolean(this, "RATINGGO", false)
      && count == total - 3) {
      // With total 10, the dialog appears when the count has just reached 7, which is the third
      // download of a day that started full. It only appears when neither RATING nor RATINGGO is
      // set.
      RatingDialog.newInstance().show(getSupportFragmentManager(), PlayActivity.class.getSimpleName());
    }
  }

  @SuppressLint("CheckResult")
  public final void requestStoragePermission() {
    // From API 23 storage is a runtime permission, so the download waits for the grant, and a
    // denial does nothing. Older versions download at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      RxPermissions permissions = new RxPermissions(this);
      permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(result -> {
          if (result) {
            downloadCurrent();
          }
        });
    } else {
      downloadCurrent();
    }
  }

  /**
   * 监听播放状态
   *
   * @param play 是否正在播放
   */
  @Override
  public void onPlayingChanged(boolean play) {
    if (play) {
      mIvPlay.setImageResource(R.drawable.bw);
      if (iconAnimator != null) {
        // Animator pause and resume exist only from API 19. Below that, the icon keeps turning
        // whatever the playing state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          iconAnimator.resume();
        }
      }
    } else {
      mIvPlay.setImageResource(R.drawable.hu);
      if (iconAnimator != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          iconAnimator.pause();
        }
      }
    }
  }

  @Override
  public void onPlayModeChanged(int mode) {
    playMode = mode;
    if (mode == 0) {
      mIvPlayMode.setImageResource(R.drawable.gd);
    } else if (mode == 1) {
      mIvPlayMode.setImageResource(R.drawable.gj);
    } else {
      mIvPlayMode.setImageResource(R.drawable.gh);
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Overrides the closing transition: no animation for the screen below and a4 for this one.
    overridePendingTransition(0, R.anim.a4);
  }

  @Override
  public void onDestroy() {
    if (iconAnimator != null) {
      // Stops the endless rotation before teardown so it no longer drives mIvIcon.
      iconAnimator.cancel();
    }
    super.onDestroy();
  }
}
