/*
 * Exercises PlayService through the screens and through its AIDL binder. Lists tapped on the
 * singer screens become the queue, and the mini player, player screen, queue dialog, batch
 * manager, notification actions, media keys, noisy-audio broadcasts and audio focus must all steer
 * the same service. The queue rules tested are next and previous in each play mode, queueing a
 * song right after the current one, removing songs, and dropping local files that are missing.
 * bind() reads AppHost.playService and its binder before each test. trackEnds() advances the main
 * looper clock past the end of the current track, so the service's end-of-track handling runs.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.config.AppConstants;
import app.player.ActivityTracker;

import com.box.music.IMyAidlInterface;
import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.jiemian.activity.LLocalSonglistManagerActivity;
import com.box.music.jiemian.activity.LoadingActivity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.activity.PiliangManagerActivity;
import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.jiemian.activity.PopleDetailsActivity;
import com.box.music.jiemian.activity.PopleListActivity;
import com.box.music.jiemian.dialog.MusiclistDialog;
import com.box.music.service.PlayService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Playback: lists played from the screens through the bound PlayService, and its queue rules. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
  private Application app;
  /**
   * The bound service instance, read for its playlist, index, player and handlers.
   */
  private PlayService service;
  /**
   * The service's binder; queue tests call it directly without any screen.
   */
  private IMyAidlInterface svc;

  @Before
  public void bind() {
    app = RuntimeEnvironment.getApplication();
    AppHost.server();
    // bindServices fills AppHost.playService, so that field is read only after this call.
    AppHost.bindServices();
    service = AppHost.playService;
    svc = service.binder;
  }

  @Test
  public void tappedRowPlaysItsList() {
    PopleDetailsActivity detail = singer();
    // Row 1 plays the singer's four songs starting at jp02.
    tap(detail.mRecView, 1);
    assertEquals(4, service.playlist.size());
    assertEquals("jp02", service.currentMusic.getId());
    assertTrue(service.player.getPlayWhenReady());
    assertEquals(View.VISIBLE, detail.playView.getVisibility());
    assertEquals("青い午後", detail.playView.mTitle.getText().toString());
    // The playing row, row 1, shows its h4 view.
    assertEquals(View.VISIBLE, detail.mRecView.getChildAt(1).findViewById(R.id.h4).getVisibility());
    assertEquals("青い午後", notification().extras.getString(Notification.EXTRA_TITLE));
    // The play is reported to the server as "jp02|1" and added to the recent list; both happen
    // asynchronously.
    AppHost.await(() -> AppHost.server().operations.contains("jp02|1") && recent().contains("jp02"));
    click(detail.findViewById(R.id.cz));
    assertEquals("jp01", service.currentMusic.getId());
    // a track that ends while no screen is resumed (the app in the background) is highlighted on coming back
    Instrumentation screens = InstrumentationRegistry.getInstrumentation();
    // Pausing every tracked activity leaves no screen resumed.
    ActivityTracker.getInstance().activities.forEach(screens::callActivityOnPause);
    // From jp01 the track ends and jp02 plays while nothing is resumed; resuming detail must move
    // the h4 mark to row 1.
    trackEnds();
    screens.callActivityOnResume(detail);
    idle();
    assertEquals(View.VISIBLE, detail.mRecView.getChildAt(1).findViewById(R.id.h4).getVisibility());
  }

  @Test
  public void transportFromMiniPlayerAndPlayer() {
    PopleDetailsActivity detail = singer();
    tap(detail.mRecView, 0);
    click(detail.playView.mPlay);
    assertFalse(service.player.getPlayWhenReady());
    // After the pause, the mini player's button shows drawable fy.
    assertTrue(shows(detail.playView.mPlay, R.drawable.fy));
    click(detail.playView.mNext);
    assertEquals("jp02", service.currentMusic.getId());
    assertTrue(service.player.getPlayWhenReady());
    PlayActivity play = player(detail);
    click(play.findViewById(R.id.ha));
    assertFalse(service.player.getPlayWhenReady());
    click(play.findViewById(R.id.ha));
    click(play.findViewById(R.id.gk));
    click(play.findViewById(R.id.gk));
    // Two gk taps from jp02 reach jp04.
    assertEquals("jp04", service.currentMusic.getId());
    click(play.findViewById(R.id.gy));
    assertEquals("夏の雨", play.topBar.mTvMidTitle.getText().toString());
    play.mSeekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, play.mSeekbar.thumbX, play.mSeekbar.viewHeight / 2f, 0));
    // The thumb is pressed where it sits and released at the midpoint, which should seek to half
    // the duration within 1000 ms.
    play.mSeekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (play.mSeekbar.startX + play.mSeekbar.endX) / 2, 0, 0));
    assertEquals(service.player.getDuration() / 2, service.player.getCurrentPosition(), 1000);
    click(play.findViewById(R.id.h3));
    assertEquals(1, service.playMode);
    // Mode 1 shows drawable gj. An ended track then repeats, so jp01 stays current.
    assertTrue(shows(play.mIvPlayMode, R.drawable.gj));
    trackEnds();
    assertEquals("jp01", service.currentMusic.getId());
    click(play.findViewById(R.id.h3));
    // Two more taps return to mode 0, where an ended jp01 moves on to jp02.
    click(play.findViewById(R.id.h3));
    trackEnds();
    assertEquals("jp02", service.currentMusic.getId());
  }

  @Test
  public void playerScreenShowsTheSong() throws Exception {
    PopleDetailsActivity detail = singer();
    tap(detail.mRecView, 2);
    AppHost.await(() -> recent().contains("jp03"));
    // The row key _id of jp03 is needed to join the song into the favourite and download lists.
    Long id = daoSession().getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq("jp03")).unique().get_id();
    daoSession().getJoinMusicListDao().insert(new JoinMusicList(null, AppConstants.FAVORITE_LIST_ID, id));
    daoSession().getJoinMusicListDao().insert(new JoinMusicList(null, AppConstants.DOWNLOAD_LIST_ID, id));
    // Two switches move the mode from 0 through 1 to 2, which the player shows as gh and the queue
    // dialog as play_mode_random.
    svc.switchPlayMode();
    svc.switchPlayMode();
    PlayActivity play = player(detail);
    assertEquals("星屑ライン", play.topBar.mTvMidTitle.getText().toString());
    assertEquals("ミナト", play.mSingerView.getText().toString());
    assertTrue(shows(play.mIvPlayMode, R.drawable.gh));
    assertEquals(app.getString(R.string.play_mode_random), queue(play).mTvPlayMode.getText().toString());
    // Awaited because these icons update asynchronously; mIvIcon must end up showing something
    // other than ga.
    AppHost.await(() -> shows(play.mIvCollection, R.drawable.f3) && shows(play.mIvDownload, R.drawable.fe) && !shows(play.mIvIcon, R.drawable.ga));
  }

  @Test
  public void queueDialogListsAndQueuesNext() {
    PopleDetailsActivity detail = singer();
    tap(detail.mRecView, 1);
    PlayActivity play = player(detail);
    MusiclistDialog queue = queue(play);
    assertEquals("(4)", queue.mSize.getText().toString());
    assertEquals("jp02", queue.adapter.playingId);
    // gu on row 3 (jp04) moves it right after the current song: the order becomes jp01, jp02,
    // jp04, jp03, and jp02 keeps playing.
    tapChild(queue.mRecView, 3, R.id.gu);
    assertEquals("jp04", service.playlist.get(2).getId());
    assertEquals("jp03", service.playlist.get(3).getId());
    assertEquals("jp02", service.currentMusic.getId());
    // The queue dialog is opened again, and a tap on row 3 plays jp03.
    tap(queue(play).mRecView, 3);
    assertEquals("jp03", service.currentMusic.getId());
  }

  @Test
  public void batchAddAndRemove() {
    MainActivity main = AppHost.start();
    // Read again after start(), so service refers to the instance now bound.
    service = AppHost.playService;
    PopleDetailsActivity detail = singer();
    tap(detail.mRecView, 0);
    PlayActivity play = player(detail);
    click(queue(play).getView().findViewById(R.id.ge));
    PiliangManagerActivity add = open(PiliangManagerActivity.class, shadowOf(app).getNextStartedActivity());
    // hy with nothing checked only shows the batch_add toast.
    click(add.findViewById(R.id.hy));
    assertEquals(app.getString(R.string.batch_add), ShadowToast.getTextOfLatestToast());
    tapChild(add.mRecView, 1, R.id.cf);
    assertEquals(app.getString(R.string.checked_count, 1), add.topBar.mTvMidTitle.getText().toString());
    click(add.findViewById(R.id.hy));
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(LLocalSonglistManagerActivity.class.getName(), next.getComponent().getClassName());
    // Confirming opens LLocalSonglistManagerActivity with INTENT_KEY 2 and the checked songs,
    // [jp02], under INTENT_KEY2.
    assertEquals(2, next.getIntExtra("INTENT_KEY", 0));
    assertEquals("jp02", next.<MusicEntity>getParcelableArrayListExtra("INTENT_KEY2").get(0).getId());
    click(queue(play).getView().findViewById(R.id.gs));
    PiliangManagerActivity remove = open(PiliangManagerActivity.class, shadowOf(app).getNextStartedActivity());
    assertEquals("削除", remove.mTvOk.getText().toString());
    assertTrue(shows(remove.mIvOk, R.drawable.hk));
    click(remove.findViewById(R.id.hy));
    assertEquals(app.getString(R.string.batch_delete), ShadowToast.getTextOfLatestToast());
    tapChild(remove.mRecView, 0, R.id.cf);
    tapChild(remove.mRecView, 2, R.id.cf);
    click(remove.findViewById(R.id.hy));
    // Rows 0 and 2 (jp01 and jp03) are removed from jp01..jp04, leaving jp02 and jp04. The removed
    // current song jp01 gives way to jp02.
    assertEquals(List.of("jp02", "jp04"), ids(service.playlist));
    assertEquals("jp02", service.currentMusic.getId());
    assertTrue(remove.isFinishing());
    // removing the whole queue closes the screens over the main one, which stays
    click(queue(play).getView().findViewById(R.id.gs));
    PiliangManagerActivity all = open(PiliangManagerActivity.class, shadowOf(app).getNextStartedActivity());
    tapChild(all.mRecView, 0, R.id.cf);
    tapChild(all.mRecView, 1, R.id.cf);
    click(all.findViewById(R.id.hy));
    assertTrue(service.playlist.isEmpty());
    assertTrue(all.isFinishing() && play.isFinishing());
    assertFalse(main.isFinishing());
  }

  @Test
  public void notificationKeysNoiseAndFocus() throws Exception {
    // A NEXT broadcast with no queue starts LoadingActivity instead.
    app.sendBroadcast(new Intent("music.demo.ACTION_NEXT"));
    idle();
    assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    tap(singer().mRecView, 0);
    Notification shown = notification();
    // Action 2 moves from jp01 to jp02, action 0 sent twice reaches jp04, and action 1 pauses.
    shown.actions[2].actionIntent.send();
    idle();
    assertEquals("jp02", service.currentMusic.getId());
    shown.actions[0].actionIntent.send();
    shown.actions[0].actionIntent.send();
    idle();
    assertEquals("jp04", service.currentMusic.getId());
    shown.actions[1].actionIntent.send();
    idle();
    assertFalse(service.player.getPlayWhenReady());
    notification().contentIntent.send();
    idle();
    assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    key(KeyEvent.KEYCODE_HEADSETHOOK);
    assertTrue(service.player.getPlayWhenReady());
    // From jp04 the MEDIA_NEXT key wraps to jp01, and MEDIA_PREVIOUS wraps back to jp04.
    key(KeyEvent.KEYCODE_MEDIA_NEXT);
    assertEquals("jp01", service.currentMusic.getId());
    key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    assertEquals("jp04", service.currentMusic.getId());
    app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    idle();
    assertFalse(service.player.getPlayWhenReady());
    AudioManager.OnAudioFocusChangeListener focus = shadowOf(service.audioManager).getLastAudioFocusRequest().listener;
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
    // Ducking lowers the player volume to 0.3.
    assertEquals(0.3f, service.player.getVolume(), 0);
    // the focus coming back restores the volume, and music the user paused stays paused
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    assertEquals(1f, service.player.getVolume(), 0);
    assertFalse(service.player.getPlayWhenReady());
    key(KeyEvent.KEYCODE_HEADSETHOOK);
    // Music is resumed first, so a transient loss pauses it and the next gain resumes it.
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
    assertFalse(service.player.getPlayWhenReady());
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    assertTrue(service.player.getPlayWhenReady());
    // A permanent loss pauses.
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    assertFalse(service.player.getPlayWhenReady());
  }

  @Test
  public void pauseAndStopLetGoOfTicksAndFocus() throws Exception {
    svc.pickMusic(songs(2), 0);
    // progressUpdater is posted while playing and removed on pause.
    assertTrue(service.handler.hasCallbacks(service.progressUpdater));
    svc.togglePlayback();
    assertFalse(service.handler.hasCallbacks(service.progressUpdater));
    // A separately created service is used so destroy() can be checked. It must abandon focus with
    // its own listener and drop both the progress and countdown callbacks.
    ServiceController<PlayService> started = Robolectric.buildService(PlayService.class).create();
    PlayService stopped = started.get();
    stopped.binder.pickMusic(songs(2), 0);
    stopped.binder.setCountdown(60);
    started.destroy();
    assertSame(stopped.audioFocusListener, shadowOf(stopped.audioManager).getLastAbandonedAudioFocusListener());
    assertFalse(stopped.handler.hasCallbacks(stopped.progressUpdater) || stopped.handler.hasCallbacks(stopped.countdownTicker));
  }

  @Test
  public void missingLocalFilesLeaveTheQueue() throws Exception {
    List<MusicEntity> songs = songs(3);
    MusicEntity gone = songs.get(1);
    gone.setIsLocalMusic(true);
    // The path points at a file under the cache directory that is never created.
    gone.setUrl(new File(app.getCacheDir(), "gone.mp3").getPath());
    svc.pickMusic(songs, 0);
    // Moving on from s0 skips the missing s1 and removes it from the queue.
    assertEquals("s2", svc.getNextMusic().getId());
    assertEquals(List.of("s0", "s2"), ids(svc.getPlayList()));
    // Picking only a missing file returns null, leaves the queue empty and plays nothing.
    assertNull(svc.pickMusic(List.of(gone), 0));
    assertTrue(svc.getPlayList().isEmpty());
    assertFalse(svc.isPlaying());
  }

  @Test
  public void nextAndPreviousInEachMode() throws Exception {
    // The queue starts at s2 of three songs. Next wraps to s0, previous wraps back to s2, then
    // goes on to s1.
    svc.pickMusic(songs(3), 2);
    assertEquals("s0", svc.getNextMusic().getId());
    assertEquals("s2", svc.getPreviousMusic().getId());
    assertEquals("s1", svc.getPreviousMusic().getId());
    assertEquals(1, svc.switchPlayMode());
    // In mode 1 an explicit next still advances, from s1 to s2; only an ended track repeats.
    assertEquals("s2", svc.getNextMusic().getId());
    trackEnds();
    assertEquals("s2", svc.getCurrentMusic().getId());
    assertEquals(2, svc.switchPlayMode());
    Set<String> heard = new HashSet<>();
    // Sixty random draws over three songs must reach all of them.
    for (int i = 0; i < 60; i++) {
      heard.add(svc.getNextMusic().getId());
    }
    assertEquals(Set.of("s0", "s1", "s2"), heard);
    assertEquals(0, svc.switchPlayMode());
    int at = service.playIndex;
    trackEnds();
    // In mode 0 an ended track plays (playIndex + 1) % 3.
    assertEquals(service.playlist.get((at + 1) % 3), svc.getCurrentMusic());
  }

  @Test
  public void playMusicQueuesRightAfterTheCurrentSong() throws Exception {
    List<MusicEntity> songs = songs(7);
    // playMusic on an empty queue makes a one-song queue, [s5].
    svc.playMusic(songs.get(5));
    assertEquals(List.of("s5"), ids(svc.getPlayList()));
    svc.pickMusic(songs.subList(0, 5), 2);
    // Each call moves the song right after the current s2. s4 gives s0 s1 s2 s4 s3, s0 gives s1 s2
    // s0 s4 s3, and s1 gives s2 s1 s0 s4 s3, which leaves s2 at index 0.
    svc.playMusic(songs.get(4));
    svc.playMusic(songs.get(0));
    svc.playMusic(songs.get(1));
    assertEquals(List.of("s2", "s1", "s0", "s4", "s3"), ids(svc.getPlayList()));
    assertEquals(0, service.playIndex);
    // playMusic on the current song leaves it current.
    svc.playMusic(songs.get(2));
    assertEquals("s2", svc.getCurrentMusic().getId());
    svc.getNextMusic();
    svc.getNextMusic();
    svc.switchPlayMode();
    svc.switchPlayMode();
    // In random mode (2) a song queued with playMusic is still what next returns.
    svc.playMusic(songs.get(5));
    assertEquals("s5", svc.getNextMusic().getId());
    svc.switchPlayMode();
    svc.switchPlayMode();
    // Two more switches give mode 1, and an ended track still plays the queued s6 rather than
    // repeating.
    svc.playMusic(songs.get(6));
    trackEnds();
    assertEquals("s6", svc.getCurrentMusic().getId());
    // in single-repeat, a queued song moved behind the current one plays next, then repeats
    svc.pickMusic(songs.subList(0, 5), 0);
    svc.playMusic(songs.get(3));
    trackEnds();
    assertEquals("s3", svc.getCurrentMusic().getId());
    trackEnds();
    assertEquals("s3", svc.getCurrentMusic().getId());
  }

  @Test
  public void removingThePlayingSong() throws Exception {
    List<MusicEntity> songs = songs(4);
    svc.pickMusic(songs, 1);
    // Removing the current s1 makes s2 current. After s0 is removed, next from s2 is s3.
    svc.removeMusic(songs.get(1));
    assertEquals("s2", svc.getCurrentMusic().getId());
    svc.removeMusic(songs.get(0));
    assertEquals("s3", svc.getNextMusic().getId());
    // Removing s3 leaves s2 current. Removing the last song, s2, leaves nothing current, stops
    // playback and removes notification 948.
    svc.removeMusic(songs.get(3));
    assertEquals("s2", svc.getCurrentMusic().getId());
    svc.removeMusic(songs.get(2));
    assertNull(svc.getCurrentMusic());
    assertFalse(svc.isPlaying());
    assertNull(shadowOf(service.notificationManager).getNotification(948));
  }

  private PopleDetailsActivity singer() {
    // Opens the singer list, taps the first singer and opens the detail screen the app started.
    PopleListActivity singers = open(PopleListActivity.class, new Intent(app, PopleListActivity.class));
    tap(singers.mRecView, 0);
    return open(PopleDetailsActivity.class, shadowOf(app).getNextStartedActivity());
  }

  private PlayActivity player(Activity from) {
    // hz is looked up inside io.
    click(from.findViewById(R.id.io).findViewById(R.id.hz));
    return open(PlayActivity.class, shadowOf(app).getNextStartedActivity());
  }

  private static MusiclistDialog queue(PlayActivity play) {
    click(play.findViewById(R.id.gx));
    // The dialog is found by its tag, PlayActivity's simple name.
    return (MusiclistDialog) play.getSupportFragmentManager().findFragmentByTag(PlayActivity.class.getSimpleName());
  }

  private Notification notification() {
    return shadowOf(service.notificationManager).getNotification(948);
  }

  private void key(int code) {
    // one press: Android sends the key going down and then coming up
    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, code)));
    idle();
  }

  private void trackEnds() {
    // The clock moves past the remaining playback time plus 10 ms, and the tasks that fall due
    // run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.player.getDuration() - service.player.getCurrentPosition() + 10));
  }

  /** Songs s0..s(n-1) with the stand-in server's audio. */
  private static List<MusicEntity> songs(int n) {
    List<MusicEntity> songs = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      MusicEntity song = new MusicEntity();
      song.setId("s" + i);
      song.setTitle("s" + i);
      song.setUrl(AppHost.server().baseUrl() + "/audio/s" + i + ".wav");
      song.setIs_my("1");
      songs.add(song);
    }
    return songs;
  }

  private static List<String> ids(List<MusicEntity> songs) {
    List<String> ids = new ArrayList<>();
    for (MusicEntity song : songs) {
      ids.add(song.getId());
    }
    return ids;
  }

  private static DaoSession daoSession() {
    return BaseApp.getInstance().getDaoSession();
  }

  /** The recent list's song ids, oldest first. */
  private static List<String> recent() {
    List<String> ids = new ArrayList<>();
    for (JoinMusicList join : daoSession().getJoinMusicListDao().queryBuilder()
        .where(JoinMusicListDao.Properties.LId.eq(AppConstants.RECENT_LIST_ID)).orderAsc(JoinMusicListDao.Properties.Id).list()) {
      MusicEntity song = daoSession().getMusicEntityDao().load(join.getMId());
      if (song != null) {
        ids.add(song.getId());
      }
    }
    return ids;
  }

  private static boolean shows(ImageView view, int drawable) {
    // Compares ConstantState, so the same resource matches even when the Drawable instances
    // differ.
    return view.getDrawable() != null && view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
  }

  private static <A extends Activity> A open(Class<A> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void click(View view) {
    view.performClick();
    idle();
  }

  private static void tap(RecyclerView list, int row) {
    // Waits until the row is attached as a child before clicking it.
    AppHost.await(() -> list.getChildCount() > row);
    click(list.getChildAt(row));
  }

  private static void tapChild(RecyclerView list, int row, int child) {
    AppHost.await(() -> list.getChildCount() > row);
    click(list.getChildAt(row).findViewById(child));
  }
}
