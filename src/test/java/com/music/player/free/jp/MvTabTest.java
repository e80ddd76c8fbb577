/*
 * Exercises MvListFragment on the first tab of MainActivity. It checks that video streams are
 * resolved from the server and played in the fragment's own player while the music service stays
 * stopped. It also covers seeking, stepping between videos, sharing, full screen, and how the play
 * mode picks what follows a video that ends. mvTab() opens the tab and waits until a URL is
 * resolved and the duration is known. click() idles the main looper after each tap, and drag() and
 * ended() feed touch events and clock time into the fragment's player, whose duration and position
 * both depend on them.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.fragment.main.MvListFragment;
import com.box.music.jiemian.uiview.MySeekBar;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MV tab. */
@RunWith(RobolectricTestRunner.class)
public class MvTabTest {
  @Test
  public void mvTabPlaysResolvedVideosInItsOwnPlayer() throws Exception {
    MainActivity main = AppHost.start();
    // Music is playing before the tab opens, which lets the later assertion show that starting a
    // video stops the music service.
    main.musicService.pickMusic(Collections.singletonList(LyricsTest.song("jp01")), 0);
    MvListFragment mv = mvTab(main);
    assertEquals("夏の雨 (MV)", mv.mTvName.getText().toString());
    // The video URL is built on the server base URL, not taken from the picked song.
    assertEquals(AppHost.server().baseUrl() + "/audio/jpv01.wav", mv.currentMusic.getUrl());

    click(mv.getView(), R.id.ha);
    assertTrue(mv.player.getPlayWhenReady());
    assertFalse(main.musicService.isPlaying());
    // Dropping the thumb at the midpoint of startX..endX should seek to half the duration, within
    // 2000 ms.
    drag(mv.mSeekbar, (mv.mSeekbar.startX + mv.mSeekbar.endX) / 2);
    assertEquals(mv.player.getDuration() / 2, mv.player.getCurrentPosition(), 2000);

    click(mv.getView(), R.id.gy);
    // Resolving the stream for the next video is asynchronous, so the wait covers both a URL and
    // the player starting.
    AppHost.await(() -> mv.currentMusic.getUrl() != null && mv.player.getPlayWhenReady());
    assertEquals("風の記憶 (Live)", mv.mTvName.getText().toString());
    click(mv.getView(), R.id.gk);
    AppHost.await(() -> mv.player.getPlayWhenReady());
    assertEquals("夏の雨 (MV)", mv.mTvName.getText().toString());

    click(mv.getView(), R.id.h7);
    Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());

    click(mv.getView(), R.id.h2);
    assertEquals(View.VISIBLE, main.mPlayBigGroup.getVisibility());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
    click(main.getWindow().getDecorView(), R.id.gg);
    assertEquals(View.GONE, main.mPlayBigGroup.getVisibility());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

    click(mv.getView(), R.id.ha);
    assertFalse(mv.player.getPlayWhenReady());
  }

  @Test
  public void playModeDecidesWhatFollowsAVideo() throws Exception {
    MvListFragment mv = mvTab(AppHost.start());
    click(mv.getView(), R.id.h3);
    // Play mode cycles 1, 2, 0. In mode 1 an ended video starts again, so the index stays 0 and
    // the position is back under 5000 ms.
    assertEquals(1, mv.playMode);
    click(mv.getView(), R.id.ha);
    ended(mv);
    assertEquals(0, mv.currentIndex);
    assertTrue(mv.player.getCurrentPosition() < 5000);

    click(mv.getView(), R.id.h3);
    assertEquals(2, mv.playMode);
    click(mv.getView(), R.id.h3);
    assertEquals(0, mv.playMode);
    // In mode 0 an ended video moves on to the next one in the list, "風の記憶 (Live)".
    ended(mv);
    assertEquals("風の記憶 (Live)", mv.mTvName.getText().toString());
    click(mv.getView(), R.id.gk);
    click(mv.getView(), R.id.gk);
    // Starting from index 1 after the previous end, two gk taps land on index 2.
    assertEquals(2, mv.currentIndex);
    assertEquals("春のワルツ (MV)", mv.mTvName.getText().toString());
  }

  /** Plays the video to its end and waits for what the mode starts next. */
  private static void ended(MvListFragment mv) {
    // The clock moves forward by the remaining playback time plus 10 ms, so the end of the video
    // is passed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(mv.player.getDuration() - mv.player.getCurrentPosition() + 10));
    // Waits until a video is playing and short of its end, which shows the mode has started
    // something new.
    AppHost.await(() -> mv.player.getPlayWhenReady() && mv.player.getCurrentPosition() < mv.player.getDuration());
  }

  /** The MV tab, opened by its tab, once its first video's stream is resolved. */
  private static MvListFragment mvTab(MainActivity main) {
    main.mTablayout.getChildAt(0).performClick();
    MvListFragment mv = main.mvListFragment;
    // All three conditions are needed: the URL is resolved, and the player has loaded a duration.
    // Each of these arrives asynchronously.
    AppHost.await(() -> mv.currentMusic != null && mv.currentMusic.getUrl() != null && mv.player.getDuration() > 0);
    return mv;
  }

  /** A tap, and the frame after it (ButterKnife takes one click per frame). */
  static void click(View root, int id) {
    root.findViewById(id).performClick();
    // Runs the tasks now due on the main looper without moving the clock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void drag(MySeekBar bar, float x) {
    // Events are sent along the vertical centre. The press starts at thumbX so the bar takes it as
    // a grab of the thumb, and the event times 0, 10 and 20 keep the down, move and up in order.
    float y = bar.viewHeight / 2f;
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.thumbX, y, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
  }
}
