/*
 * Shows the current track over the lock screen: a blurred cover backdrop, a round icon,
 * "author-title", lyrics, a clock, date and weekday, and previous, next and play buttons.
 * getLayoutId sets the window flags before returning the layout. The clock is drawn once in
 * initData and then redrawn through a receiver registered for ACTION_TIME_TICK. Track changes
 * arrive in onMusicChanged, which refreshPlayState also calls, and a null track closes the screen.
 * Lyrics load from a per-song file when one exists, otherwise through the presenter. The
 * presenter's results come back through showLyric and showLyricLine, and onPlayProgress keeps the
 * lyric view in step with playback.
 */
package com.box.music.jiemian.activity;

import app.util.DeviceUtils;
import dagger.internal.Preconditions;
import com.box.music.util.image.GlideApp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.music.base.BaseActivity;
import com.box.music.bean.LrcEntity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.utils.ScreenLockView;
import com.box.music.utils.lrc.LrcView;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.music.player.free.jp.R;
import app.contract.LyricPlayerView;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.MusicPresenter;
import app.player.listener.TimeTickReceiver;
import com.box.music.util.image.AudioCover;
import com.box.music.util.image.GlideRequest;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.util.Calendar;

public class ScreenLockActivity extends BaseActivity<MusicPresenter> implements LyricPlayerView {

    public TextView mSingerView;
    public TextView mTimeView;
    public LrcView mLrcView;
    public ImageView mIvBackg;
    public ImageView mIvIcon;
    public TextView mDateView;
    public TextView mWeekView;
    public ImageView mIvPlay;
    public ScreenLockView mRoot;
    /**
     * TimeTickReceiver is built with this activity. It is registered in initViews and unregistered
     * in onDestroy.
     */
    public BroadcastReceiver screenReceiver = new TimeTickReceiver(this);

    @Override
    public int getLayoutId() {
        // Show above the keyguard in immersive fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // setSystemUiVisibility replaces the whole value rather than adding to it, so this call
        // overrides the one above. Its set also includes HIDE_NAVIGATION.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        return R.layout.ab;
    }

    /**
     * Three ids map to previous, next and play/pause on musicService. A RemoteException is printed
     * and the tap is otherwise ignored.
     */
    public void clickView(View view) {
        switch (view.getId()) {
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
        }
    }

    @Override
    public void initInjector() {
        ActivityComponentImpl component = (ActivityComponentImpl) this.appComponent;
        // The presenter comes from the component's factory method rather than being built here,
        // and only the DaoSession is fetched directly.
        presenter = component.createMusicPresenter();
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public void applyStatusBarColor(int color) {

    }

    @Override
    public void initData() {
        // Draws the clock at once; otherwise it would stay blank until the next time-tick
        // broadcast.
        updateTime();
    }

    public final void updateTime() {
        Calendar mCal = Calendar.getInstance();
        // Calendar months are 0-based, so January's 0 becomes 1.
        int month = mCal.get(Calendar.MONTH) + 1;
        int day = mCal.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week runs 0 to 6. Sunday gives
        // 0 and shows week_7; Monday gives 1 and shows week_1.
        int week = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        int hour = mCal.get(Calendar.HOUR_OF_DAY);
        int minu = mCal.get(Calendar.MINUTE);
        // HOUR_OF_DAY gives a 24-hour value, e.g. 21 at 9 pm.
        mTimeView.setText(getString(R.string.hours_minute, hour, minu));
        mDateView.setText(getString(R.string.month_day, String.valueOf(month), String.valueOf(day)));
        if (week == 1) {
            mWeekView.setText(R.string.week_1);
        } else if (week == 2) {
            mWeekView.setText(R.string.week_2);
        } else if (week == 3) {
            mWeekView.setText(R.string.week_3);
        } else if (week == 4) {
            mWeekView.setText(R.string.week_4);
        } else if (week == 5) {
            mWeekView.setText(R.string.week_5);
        } else if (week == 6) {
            mWeekView.setText(R.string.week_6);
        } else if (week == 7 || week == 0) {
            mWeekView.setText(R.string.week_7);
        }
    }

    @Override
    public void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK is sent once a minute, and only to receivers registered in code like
        // this one.
        registerReceiver(screenReceiver, filter);
        // The lyric view is display-only here: it takes neither clicks nor touches.
        mLrcView.setClickable(false);
        mLrcView.setCanTouch(false);
        // A scroll reported by ScreenLockView closes the lock screen.
        mRoot.setScrollListener(() -> {
            onBackPressed();
        });
    }

    @Override
    public void refreshPlayState() {
        // After the base work, runs onMusicChanged with the service's current track so the screen
        // matches what is playing.
        super.refreshPlayState();
        try {
            onMusicChanged(musicService.getCurrentMusic());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that redraws the clock on the given activity.
     */
    public static void refreshTime(ScreenLockActivity activity) {
        activity.updateTime();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onMusicChanged(MusicEntity currentMusic) {
        // With nothing playing there is nothing to show, so the screen closes.
        if (currentMusic == null) {
            onBackPressed();
            return;
        }
        try {
            // Without a picture URL, the cover is requested through an AudioCover built from the
            // track URL. The backdrop uses blur radius 25, sampling 5.
            if (TextUtils.isEmpty(currentMusic.getPic())) {
                RequestManager backgroundManager = GlideApp.with(this);
                AudioCover backgroundModel = new AudioCover(currentMusic.getUrl());
                GlideRequest<Drawable> backgroundRequest = (GlideRequest) backgroundManager.asDrawable().load(backgroundModel);
                backgroundRequest.transition(DrawableTransitionOptions.withCrossFade(1000));
                backgroundRequest.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).placeholder(R.drawable.f6).into(mIvBackg);
                RequestManager iconManager = GlideApp.with(this);
                AudioCover iconModel = new AudioCover(currentMusic.getUrl());
                ((GlideRequest) iconManager.asDrawable().load(iconModel)).circleCrop().into(mIvIcon);
            } else {
                GlideApp.with(this).load(currentMusic.getPic()).transition(DrawableTransitionOptions.withCrossFade(1000)).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).placeholder(R.drawable.f6).into(mIvBackg);
                GlideApp.with(this).load(currentMusic.getPic()).circleCrop().into(mIvIcon);
            }
            mSingerView.setText(currentMusic.getAuthor() + "-" + currentMusic.getTitle());
            // The path is the lyric directory string with the song id appended directly, e.g.
            // directory plus id "123".
            File lyricFile = new File(DeviceUtils.getLyricDir() + currentMusic.getId());
            if (lyricFile.exists()) {
                loadLyric(lyricFile);
            } else {
                // With no local file, an empty lrc value asks the presenter to look up lyrics by
                // id. Otherwise startDownload fetches them using that value.
                if (TextUtils.isEmpty(currentMusic.getLrc())) {
                    presenter.loadLyric(currentMusic.getId());
                } else {
                    presenter.startDownload(currentMusic.getId(), currentMusic.getLrc());
                }
            }
            // Icon bw is shown while playing and hu while paused, the same pair onPlayingChanged
            // uses.
            if (musicService.isPlaying()) {
                mIvPlay.setImageResource(R.drawable.bw);
            } else {
                mIvPlay.setImageResource(R.drawable.hu);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLyricLine(String id) {
        try {
            // Results for any track other than the one now playing, or with none playing, are
            // ignored.
            if (musicService.getCurrentMusic() == null || !TextUtils.equals(id, musicService.getCurrentMusic().getId())) {
                return;
            }
            File lyricFile = new File(DeviceUtils.getLyricDir() + id);
            if (lyricFile.exists()) {
                // Loading with the current position lets the view start at the line being sung.
                mLrcView.loadLrc(lyricFile, musicService.getCurrentPosition());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayProgress(long position, long buffered, long duration) {
        // Each progress report moves the lyric highlight to the new position in the song.
        mLrcView.updateTime(position);
    }

    @Override
    public void showLyric(LrcEntity entity) {
        try {
            // The lyric text comes from the entity and is positioned at the current playback time.
            mLrcView.loadLrc(entity.getLrc(), musicService.getCurrentPosition());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadLyric(File file) {
        try {
            // Catches any exception, not just RemoteException, so a failure while reading the file
            // is printed instead of thrown.
            mLrcView.loadLrc(file, musicService.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDownloaded(boolean downloaded) {

    }

    @Override
    public void setCollected(boolean collected) {

    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Same icon pair as in onMusicChanged: bw while playing, hu when paused.
        if (playing) {
            mIvPlay.setImageResource(R.drawable.bw);
        } else {
            mIvPlay.setImageResource(R.drawable.hu);
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, and that case is swallowed here.
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
