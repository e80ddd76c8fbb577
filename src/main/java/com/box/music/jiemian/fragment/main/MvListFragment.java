/*
 * Plays a list of music videos through one ExoPlayer instance inside a lazily loaded fragment.
 * initData builds the DownloadPresenter from the app component, and bindEvents creates the player,
 * gives it to MainActivity and the on-screen view, and requests the video list for the current
 * language. Choosing a track goes through playCurrent, which resets the UI and asks the presenter
 * to download the song. onMusicLoaded then prepares the media source and starts playback only if
 * the fragment is visible and not paused. startPlayback and stopPlayback switch playWhenReady,
 * audio focus and a progress runnable on the shared handler together, and pausing, hiding or
 * losing focus all end in stopPlayback.
 */
package com.box.music.jiemian.fragment.main;

import com.box.music.util.image.GlideApp;
import dagger.internal.Preconditions;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.player.BaseLazyFragment;
import app.net.AppConfig;
import app.contract.EmptyMvpView;
import app.di.ComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.DownloadPresenter;
import app.music.playlist.MvListSubscriber;
import app.ui.fragment.listeners.MvListPlayerListener;
import app.ui.fragment.listeners.MvListProgressUpdater;
import app.util.ViewUtils;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.uiview.MySeekBar;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.music.player.free.jp.R;

import java.util.List;

public class MvListFragment extends BaseLazyFragment<DownloadPresenter> implements EmptyMvpView{

    /**
     * Set true in onPause and false in onResume; onMusicLoaded reads it so that a song which
     * finishes loading while the fragment is paused is prepared but not started.
     */
    public boolean isPaused;

    public SimpleExoPlayerView mPlayView;
    public ImageView mPlayStartView;
    public MySeekBar mSeekbar;
    public ImageView mDefault;
    public TextView mTvName;
    public TextView mTvSinger;
    public ImageView mIvPlayMode;
    public ProgressBar mProgressBar;
    public MusicEntity currentMusic;
    public DefaultDataSourceFactory dataSourceFactory;
    public SimpleExoPlayer player;
    public List<MusicEntity> playlist;
    public Handler handler;
    /**
     * Index into playlist; the previous and next actions wrap it back into 0..size-1 before
     * currentMusic is read from the list.
     */
    public int currentIndex;
    /**
     * Cycles 0, 1, 2 with the play-mode button; playNext steps forward by one in modes 0 and 1 and
     * picks a random index in mode 2.
     */
    public int playMode = 0;   //播放模式
    public AudioManager audioManager;
    /**
     * Focus gain restores full volume, and both permanent and transient loss stop playback; a
     * duckable loss is only logged, so playback goes on at its current volume. The same listener
     * instance is passed to requestAudioFocus and abandonAudioFocus, which is how the system pairs
     * the two calls.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case  AudioManager.AUDIOFOCUS_GAIN:
                player.setVolume(1.0f);
                Log.e("mvplayer" , "重新获得焦点=========");
                break;

            case  AudioManager.AUDIOFOCUS_LOSS:
                Log.e("mvplayer" , "永久丢失焦点=========");
                stopPlayback();
                break;

            case  AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.e("mvplayer" , "短暂丢失焦点=========");
                stopPlayback();
                break;

            case  AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.e("mvplayer" , "瞬间丢失焦点=========");
                break;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            stopPlayback();
        }
    };

    public MvListFragment() {}

    /**
     * Static accessors that take the fragment as an argument, giving outside listener and updater
     * classes access to the player, the handler, the mode and the playback actions.
     */
    public static SimpleExoPlayer getPlayer(MvListFragment f) { return f.player; }

    public static Handler getHandler(MvListFragment f) { return f.handler; }

    public static int getPlayMode(MvListFragment f) { return f.playMode; }

    public static void startCurrentPlayback(MvListFragment f) { f.playCurrent(); }

    public static void playNextOf(MvListFragment f) { f.playNext(); }

    /**
     * The type is stored in the argument bundle under "type", which Android keeps when it
     * recreates the fragment.
     */
    public static MvListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MvListFragment fragment = new MvListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bk;
    }

    @Override
    public void initData() {
        // The presenter is assembled by hand: the AppConfig from getBaseModel goes to the
        // DownloadPresenter constructor, and the DaoSession is fetched twice, once for the
        // presenter and once for the fragment's own daoSession field. checkNotNull throws with the
        // given message if the component returns null.
        ComponentImpl component = (ComponentImpl) presenterComponent;
        AppConfig appConfig = ((DaggerAppComponent) component.appComponent).getBaseModel();
        Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
        DownloadPresenter downloadPresenter = new DownloadPresenter(appConfig);
        DaoSession presenterSession = ((DaggerAppComponent) component.appComponent).getDaoSession();
        Preconditions.checkNotNull(presenterSession, "Cannot return null from a non-@Nullable component method");
        downloadPresenter.daoSession = presenterSession;
        presenter = downloadPresenter;
        DaoSession session = ((DaggerAppComponent) component.appComponent).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public void bindEvents() {
        // Kept in a field because onMusicLoaded builds every ExtractorMediaSource from this
        // factory.
        dataSourceFactory = new DefaultDataSourceFactory(BaseApp.getInstance(), Util.getUserAgent(BaseApp.getInstance(), "BaseApp"), null);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(BaseApp.getInstance(), trackSelector);
        // EXACT seeking lands on the requested position rather than a nearby sync frame, which
        // matters because the seek bar seeks straight to its progress value.
        player.setSeekParameters(SeekParameters.EXACT);
        player.addListener(new MvListPlayerListener(this));
        ((MainActivity) requireActivity()).setPlayer(player);
        mPlayView.setPlayer(player);

        // Load the video list for the current language and deliver it to the subscriber
        DownloadPresenter downloadPresenter = presenter;
        // The response passes through the two ViewUtils transformers and the view's lifecycle
        // binding before it reaches MvListSubscriber, which gets both the presenter and its view.
        downloadPresenter.service.api.getVideos(BaseApp.getInstance().getLanguage())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(downloadPresenter.view.bindLifecycle())
                .subscribe(new MvListSubscriber(downloadPresenter, downloadPresenter.view));
    }

    @Override
    public void initViews(View view) {
        // Only seeks made by the user move the player; progress set from code arrives with
        // fromUser false and is ignored, so the bar does not seek the player while it is being
        // updated. The progress value is passed to seekTo as milliseconds.
        mSeekbar.setProgressListener((seekBar, progress, value, fromUser) -> {
            if(fromUser) {
                player.seekTo(progress);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("type");
        }
        // startPlayback and stopPlayback use the handler with no null check, so it is created here
        // when the fragment is created.
        audioManager = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same player instance was also handed to MainActivity in bindEvents.
        if(player!=null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Focus is given up only if the player was set to play, but playback is stopped in every
        // case.
        if(player!=null && player.getPlayWhenReady()){
            if(audioManager!=null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets later loads in onMusicLoaded start playback again.
        isPaused = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden stops playback like onPause does but leaves isPaused alone; becoming
        // visible does not restart anything.
        if(!isVisibleToUser) {
            if(player!=null && player.getPlayWhenReady()){
                if(audioManager!=null) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                }
            }
            stopPlayback();
        }
    }

    public void clickView(View view) {
        switch (view.getId()){
            // Only while playing: opens the activity's big player and detaches the player from
            // this fragment's view; the player keeps its state.
            case R.id.h2: {
                if(player.getPlayWhenReady()){
                    ((MainActivity) requireActivity()).showBigPlayer();
                    mPlayView.setPlayer(null);
                }
            } break;

            // Toggles playback: pause if playing, otherwise show the spinner and start.
            case R.id.ha: {
                if (player.getPlayWhenReady()) {
                    stopPlayback();
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    startPlayback();
                }
            } break;

            case R.id.h3: {
                // Wraps after mode 2, e.g. 2 becomes 3 and is reset to 0; the icon then follows
                // the new mode.
                playMode++;
                if(playMode>2){
                    playMode = 0;
                }
                if(playMode==0){
                    mIvPlayMode.setImageResource(R.drawable.ge);
                }else if(playMode==1){
                    mIvPlayMode.setImageResource(R.drawable.gi);
                }else {
                    mIvPlayMode.setImageResource(R.drawable.gg);
                }
            } break;

            case R.id.gk: {
                if(currentMusic!=null && playlist!=null){
                    // Steps back regardless of play mode and wraps at the start, e.g. index 0 in a
                    // 5-item list becomes 4.
                    currentIndex--;
                    if(currentIndex<0){
                        currentIndex = playlist.size()-1;
                    }
                    currentMusic = playlist.get(currentIndex);
                    playCurrent();
                }
            } break;

            case R.id.gy: playNext(); break;

            case R.id.h7: {
                ((BaseActivity) requireActivity()).shareApp(null);
            } break;
        }
    }

    //下一首
    public final void playNext() {
        // Math.random() is below 1, so the random index stays in [0, size) and may repeat the
        // current track. Stepping past the end wraps to the start, e.g. index 4 of 5 becomes 5 and
        // then 0.
        if(currentMusic!=null && playlist!=null){
            if (playMode == 0 || playMode == 1){
                currentIndex++;
            }else if(playMode==2){
                currentIndex = (int) (Math.random() * playlist.size());
            }
            if(currentIndex>playlist.size()-1){
                currentIndex = 0;
            }
            currentMusic = playlist.get(currentIndex);
            playCurrent();
        }
    }

    public final void stopPlayback() {
        try {
            if (player != null) {
                // Clearing playWhenReady pauses the player but keeps the prepared source and
                // position, so startPlayback can resume from the same point.
                player.setPlayWhenReady(false);
            }
            // Removes the same runnable instance that startPlayback posts.
            handler.removeCallbacks(progressRunnable);
        }catch (Exception e){}
    }

    public final void startPlayback() {
        // Does nothing until a track and a playlist exist.
        if(currentMusic==null || playlist==null){
            return;
        }
        // Hides the cover image so the video surface shows.
        mDefault.setVisibility(View.INVISIBLE);
        try {
            // The activity's music service is paused first so that it and this player never play
            // at the same time.
            if (((MainActivity) requireActivity()).musicService.isPlaying()) {
                ((MainActivity) requireActivity()).musicService.togglePlayback();
            }

            audioManager.requestAudioFocus(audioFocusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            // Starts the progress updates that stopPlayback cancels.
            handler.post(progressRunnable);
        }catch (Exception e){}
    }

    public void onMusicLoaded(MusicEntity music, boolean play) {
        // Drops results for any track other than the current one, e.g. a slow load for a track the
        // user has already skipped. TextUtils.equals also handles null IDs.
        if (!TextUtils.equals(music.getId(), currentMusic.getId())) return;
        String songUrl = currentMusic.getUrl();
        // With no URL nothing is prepared and the player keeps its old source.
        if (TextUtils.isEmpty(songUrl)) {
            return;
        }
        Uri uri = Uri.parse(songUrl);
        ExtractorMediaSource mSong = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        // prepare replaces whatever source the player held before.
        player.prepare(mSong);
        // Playback starts only while the fragment is visible and not paused; with play false the
        // spinner is hidden and the player just waits, prepared.
        if(getUserVisibleHint() && !isPaused) {
            if (play) {
                startPlayback();
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Created when the fragment object is built, so it already exists before any start or stop
     * call.
     */
    public Runnable progressRunnable = new MvListProgressUpdater(this);

    //要播放的音乐
    public final void playCurrent() {
        // Resets the seek bar to max 0 and progress 0, shows the cover, stops the current
        // playback, shows the spinner, then asks the presenter to download the track with true as
        // its flag.
        if (currentMusic == null) {
            return;
        }
        //更新音乐信息
        updateTrackInfo();

        mDefault.setVisibility(View.VISIBLE);
        MySeekBar.SeekBarConfig config = mSeekbar.getConfig();
        config.setMax(0);
        config.progress = 0;
        MySeekBar.applyConfig(config.seekBar, config);

        //立即停止播放音乐
        stopPlayback();
        mProgressBar.setVisibility(View.VISIBLE);
        presenter.downloadSong(currentMusic, true);
    }

    public final void updateTrackInfo() {
        // Callers check currentMusic for null before calling this method.
        mTvName.setText(currentMusic.getTitle());
        mTvSinger.setText(currentMusic.getAuthor());
        // The same drawable serves as placeholder and as error image, and it loads into mDefault,
        // the cover that startPlayback hides.
        GlideApp.with(context)
                .load(currentMusic.getPic())
                .error(R.drawable.f7)
                .placeholder(R.drawable.f7)
                .into(mDefault);
    }
}
