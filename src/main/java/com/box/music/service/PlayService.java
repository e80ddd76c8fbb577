/*
 * Runs a background music player that keeps a queue of MusicEntity tracks, plays them through
 * ExoPlayer and reports track and play-state changes to bound clients through a
 * RemoteCallbackList. The static methods take the service as an argument and read or change its
 * fields, so helper objects built with this service (binder stub, receiver, tickers, subscribers,
 * image targets) can drive it. Control goes from setPlaylist or the skip methods into
 * loadCurrentTrack, which resolves a playable URL, prepares the player, announces the track,
 * records it in the recent list, loads cover art and then calls play. play and pause toggle
 * playWhenReady, refresh the media notification and broadcast the new state, while stopIfEmpty
 * guards each entry point and clears the current track when the queue is empty. onCreate must run
 * first because it builds the handler, managers, player and media session that every other method
 * uses.
 */
package com.box.music.service;

import androidx.core.app.NotificationCompat;
import dagger.internal.Preconditions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import app.config.AppConstants;
import app.net.AppConfig;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.color.palette.PaletteColorExtractor;
import app.music.bridge.AlbumArtTarget;
import app.music.bridge.CoverArtTarget;
import app.music.bridge.PlayerSubscriber;
import app.music.bridge.PlayKeySubscriber;
import app.music.bridge.PlayServiceStub;
import app.music.bridge.PlayerActionReceiver;
import app.music.bridge.PlayerEventListener;
import app.music.bridge.CountdownTicker;
import app.music.bridge.ProgressTicker;
import app.music.bridge.PlaybackSubscriber;
import app.util.ViewUtils;
import com.box.music.util.image.GlideApp;
import com.box.music.util.image.GlideRequest;
import com.box.music.util.image.AudioCover;
import com.danikula.videocache.HttpProxyCacheServer;

import com.box.music.IMusicListener;
import com.box.music.IMyAidlInterface;
import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.box.music.jiemian.activity.LoadingActivity;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.music.player.free.jp.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class PlayService extends Service
{

    /**
     * Broadcast actions that the notification buttons and content tap send; onCreate registers
     * actionReceiver for all four.
     */
    private static final String ACTION_CHANGE_ACTION_PLAY = "music.demo.ACTION_CHANGE_PLAY";
    private static final String ACTION_PRE = "music.demo.ACTION_PRE";
    private static final String ACTION_NEXT = "music.demo.ACTION_NEXT";
    private static final String ACTION_CONTENT = "music.demo.ACTION_CONTENT";

    /**
     * Large icon of the track notification; onCreate sets it from a bundled drawable and
     * setLargeIcon replaces it.
     */
    public Bitmap largeIcon;
    public NotificationCompat.Action previousAction, playAction, pauseAction, nextAction;
    public NotificationCompat.Builder notificationBuilder;
    public Intent previousIntent, playPauseIntent, nextIntent, contentIntent;
    public NotificationManager notificationManager;
    /**
     * Track now loaded in the player; stopIfEmpty sets it to null when it finds nothing to play.
     */
    public MusicEntity currentMusic;
    /**
     * Play queue; setPlaylist copies a caller's list into it, and loadCurrentTrack removes entries
     * whose local file is gone.
     */
    public List<MusicEntity> playlist;
    /**
     * Position of currentMusic in playlist; the skip methods wrap it back into 0..size-1 before
     * reading the list.
     */
    public int playIndex;
    /**
     * Remote client callbacks; each broadcast below pairs beginBroadcast with finishBroadcast in a
     * finally block so the list is never left mid-broadcast.
     */
    public RemoteCallbackList<IMusicListener> listeners = new RemoteCallbackList<>();
    //播放模式，2为随机播放
    public int playMode = 0;
    /**
     * Count of forced sequential steps: while above zero, advanceToNextTrack moves forward by one
     * even in random mode and uses one up; setPlaylist resets it.
     */
    public int pendingSkips;
    public DefaultDataSourceFactory dataSourceFactory;
    public SimpleExoPlayer player;
    public MediaSessionCompat mediaSession;
    public Handler handler;
    public long lastKeyRequestTime = 0;
    public PaletteColorExtractor colorExtractor;
    /**
     * Posted to handler by play and removed by pause, so it only repeats while music plays.
     */
    public Runnable progressUpdater = new ProgressTicker(this);
    public Runnable countdownTicker = new CountdownTicker(this);
    /**
     * Countdown value, -1 until setCountdown changes it; decrementCountdown lowers it by one.
     */
    public long countdown = -1;
    public BroadcastReceiver actionReceiver = new PlayerActionReceiver(this);
    public ComponentName mediaButtonReceiver;
    public AppConfig appConfig;
    public AudioManager audioManager;
    /**
     * Suffix and prefix used to rebuild remote URLs; both must be non-null, or loadCurrentTrack
     * fetches them before it can play such a track.
     */
    public String localUrlSuffix;
    public String localUrlPrefix;

    public static SimpleExoPlayer getPlayer(PlayService service) {
        return service.player;
    }

    public static RemoteCallbackList<IMusicListener> getListeners(PlayService service) {
        return service.listeners;
    }

    public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(PlayService service) {
        return service.audioFocusListener;
    }

    public static AudioManager getAudioManager(PlayService service) {
        return service.audioManager;
    }

    public static void resumePlayback(PlayService service) {
        service.play();
    }

    public static void skipToNext(PlayService service) {
        service.advanceToNextTrack();
    }

    public static int getPlayMode(PlayService service) {
        return service.playMode;
    }

    public static int incrementPlayMode(PlayService service) {
        // Post-increment: returns the old mode, e.g. mode 1 returns 1 and leaves the service in
        // mode 2.
        return service.playMode++;
    }

    public static int getPendingSkips(PlayService service) {
        return service.pendingSkips;
    }

    public static int incrementPendingSkips(PlayService service) {
        // Post-increment, so the caller gets the count from before the step.
        return service.pendingSkips++;
    }

    public static void reloadTrack(PlayService service) {
        service.loadCurrentTrack();
    }

    public static Bitmap getLargeIcon(PlayService service) {
        return service.largeIcon;
    }

    public static PaletteColorExtractor getColorExtractor(PlayService service) {
        return service.colorExtractor;
    }

    public static Handler getHandler(PlayService service) {
        return service.handler;
    }

    public static MusicEntity getCurrentMusic(PlayService service) {
        return service.currentMusic;
    }

    public static List getPlaylist(PlayService service) {
        return service.playlist;
    }

    public static Runnable getCountdownTicker(PlayService service) {
        return service.countdownTicker;
    }

    public static int getPlayIndex(PlayService service) {
        return service.playIndex;
    }

    public static int decrementPlayIndex(PlayService service) {
        // Pre-decrement, so the value returned is the new, lowered index.
        return --service.playIndex;
    }

    public static long getLastKeyRequestTime(PlayService service) {
        return service.lastKeyRequestTime;
    }

    public static long getCountdown(PlayService service) {
        return service.countdown;
    }

    public static long decrementCountdown(PlayService service) {
        // Post-decrement: returns the countdown from before the step, e.g. 10 returns 10 and
        // leaves 9.
        return service.countdown--;
    }

    public static void pausePlayback(PlayService service) {
        service.pause();
    }

    public static boolean stopIfQueueEmpty(PlayService service) {
        return service.stopIfEmpty();
    }

    public static void openApp(PlayService service) {
        service.launchActivity();
    }

    /**
     * 上一首播放
     */
    public static void playPreviousTrack(PlayService service) {
        // Moves back one track with wrap-around: in a queue of 5 at index 0, the index goes to -1
        // and then to 4, the last track.
        if (service.stopIfEmpty()) return;
        service.playIndex--;
        if (service.playIndex < 0) {
            service.playIndex = service.playlist.size() - 1;
        }
        service.currentMusic = service.playlist.get(service.playIndex);
        service.loadCurrentTrack();
    }

    public static int setPlayMode(PlayService service, int playMode) {
        // Each setter returns its argument so a caller can use the assignment in an expression.
        service.playMode = playMode;
        return playMode;
    }

    public static String setLocalUrlPrefix(PlayService service, String prefix) {
        service.localUrlPrefix = prefix;
        return prefix;
    }

    public static Bitmap setLargeIcon(PlayService service, Bitmap icon) {
        service.largeIcon = icon;
        return icon;
    }

    public static long setCountdown(PlayService service, long countdown) {
        service.countdown = countdown;
        return countdown;
    }

    public static String setLocalUrlSuffix(PlayService service, String suffix) {
        service.localUrlSuffix = suffix;
        return suffix;
    }

    public static long setLastKeyRequestTime(PlayService service, long time) {
        service.lastKeyRequestTime = time;
        return time;
    }

    public static void requestPlayKey(PlayService service, boolean reloadAfter) {
        service.fetchPlayKey(reloadAfter);
    }

    /**
     * Replaces the queue and starts playing the track at index, which must lie within list or get
     * throws; the same ArrayList instance is reused, so callers holding it see the change.
     */
    public static void setPlaylist(PlayService service, List list, int index) {
        if (service.playlist == null) {
            service.playlist = new ArrayList<>();
        }
        service.playlist.clear();
        service.playlist.addAll(list);
        service.currentMusic = service.playlist.get(index);
        service.playIndex = index;
        // A new list starts with no pending "play next" steps.
        service.pendingSkips = 0;
        // Registers this service's component for media button events each time a new queue starts,
        // so hardware play keys reach it.
        service.audioManager.registerMediaButtonEventReceiver(service.mediaButtonReceiver);
        service.loadCurrentTrack();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        handler = new Handler();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        colorExtractor = new PaletteColorExtractor(this);
        mediaButtonReceiver = new ComponentName(getPackageName(), PlayService.class.getName());

        // One factory shared by every media source that loadCurrentTrack builds.
        dataSourceFactory = new DefaultDataSourceFactory(BaseApp.getInstance(), Util.getUserAgent(BaseApp.getInstance(), "BaseApp"), null);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(BaseApp.getInstance(), trackSelector);
        // EXACT makes seeks land on the asked-for position rather than a nearby sync point.
        player.setSeekParameters(SeekParameters.EXACT);
        player.addListener(new PlayerEventListener(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(ACTION_NEXT);
        intentFilter.addAction(ACTION_PRE);
        intentFilter.addAction(ACTION_CHANGE_ACTION_PLAY);
        intentFilter.addAction(ACTION_CONTENT);

        // One receiver handles both the system screen, media-button and noisy-audio events and the
        // notification button actions.
        registerReceiver(actionReceiver, intentFilter);

        // The AppConfig that supplies the network api comes from the application's Dagger
        // component; a null component throws at once instead of failing later in loadCurrentTrack.
        AppComponent daggerAppComponent = ((BaseApp) getApplication()).getAppComponent();
        if (daggerAppComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(daggerAppComponent, AppComponent.class);
        AppConfig baseModel = ((DaggerAppComponent) daggerAppComponent).getBaseModel();
        Preconditions.checkNotNull(baseModel, "Cannot return null from a non-@Nullable component method");
        appConfig = baseModel;

        // A default icon so the first notification has a large icon before any cover art loads.
        largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.f8);
        // showNotification returns early without a media session, so it is created here before any
        // playback.
        initMediaSession();
    }

    @Override
    public void onDestroy()
    {
        // Receivers are unregistered before the session and player are released, so no button or
        // broadcast reaches a released player.
        unregisterReceiver(actionReceiver);
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        mediaSession.setCallback(null);
        mediaSession.setActive(false);
        mediaSession.release();
        player.release();
        audioManager.abandonAudioFocus(audioFocusListener);
        // Drops every pending Runnable on handler, including progressUpdater and any posted
        // countdownTicker.
        handler.removeCallbacksAndMessages(null);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Every client gets the same binder, which wraps this service.
        return binder;
    }

    public final IMyAidlInterface.Stub binder = new PlayServiceStub(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posts a generic foreground notification under id 1 so the service can run in the
        // foreground; the per-track notification uses id 948 and is separate from it.
        contentIntent = new Intent(ACTION_CONTENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
        mBuilder.setSmallIcon(R.drawable.g8);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        mBuilder.setShowWhen(false);
        mBuilder.setContentTitle(getString(R.string.app_name));
        mBuilder.setAutoCancel(false);
        //设置不可清除
        mBuilder.setOngoing(true);
        mBuilder.setDefaults(8);
        mBuilder.setVibrate(new long[]{0L});
        mBuilder.setSound(null);
        mBuilder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        mBuilder.setContentIntent(PendingIntent.getBroadcast(this, 0, contentIntent, 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setPriority(NotificationManager.IMPORTANCE_DEFAULT);
        } else {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        // On Android O and later a notification needs a channel or it is not shown, so the channel
        // is created before the builder names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("com.wefund.music_notification.channel_for", "music_fm_FOR", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setShowBadge(false);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0L});
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId("com.wefund.music_notification.channel_for");
        }
        Notification notification = mBuilder.build();
        notificationManager.notify(1, notification);
        // notify and startForeground share id 1, so the foreground call takes over the same
        // notification rather than adding a second one.
        startForeground(1, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Picks the next index by mode and loads it; it returns at once, doing nothing else, when the
     * queue is empty.
     */
    public final void advanceToNextTrack() {
        if (stopIfEmpty()) return;
        int playMode = this.playMode;
        // Modes 0 and 1 step forward by one, and pending skips force a step in any mode; any mode
        // other than 0, 1 or 2 leaves the index as it is, so the same track loads again.
        if (playMode == 0 || playMode == 1 || pendingSkips > 0) {
            playIndex++;
            if (pendingSkips > 0) pendingSkips--;
        } else if (playMode == 2) {
            // Random index in 0..size-1: with 5 tracks, Math.random() times 5 is below 5 and the
            // cast floors it to 0..4.
            playIndex = (int) (Math.random() * playlist.size());
        }
        // Wraps past the end: with 5 tracks at index 4, the step gives 5, which becomes 0.
        if (playIndex > playlist.size() - 1) {
            playIndex = 0;
        }
        // Covers an index left at -1 after loadCurrentTrack removed the first track in a mode that
        // does not step forward.
        if (playIndex < 0) {
            playIndex = 0;
        }
        currentMusic = playlist.get(playIndex);
        loadCurrentTrack();
    }

    /**
     * 每次切换歌曲都要调用加载歌曲
     * <p>
     * 执行播放逻辑，更新通知
     */
    public final void loadCurrentTrack() {
        // Loads currentMusic into the player and starts it; every skip, previous and new-queue
        // path ends here.
        if (stopIfEmpty()) return;
        // This request runs asynchronously and its result goes to PlaybackSubscriber, so it
        // does not hold up preparing the player below.
        appConfig.api.operateSong(currentMusic.getId(), 1)
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .subscribe(new PlaybackSubscriber(this, null));
        String url = currentMusic.getUrl();
        boolean isLocalMusic = currentMusic.getIsLocalMusic();
        if (isLocalMusic) {
            if (!new File(url).exists()) {
                // 本地文件已不存在，删除记录并切到下一首
                QueryBuilder musicQuery = BaseApp.getInstance().getDaoSession().getMusicEntityDao().queryBuilder();
                musicQuery.where(MusicEntityDao.Properties.Id.eq(currentMusic.getId()));
                List<MusicEntity> musics = musicQuery.list();
                if (musics.size() > 0) {
                    QueryBuilder joinQuery = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
                    joinQuery.where(JoinMusicListDao.Properties.MId.eq(musics.get(0).get_id()));
                    List<JoinMusicList> joins = joinQuery.list();
                    BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joins);
                    BaseApp.getInstance().getDaoSession().getMusicEntityDao().delete(musics.get(0));
                }
                // The track leaves the queue too, so a queue of missing files ends empty.
                playlist.remove(playIndex--);
                advanceToNextTrack();
                return;
            }
        } else {
            HttpProxyCacheServer proxy = BaseApp.getInstance().getCache();
            // A finished download is read straight from the download folder by song id and skips
            // the cache proxy.
            if (currentMusic.getIsDownload() && new File(AppConstants.DOWNLOAD_DIR + currentMusic.getId()).exists()) {
                url = AppConstants.DOWNLOAD_DIR + currentMusic.getId();
                Log.e("jfy", "isdownload===" + url);
            } else {
                // Only tracks that are not cached, come from a local song list and are not marked
                // "1" by getIs_my get their URL rebuilt.
                if (!proxy.isCached(currentMusic.getUrl()) && currentMusic.getIsLocalSonglist() && !TextUtils.equals(currentMusic.getIs_my(), "1")) {
                    if (localUrlSuffix == null || localUrlPrefix == null) {
                        // Without both URL parts the track cannot be rebuilt, so the parts are
                        // requested with reloadAfter set to true and this call returns without
                        // preparing the player.
                        fetchPlayKey(true);
                        return;
                    }
                    // 用前缀和后缀重新拼接播放地址
                    List<String> pathSegments = Uri.parse(currentMusic.getUrl()).getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 0) {
                        // New URL is prefix, then the last path segment of the old URL, then the
                        // suffix minus its first four characters; setUrl stores it, so the next
                        // load finds the rebuilt URL.
                        currentMusic.setUrl(localUrlPrefix + pathSegments.get(pathSegments.size() - 1) + localUrlSuffix.substring(4));
                    } else {
                        // Without path segments, takes the text before the first ".mp3" match and
                        // keeps its last slash-separated piece, with the whole suffix appended.
                        String[] parts = currentMusic.getUrl().split(".mp3")[0].split("/");
                        currentMusic.setUrl(localUrlPrefix + parts[parts.length - 1] + localUrlSuffix);
                    }
                }
                url = currentMusic.getUrl();
                // The cache proxy gives a URL that serves a cached copy or streams and caches the
                // remote file.
                url = proxy.getProxyUrl(url);
            }
        }
        Log.e("jfy", "zuizhoong===" + url);
        Uri uri = Uri.parse(url);
        // Rechecks whether to keep loading every 1048576 bytes (1 MiB) read; prepare replaces
        // whatever source was playing before.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .setExtractorsFactory(new DefaultExtractorsFactory())
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(uri);
        player.prepare(mediaSource);
        int N = listeners.beginBroadcast();
        if (N == 0) {
            // No screen listens; the track is still recorded, shown and played below.
        }
        // A RemoteException from one client ends the loop for the rest, and finishBroadcast still
        // runs in finally.
        try {
            for (int i = 0; i < N; i++) {
                listeners.getBroadcastItem(i).onTrackChanged(currentMusic);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }
        // Captured in a local so the recent-list work uses this track even if currentMusic changes
        // before the work runs.
        MusicEntity music = currentMusic;
        Observable.just(music).map(entity -> {
            // 写入最近播放列表
            AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
            QueryBuilder savedQuery = musicEntityDao.queryBuilder();
            savedQuery.where(MusicEntityDao.Properties.Id.eq(music.getId()));
            List<MusicEntity> savedMusics = savedQuery.list();
            Long musicId;
            // Reuses the stored row for this song id; otherwise inserts it flagged as a local song
            // list entry and uses its new key.
            if (savedMusics != null && savedMusics.size() != 0) {
                musicId = savedMusics.get(0).get_id();
            } else {
                music.setIsLocalSonglist(true);
                musicId = musicEntityDao.insertOrReplace(music);
            }
            AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
            QueryBuilder joinQuery = joinMusicListDao.queryBuilder();
            joinQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.RECENT_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
            List<JoinMusicList> joins = joinQuery.list();
            // An existing recent entry is deleted and reinserted with a null id so it gets a new
            // key; otherwise a new join links the song to the recent list.
            if (joins != null && joins.size() != 0) {
                joinMusicListDao.delete(joins.get(0));
                joins.get(0).setId(null);
                joinMusicListDao.insert(joins.get(0));
            } else {
                JoinMusicList join = new JoinMusicList();
                join.setLId(AppConstants.RECENT_LIST_ID);
                join.setMId(musicId);
                joinMusicListDao.insert(join);
            }
            QueryBuilder recentQuery = joinMusicListDao.queryBuilder();
            recentQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.RECENT_LIST_ID));
            List<JoinMusicList> recentJoins = recentQuery.list();
            // 超过30首时移除列表中的第一首
            if (recentJoins.size() > 30) {
                QueryBuilder firstQuery = musicEntityDao.queryBuilder();
                firstQuery.where(MusicEntityDao.Properties._id.eq(recentJoins.get(0).getMId()));
                List<MusicEntity> firstMusics = firstQuery.list();
                joinMusicListDao.deleteByKey(recentJoins.get(0).getId());
                firstMusics.get(0).resetSongListEntities();
                if (firstMusics.get(0).getSongListEntities().size() == 0) {
                    musicEntityDao.deleteByKey(firstMusics.get(0).get_id());
                }
            }
            QueryBuilder songListQuery = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
            songListQuery.where(SongListEntityDao.Properties._id.eq(AppConstants.RECENT_LIST_ID));
            ((SongListEntity) songListQuery.list().get(0)).resetMusicEntities();
            return "";
        }).compose(ViewUtils::applySchedulers).subscribe(new PlayerSubscriber(this, null));
        // With no picture URL, cover art is read from the audio at the track's URL through
        // AudioCover; otherwise the picture URL is loaded, each into its own target.
        if (TextUtils.isEmpty(currentMusic.getPic())) {
            GlideRequest<Bitmap> request = GlideApp.with(this).asBitmap();
            request.load(new AudioCover(currentMusic.getUrl()));
            request.into(new AlbumArtTarget(this));
        } else {
            GlideRequest<Bitmap> request = GlideApp.with(this).asBitmap();
            request.load(currentMusic.getPic());
            request.into(new CoverArtTarget(this));
        }
        play();
    }

    /**
     * Starts or resumes the prepared track: takes audio focus, sets playWhenReady, starts progress
     * updates, refreshes the notification and tells clients it is playing.
     */
    public final void play()
    {
        if (stopIfEmpty()) return;
        // Focus is requested on every play so audioFocusListener hears losses caused by other
        // apps.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            if (player != null) {
                player.setPlayWhenReady(true);
                handler.post(progressUpdater);
                showNotification();
                int N = listeners.beginBroadcast();
                if (N == 0) {
                    // The early return skips only the broadcast; playback and the notification are
                    // already set.
                    return;
                }
                try {
                    for (int i = 0; i < N; i++) {
                        listeners.getBroadcastItem(i).onPlayingChanged(true);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    listeners.finishBroadcast();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true and resets to the idle state when there is no current track or the queue is
     * null or empty; callers return at once on true.
     */
    public final boolean stopIfEmpty()
    {
        if (currentMusic == null || playlist == null || playlist.size() == 0) {
            currentMusic = null;
            pause();
            // Removes only the track notification under id 948; the foreground notification under
            // id 1 stays.
            notificationManager.cancel(948);
            int N = listeners.beginBroadcast();
            if (N == 0) {
                return true;
            }
            try {
                for (int i = 0; i < N; i++) {
                    // A null track tells each client that nothing is loaded.
                    listeners.getBroadcastItem(i).onTrackChanged(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                listeners.finishBroadcast();
            }
            return true;
        }
        return false;
    }

    /**
     * Stops output without dropping the prepared track, so play can resume from the same position.
     */
    public final void pause()
    {
        Log.e("jfy", "暂停播放====");
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
                // The notification is rebuilt after the flag changes because showNotification
                // reads getPlayWhenReady to choose its middle button.
                showNotification();
                int N = listeners.beginBroadcast();
                if (N == 0) {
                    // No screen listens; the progress updater is still removed below.
                }
                try {
                    for (int i = 0; i < N; i++) {
                        listeners.getBroadcastItem(i).onPlayingChanged(false);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    listeners.finishBroadcast();
                }
            }
            // With a null player only this removal runs, so no progress updates follow a pause.
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {

        }
    }

    public final void launchActivity() {
        Intent i = new Intent(this, LoadingActivity.class);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setAction(Intent.ACTION_MAIN);
        // NEW_TASK lets a service start an activity, and SINGLE_TOP reuses the activity if it is
        // already on top.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Requests the URL prefix and suffix; PlayKeySubscriber gets the result and reloadAfter.
     */
    public final void fetchPlayKey(boolean reloadAfter)
    {
        appConfig.api
                .getVkeyHost()
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .subscribe(new PlayKeySubscriber(this, null, reloadAfter));
    }

    /**
     * Posts or replaces the track notification under id 948 with title, author, album, media style
     * and three transport buttons; it returns without a current track or media session.
     */
    public void showNotification()
    {
        if (currentMusic == null) {
            return;
        }
        if (mediaSession == null) {
            return;
        }
        // The intents and actions are built once, on the first call, and reused by every later
        // rebuild.
        if (notificationBuilder == null) {
            previousIntent = new Intent(ACTION_PRE);
            playPauseIntent = new Intent(ACTION_CHANGE_ACTION_PLAY);
            nextIntent = new Intent(ACTION_NEXT);
            contentIntent = new Intent(ACTION_CONTENT);

            previousAction = new NotificationCompat.Action.Builder(R.drawable.g7, "", PendingIntent.getBroadcast(this, 0, previousIntent, 0)).build();
            playAction = new NotificationCompat.Action.Builder(R.drawable.g5, "", PendingIntent.getBroadcast(this, 0, playPauseIntent, 0)).build();
            pauseAction = new NotificationCompat.Action.Builder(R.drawable.g6, "", PendingIntent.getBroadcast(this, 0, playPauseIntent, 0)).build();
            nextAction = new NotificationCompat.Action.Builder(R.drawable.g4, "", PendingIntent.getBroadcast(this, 0, nextIntent, 0)).build();

        }

        // A fresh builder on each call keeps addAction from piling buttons onto earlier ones.
        notificationBuilder = new NotificationCompat.Builder(this, null);
        notificationBuilder.setSmallIcon(R.drawable.g8);
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setContentTitle(currentMusic.getTitle());
        notificationBuilder.setContentText(currentMusic.getAuthor());
        notificationBuilder.setSubText(currentMusic.getAlbum());
        notificationBuilder.setTicker(currentMusic.getTitle());
        notificationBuilder.setAutoCancel(false);
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        // Indices 0, 1 and 2 are the three actions added below in order: previous, play or pause,
        // next.
        mediaStyle.setShowActionsInCompactView(0, 1, 2);
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        notificationBuilder.setStyle(mediaStyle);
        //设置不可清除
        notificationBuilder.setOngoing(true);
        notificationBuilder.setDefaults(8);

        notificationBuilder.setVibrate(new long[]{0L});
        notificationBuilder.setSound(null);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        notificationBuilder.setContentIntent(PendingIntent.getBroadcast(this, 0, contentIntent, 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(NotificationManager.IMPORTANCE_DEFAULT);
        } else {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        notificationBuilder.addAction(previousAction);
        if (player.getPlayWhenReady()) {
            notificationBuilder.addAction(playAction);
        } else {
            notificationBuilder.addAction(pauseAction);
        }
        notificationBuilder.addAction(nextAction);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel object is built once; creating an existing channel again leaves it as it
            // is.
            if (playChannel == null) {
                playChannel = new NotificationChannel("com.wefund.music_notification.channel21", "Music_fm_play", NotificationManager.IMPORTANCE_DEFAULT);
                playChannel.setShowBadge(false);
                playChannel.enableLights(false);
                playChannel.enableVibration(false);
                playChannel.setVibrationPattern(new long[]{0L});
                playChannel.setSound(null, null);
            }
            notificationManager.createNotificationChannel(playChannel);
            notificationBuilder.setChannelId("com.wefund.music_notification.channel21");
        }

        notificationManager.notify(948, notificationBuilder.build());
    }


    public NotificationChannel playChannel;

    /**
     * Creates the session whose token the notification's media style uses and marks it active.
     */
    public void initMediaSession() {
        try {
            mediaSession = new MediaSessionCompat(this, "MediaSessionManager", null, null);
            // Flags ask the session to take media buttons and transport controls.
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            // Tells controllers which commands the session accepts: play, play/pause, next and
            // previous.
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            );

            mediaSession.setPlaybackState(stateBuilder.build());
            mediaSession.setActive(true);
        } catch (Exception e) {

        }
    }

    /**
     * True while music that AUDIOFOCUS_LOSS_TRANSIENT paused waits for the focus to come back.
     */
    public boolean resumeOnFocusGain;

    /**
     * Changes playback as audio focus changes: full volume on gain, pause on loss, lowered volume
     * while ducking.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = (focusChange) -> {
         switch (focusChange) {
             case AudioManager.AUDIOFOCUS_GAIN:
                 // Restores full volume after a duck set it to 0.3.
                 player.setVolume(1.0f);
                 // Only music that a brief loss paused starts again; a pause of the user's stays.
                 if (resumeOnFocusGain) play();
                 resumeOnFocusGain = false;
                 Log.e("jfy", "重新获得焦点=========");
                 break;

             case AudioManager.AUDIOFOCUS_LOSS:
                 Log.e("jfy", "永久丢失焦点=========");

                 pause();
                 break;
             case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                 Log.e("jfy", "短暂丢失焦点=========");
                 // Saves whether music was playing before the pause, so a later gain resumes only
                 // that case.
                 resumeOnFocusGain = player.getPlayWhenReady();

                 pause();
                 break;
             case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                 Log.e("jfy", "瞬间丢失焦点=========");

                 // Keeps playing at 30 percent volume while another app briefly needs focus.
                 player.setVolume(0.3f);
                 break;
         }
         if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
             Log.e("jfy", "瞬间不知道为啥丢失=========");
             pause();
        }
    };

}
