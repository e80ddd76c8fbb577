/*
 * Bottom-sheet menu of actions for one song: collect, singer search, lyrics, download, delete,
 * play, add to song list and share. The song and a type code arrive through arguments and are read
 * in onCreate. initData builds the MusicEntityPresenter by hand from the app component. bindEvents
 * chooses which rows are visible and, for type 1, ties the volume seek bar to the music stream
 * through VolumeMonitor. Clicks arrive in clickView from the ViewBinding; most of them act and
 * then dismiss, while collect and download leave dismissal to updateCollection and doDownload. A
 * daily download count kept in Prefs decides between downloading at once and offering a rewarded
 * video.
 */
package com.box.music.jiemian.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dagger.internal.Preconditions;

import app.ads.AdManager;
import app.net.AppConfig;
import app.contract.EmptyMvpView;
import app.dialog.click.MusicEditRewardListener;
import app.player.listener.PlayActivityMusicEditListener;
import app.di.ComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.DiscardStringSubscriber;
import app.music.playlist.MusicEntityPresenter;
import app.player.BaseFragment;
import app.util.Prefs;
import app.util.ViewUtils;
import app.util.VolumeMonitor;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.LLocalSonglistManagerActivity;
import com.box.music.jiemian.activity.SousuoActivity;
import com.box.music.jiemian.uiview.VolumeSeekBar;
import com.music.player.free.jp.R;

import java.util.Calendar;

public class MusicEditDialog extends BaseFragment<MusicEntityPresenter> implements EmptyMvpView {

    /**
     * Created only in bindEvents for type 1, so onPause and onResume skip volume handling for
     * other types because it stays null.
     */
    public VolumeMonitor volumeHelper;
    public AudioManager audioManager;
    public LrcListener lrcListener;
    public DeleteListener deleteListener;
    /**
     * Only used through a cast to PlayActivityMusicEditListener, whose activity receives the
     * collected and downloaded state.
     */
    public EditListener editListener;

    public ImageView mCollection;
    public LinearLayout mSinger;
    public LinearLayout mLrcView;
    public LinearLayout mDoanload;
    public TextView mSingerName;
    public VolumeSeekBar mSeekbar;
    public LinearLayout mDelete;
    public TextView mTvColl;

    /**
     * Type 1 adds the singer, lyrics and volume rows, 2 adds delete, and 3 adds delete and hides
     * download; it is 0 when there are no arguments.
     */
    public int type;
    public MusicEntity music;

    public static MusicEditDialog newInstance(MusicEntity music, int type) {
        Bundle bundle = new Bundle();
        MusicEditDialog fragment = new MusicEditDialog();
        bundle.putParcelable("INTENT_KEY", music);
        bundle.putInt("INTENT_KEY2", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 供外部回调发起下载
    public static void requestDownload(MusicEditDialog dialog) {
        dialog.checkStoragePermission();
    }

    @Override public void initViews(View root) {}

    @Override public void initData() {
        // 手动创建并注入presenter
        ComponentImpl component = (ComponentImpl) this.presenterComponent;
        AppConfig appConfig = ((DaggerAppComponent) component.appComponent).getBaseModel();
        // Dagger's Preconditions throws a NullPointerException with this message if the component
        // returns null.
        Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
        MusicEntityPresenter musicPresenter = new MusicEntityPresenter(appConfig);
        DaoSession session = ((DaggerAppComponent) component.appComponent).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        musicPresenter.daoSession = session;
        presenter = musicPresenter;
        Preconditions.checkNotNull(((DaggerAppComponent) component.appComponent).getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override public void bindEvents() {
        if (type == 1) {
            mSinger.setVisibility(View.VISIBLE);
            mLrcView.setVisibility(View.VISIBLE);
            mSeekbar.setVisibility(View.VISIBLE);
            audioManager = (AudioManager)requireActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            volumeHelper = new VolumeMonitor(requireActivity(), audioManager);
            VolumeSeekBar.Config config = mSeekbar.getConfig();
            // The seek bar's range and start position come from the stream's current max and
            // volume; for example, max 15 and volume 7 start the thumb at 7 of 15.
            config.maxValue = volumeHelper.getMaxVolume();
            config.progressValue = volumeHelper.getVolume();
            VolumeSeekBar.applyConfig(config.view, config);
            // VolumeMonitor reports the new volume here, and the seek bar follows it.
            volumeHelper.listener = volume -> {
                Log.e("dev", volume + "====" + volumeHelper.getMaxVolume() + "===" + volumeHelper.getVolume());
                mSeekbar.setProgress(volume);
            };
            // Checking fromUser keeps progress that is set from code from being written back to
            // the stream.
            mSeekbar.setProgressListener((seekBar, progress, value, fromUser) -> {
                if (fromUser) {
                    Log.e("dev1", progress + "====" + volumeHelper.getMaxVolume() + "===" + volumeHelper.getVolume());
                    // FLAG_PLAY_SOUND plays a short sound at the new level as feedback.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
                }
            });
        }
        if (type == 2) {
            mDelete.setVisibility(View.VISIBLE);
        }

        presenter.isInSongList(music);
        presenter.markAsDownloaded(music);
        mSingerName.setText(getString(R.string.singer_name, music.getAuthor()));

        // The download row shows only when the ad entity's media_type is 2, and the singer click
        // in clickView uses the same test.
        if (BaseApp.getInstance().getAdEntity().getMedia_type() != 2) {
            mDoanload.setVisibility(View.GONE);
        } else {
            mDoanload.setVisibility(View.VISIBLE);
        }

        // Checked after the media_type test, so type 3 hides download whatever media_type says.
        if (type == 3) {
            mDelete.setVisibility(View.VISIBLE);
            mDoanload.setVisibility(View.GONE);
        }
    }

    @Override public int getLayoutId() {return R.layout.b1; }

    public void clickView(View view) {

        // Cases that return keep the dialog open; every other id, including ones with no case such
        // as the close view, reaches dismiss at the end.
        switch (view.getId()) {
            // 收藏
            case R.id.hk:
                // Returns without dismissing; updateCollection dismisses when its isUpdateDrawer
                // argument is true.
                presenter.toggleInSongList(music);
                return;
            // 歌手
            case R.id.i1:
                if (BaseApp.getInstance().getAdEntity().getMedia_type() == 2) {
                    startActivity(new Intent(requireActivity(), SousuoActivity.class).putExtra("INTENT_KEY", music.getAuthor()));
                }
                break;
            // 歌词
            case R.id.hu:
                if (lrcListener != null) {
                    lrcListener.onClick();
                }
                break;
            // 下载
            case R.id.ho:
                // Daily download quota comes from reward_time, or 10 when it is zero or negative.
                // The calendar date (year * 1000 + day of the year, as PlayActivity keys it) is
                // compared, so the first click on a new date resets the count to the quota.
                int mTimer = BaseApp.getInstance().getAdEntity().getReward_time();
                mTimer = mTimer > 0 ? mTimer : 10 ;
                int mTime_seconds = mTimer/60/1000;
                Calendar now = Calendar.getInstance();
                // For example, day 45 of year Y gives Y * 1000 + 45, which differs from every day
                // of any other year because DAY_OF_YEAR stays below 1000.
                int day = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
                int lastDay = Prefs.getInt(requireActivity(), "NEW_DAY", 0);
                if (lastDay != day) {
                    Prefs.putValue(requireActivity(), "NEW_DAY", day);
                    Prefs.putValue(requireActivity(), "DOWNLOAD_COUNT", mTimer);
                }
                // Example with reward_time 0: the quota is 10, so after ten downloads on the same
                // date the count reaches 0 and the reward dialog appears instead, unless ad_reward
                // is 0.
                int downloadCount = Prefs.getInt(requireActivity(), "DOWNLOAD_COUNT", mTimer);

                if (downloadCount > 0 || BaseApp.getInstance().getAdEntity().getAd_reward() == 0) {
                    checkStoragePermission();
                } else {
                    // The AlertDialog is built once and kept in downloadDialog, and the isShowing
                    // check stops repeated clicks from stacking it.
                    if (downloadDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        String str = getString(R.string.download_reward2);
                        builder.setMessage(str);
                        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                            // The positive button starts a rewarded video with a
                            // MusicEditRewardListener holding this dialog; the cancel button does
                            // nothing beyond closing the alert.
                            AdManager.showRewardedVideo(new MusicEditRewardListener(this));
                        });
                        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                        });
                        downloadDialog = builder.create();
                    }
                    if (!downloadDialog.isShowing()) {
                        downloadDialog.show();
                    }
                }
                // Returns so the menu stays open while permission is requested; doDownload
                // dismisses it afterwards.
                return;
            // 删除
            case R.id.hn:
                if (deleteListener != null) {
                    deleteListener.onClick();
                }
                break;
            case R.id.hx:
                // A RemoteException from the service is only logged, and the dialog still
                // dismisses.
                try {
                    ((BaseActivity)requireActivity()).musicService.playMusic(music);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            // 添加到歌单
            case R.id.hl:
                startActivity(new Intent(requireActivity(), LLocalSonglistManagerActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", music));
                break;
            case R.id.i0:
                // Local songs are shared with a null id; other songs pass their id to shareApp.
                if (music.getIsLocalMusic()) {
                    ((BaseActivity)requireActivity()).shareApp(null);
                } else {
                    ((BaseActivity)requireActivity()).shareApp(music.getId());
                }
                break;
        }
        dismiss();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the fragment's views are created, so music and type are ready for
        // view setup.
        this.music = getArguments() != null ? getArguments().getParcelable("INTENT_KEY") : null;
        this.type = getArguments() != null ? getArguments().getInt("INTENT_KEY2") : 0;
    }

    @Override public void onStart() {
        super.onStart();
        //获取Dialog所在的窗体
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        //设置窗体的布局参数
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is full width and as tall as its content, anchored to the bottom with the
        // Bottom_Anim style, and the transparent background lets the layout's own shape show.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog在底部
        params.gravity = Gravity.BOTTOM;
        //设置动画
        params.windowAnimations = R.style.Bottom_Anim;
        //设置Dialog取得的窗体的背景
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Pairs with onResume. The registered flag keeps the receiver from being unregistered twice,
     * and any exception from unregistering is caught. The listener stays for the next onResume.
     */
    @Override public void onPause() {
        super.onPause();
        if (volumeHelper != null && volumeHelper.registered) {
            try {
                volumeHelper.context.unregisterReceiver(volumeHelper.receiver);
                volumeHelper.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (volumeHelper != null) {
            volumeHelper.register();
        }
    }

    @SuppressLint("CheckResult")
    public final void checkStoragePermission() {
        // A runtime permission request is only needed from API 23; a denial does nothing and
        // leaves the dialog open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    doDownload();
                }
            });
        } else {
            doDownload();
        }
    }

    public AlertDialog downloadDialog;
    /**
     * Spends one download from the daily count, reports the song to the server, queues the
     * download task, may offer a rating and then closes the menu.
     */
    @SuppressLint("CheckResult") public final void doDownload() {
        int mTimer = BaseApp.getInstance().getAdEntity().getReward_time();
        mTimer = mTimer > 0 ? mTimer : 10 ;
        // The count is decremented before anything else and has no lower bound, so when ad_reward
        // is 0 it can fall below zero.
        int downloadCount = Prefs.getInt(requireActivity(), "DOWNLOAD_COUNT", mTimer) - 1;
        Prefs.putValue(requireActivity(), "DOWNLOAD_COUNT", downloadCount);

        MusicEntityPresenter musicPresenter = presenter;
        String id = music.getId();
        // The operateSong call with code 2 runs on the shared schedulers, unwraps the response and
        // is tied to the view's lifecycle. Its outcome goes to a DiscardStringSubscriber, and
        // nothing here waits for it.
        musicPresenter.service.api.operateSong(id, 2)
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(musicPresenter.view.bindLifecycle())
                .subscribe(new DiscardStringSubscriber(musicPresenter, musicPresenter.view));
        try {
            ((BaseActivity)requireActivity()).downloadService.addTask(music);
            showMessage(getString(R.string.download_toast));
            // Shown as downloading only once the service has taken the task.
            updateDownloadState(true, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // 评分
        if (!Prefs.getBoolean(requireActivity(), "RATING", false)
                && downloadCount == mTimer - 3) {
            // Shown when the count equals the quota minus 3 and only while RATING is false; with a
            // quota of 10 that is the third download of a date, as the count goes 10, 9, 8, 7.
            RatingDialog.newInstance().show(requireFragmentManager(), MusicEditDialog.class.getSimpleName());
        }
        dismiss();
    }

    /**
     * A true isDownload hides the download row; the flag is also passed to the activity when
     * isUpdateDrawer is set and editListener exists.
     */
    public void updateDownloadState(boolean isDownload, boolean isUpdateDrawer) {
        if (isDownload) {
            mDoanload.setVisibility(View.GONE);
        }
        if (isUpdateDrawer && editListener != null) {
            ((PlayActivityMusicEditListener) editListener).activity.setDownloaded(isDownload);
        }
    }

    /**
     * add switches between the f3 icon with the quxiao_collection text and the f4 icon with the
     * collection text. Only calls with isUpdateDrawer true forward the state to the activity and
     * close the dialog.
     */
    public void updateCollection(boolean add, boolean isUpdateDrawer) {
        if (add) {
            mCollection.setImageResource(R.drawable.f3);
            mTvColl.setText(R.string.quxiao_collection);
        } else {
            mCollection.setImageResource(R.drawable.f4);
            mTvColl.setText(R.string.collection);
        }

        if (isUpdateDrawer) {
            if (editListener != null) {
                ((PlayActivityMusicEditListener) editListener).activity.setCollected(add);
            }
            dismiss();
        }
    }

    /**
     * Has no methods; it is reached only by casting to PlayActivityMusicEditListener.
     */
    public interface EditListener {}
    public interface LrcListener { void onClick(); }
    public interface DeleteListener { void onClick(); }
}
