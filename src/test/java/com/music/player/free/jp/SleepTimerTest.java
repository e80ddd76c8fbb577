/*
 * Drives the sleep timer through the Mine tab of a Robolectric-built main screen. Each test starts
 * the app, opens the tab by tapping it and starts a song, then sets the timer with the switch, a
 * preset row or the custom dialog. Time moves only through tick, which advances the paused main
 * looper's clock, so every asserted countdown is exact to the second. The count is read both from
 * musicService.getCountdown and from mOffTime, which should agree as mm:ss.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.dialog.TimeDialog;
import com.box.music.jiemian.fragment.main.MineFragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sleep timer on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
  @Test
  public void switchRowsAndCustomTimeSetTheCountdownShownOnMine() throws Exception {
    MainActivity main = AppHost.start();
    MineFragment mine = mineTab(main);
    play(main);

    // Turning the switch on starts a countdown, and the range check below allows 841 to 899
    // seconds.
    mine.mSwitchTiming.performClick();
    tick(0);
    long left = main.musicService.getCountdown();
    assertTrue(left > 14 * 60 && left < 15 * 60);
    // The text is the service's seconds as mm:ss, so 899 gives 14:59.
    assertEquals(String.format("%02d:%02d", left / 60, left % 60), mine.mOffTime.getText().toString());
    assertEquals(View.VISIBLE, mine.mOffTime.getVisibility());
    tick(1);
    // One second of looper time takes exactly one off the count.
    assertEquals(left - 1, main.musicService.getCountdown());
    // A second choice replaces the running count instead of adding to it: about 14:58 was left,
    // yet the text then reads 29:59.
    mine.getView().findViewById(R.id.mb).performClick();
    tick(0);
    assertEquals("29:59", mine.mOffTime.getText().toString());
    // a main screen made again shows the running timer on its switch and keeps its time
    MineFragment again = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    tick(1);
    left = main.musicService.getCountdown();
    // About 29:58 is left at this point, so the count is above the 25-minute bound.
    assertTrue(again.mSwitchTiming.isChecked() && left > 25 * 60);
    assertEquals(String.format("%02d:%02d", left / 60, left % 60), again.mOffTime.getText().toString());
    // A custom 2 again replaces the count: two minutes less the first second gives 01:59. Setting
    // the timer never pauses the song.
    custom(main, mine, "2");
    tick(0);
    assertEquals("01:59", mine.mOffTime.getText().toString());
    assertTrue(main.musicService.isPlaying());
  }

  @Test
  public void zeroPausesOnceAndOffOrBadTextChangeNothing() throws Exception {
    MainActivity main = AppHost.start();
    MineFragment mine = mineTab(main);
    play(main);
    mine.mSwitchTiming.performClick();
    // Only the 1 takes effect, because abc and 0 leave the one-minute count alone. That is why 58
    // ticks leave 00:01 (59 - 58).
    custom(main, mine, "1");
    custom(main, mine, "abc");
    custom(main, mine, "0");
    tick(58);
    assertEquals("00:01", mine.mOffTime.getText().toString());
    assertTrue(main.musicService.isPlaying());
    // The last second reaches zero, so playback pauses once, the switch turns off and the time
    // text is hidden.
    tick(1);
    assertFalse(main.musicService.isPlaying());
    assertFalse(mine.mSwitchTiming.isChecked());
    assertEquals(View.INVISIBLE, mine.mOffTime.getVisibility());
    // the timer is spent: music played again is not paused by it
    main.musicService.togglePlayback();
    tick(5);
    assertTrue(main.musicService.isPlaying());

    // The switch goes on and then off again. The 16 minutes that follow outlast its count, yet the
    // song plays on and getCountdown gives -1.
    mine.mSwitchTiming.performClick();
    mine.mSwitchTiming.performClick();
    tick(16 * 60);
    assertTrue(main.musicService.isPlaying());
    assertEquals(-1, main.musicService.getCountdown());

    // with the main screen left (back pressed, music goes on), zero pauses once and the ticks stop
    mine.mSwitchTiming.performClick();
    custom(main, mine, "1");
    main.onBackPressed();
    main.unregisterMusicListener(); // as its onDestroy does
    // Sixty ticks cover the whole minute that was set. The pause still happens with the screen
    // gone, and the count then rests at 0.
    tick(60);
    assertFalse(main.musicService.isPlaying());
    main.musicService.togglePlayback();
    tick(5);
    assertTrue(main.musicService.isPlaying());
    assertEquals(0, main.musicService.getCountdown());
  }

  /** The Mine tab, opened by its tab as the user does. */
  static MineFragment mineTab(MainActivity main) {
    // The tab view is found at the fragment's index in tabItems, so the tab strip must keep that
    // list's order.
    main.mTablayout.getChildAt(main.tabItems.indexOf(main.mineFragment)).performClick();
    // mOffTime is set once the fragment's view is bound, so its fields can be used after this
    // returns.
    return AppHost.await(() -> main.mineFragment.mOffTime != null ? main.mineFragment : null);
  }

  /** A song playing, with the mini player's cover spinning (an endless animation Robolectric runs ahead once). */
  private static void play(MainActivity main) throws Exception {
    main.musicService.pickMusic(Collections.singletonList(LyricsTest.song("jp01")), 0);
    // tick(0) runs the main-looper tasks that are already due, which lets playback start before
    // the test goes on.
    tick(0);
  }

  /** The custom row's dialog, with text typed in and confirmed. */
  private static void custom(MainActivity main, MineFragment mine, String text) {
    mine.getView().findViewById(R.id.mm).performClick();
    TimeDialog dialog = AppHost.await(() -> (TimeDialog) main.getSupportFragmentManager().findFragmentByTag("MineFragment"));
    AppHost.await(() -> dialog.mTime);
    // Lets 150 ms of delayed main-looper work run before the text is typed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    dialog.mTime.setText(text);
    dialog.getDialog().findViewById(R.id.n6).performClick();
    // Waiting until nothing has the tag keeps the next custom call from finding this dismissed
    // dialog again.
    AppHost.await(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment") == null);
  }

  private static void tick(int seconds) {
    // Moves the paused main looper's clock on by the given seconds and runs every task that falls
    // due. With 0, only the tasks already due run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }
}
