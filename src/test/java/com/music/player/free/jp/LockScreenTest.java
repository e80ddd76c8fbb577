/*
 * Checks the lock-screen player. With the lock option on and songs playing, a screen-off broadcast
 * starts ScreenLockActivity, which shows the song's lyrics, singer, clock and date, and answers
 * its buttons and a swipe. The screen is built from the very Intent the app started, and each
 * check waits through AppHost.await for work done after binding.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.activity.ScreenLockActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lock-screen player. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
  @Test
  public void screenOffWhilePlayingOpensTheLockScreenPlayer() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    MainActivity main = AppHost.start();
    // Turns on the lock-screen option in the mine tab before playback. Then jp05 and jp04 are
    // queued and the first plays.
    SleepTimerTest.mineTab(main).mSwitchLock.performClick();
    main.musicService.pickMusic(Arrays.asList(LyricsTest.song("jp05"), LyricsTest.song("jp04")), 0);
    application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    Intent started = AppHost.await(() -> shadowOf(application).getNextStartedActivity());
    assertEquals(ScreenLockActivity.class.getName(), started.getComponent().getClassName());
    ScreenLockActivity lock = Robolectric.buildActivity(ScreenLockActivity.class, started).setup().get();

    AppHost.await(() -> LyricsTest.line(lock.mLrcView) != null && lock.mIvIcon.getDrawable() != null);
    // At 2500 ms the highlighted line is まだ眠い街. The singer line joins author a and title jp05.
    main.musicService.seekTo(2500);
    assertEquals("まだ眠い街", LyricsTest.line(lock.mLrcView));
    assertEquals("a-jp05", lock.mSingerView.getText().toString());
    // Blanking the time first proves the tick broadcast rewrote it.
    lock.mTimeView.setText("");
    application.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    shadowOf(Looper.getMainLooper()).idle();
    Calendar now = Calendar.getInstance();
    // The clock is HH:mm. The month is Calendar.MONTH + 1 because that field counts from 0, and
    // the weekday character is picked by DAY_OF_WEEK - 1, so Sunday (1) gives 日.
    assertEquals(String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)), lock.mTimeView.getText().toString());
    assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日", lock.mDateView.getText().toString());
    assertEquals("日月火水木金土".charAt(now.get(Calendar.DAY_OF_WEEK) - 1) + "曜日", lock.mWeekView.getText().toString());

    // After the first tap the next song, jp04, shows. After the second, playback stops.
    lock.findViewById(R.id.gy).performClick();
    AppHost.await(() -> "a-jp04".equals(lock.mSingerView.getText().toString()));
    lock.findViewById(R.id.ha).performClick();
    assertFalse(main.musicService.isPlaying());
    swipe(lock);
    assertTrue(lock.isFinishing());
  }

  @Test
  public void lockScreenWithNoSongCloses() {
    // With no song picked, the screen finishes itself once its musicService is bound.
    AppHost.server();
    AppHost.bindServices();
    ScreenLockActivity lock = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
    AppHost.await(() -> lock.musicService);
    assertTrue(lock.isFinishing());
  }

  /**
   * A drag from x 5 to width - 5 over 50 ms, nearly straight across, closes the screen.
   */
  private static void swipe(ScreenLockActivity lock) {
    lock.mRoot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 200, 0));
    lock.mRoot.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, lock.mRoot.getWidth() - 5, 210, 0));
  }
}
