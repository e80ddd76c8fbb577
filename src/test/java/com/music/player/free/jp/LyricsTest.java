/*
 * Checks how the player screen finds and shows lyrics, and the DiskCache that holds them.
 * playScreen wipes saved and cached lyrics, starts the server and builds a PlayActivity bound to
 * the music service. Tests then pick songs built by song() and read the highlighted line by
 * reflection through line(). The lookup order checked is a saved file in the lyric folder, then
 * the disk cache, then the server, and lyrics found elsewhere are copied into the saved file.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.box.music.base.BaseApp;
import com.box.music.bean.LrcEntity;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.utils.lrc.LrcView;

import app.util.DeviceUtils;
import app.util.DiskCache;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lyrics on the player screen, and the order they are looked up in. */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
  @Test
  public void playScreenShowsServerLyricsThatFollowAndSeek() throws Exception {
    PlayActivity play = playScreen();
    play.musicService.pickMusic(Collections.singletonList(song("jp01")), 0);
    // Server lyrics are saved in the lyric folder under the song id.
    File saved = new File(DeviceUtils.getLyricDir() + "jp01");
    AppHost.await(() -> saved.exists() && "夏の雨".equals(line(play.mLrcView)));
    assertTrue(read(saved).startsWith("[00:00.00]夏の雨\n[00:02.00]窓をたたく音"));

    // Advancing the main looper by 4.5 s moves the highlight to the line in effect at that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
    assertEquals("きみの声が聞こえる", line(play.mLrcView));

    // The tap brings the lyrics up in place of the icon group.
    play.findViewById(R.id.fg).performClick();
    assertEquals(View.VISIBLE, play.mLrcView.getVisibility());
    // dragging the lyrics down to the first line seeks there
    touch(play.mLrcView, MotionEvent.ACTION_DOWN, 100);
    touch(play.mLrcView, MotionEvent.ACTION_MOVE, 400);
    touch(play.mLrcView, MotionEvent.ACTION_UP, 400);
    assertTrue(play.musicService.getCurrentPosition() < 1000);
    assertEquals("夏の雨", line(play.mLrcView));
    // a tap hides them again
    touch(play.mLrcView, MotionEvent.ACTION_DOWN, 100);
    touch(play.mLrcView, MotionEvent.ACTION_UP, 100);
    assertEquals(View.INVISIBLE, play.mLrcView.getVisibility());
    assertEquals(View.VISIBLE, play.mIconGroup.getVisibility());
  }

  @Test
  public void savedFileBeatsCacheWhichBeatsServerAndLyricUrlIsDownloaded() throws Exception {
    PlayActivity play = playScreen();
    // jp02 has both a saved file and a cache entry, and the saved text wins.
    Files.write(new File(DeviceUtils.getLyricDir() + "jp02").toPath(), "[00:00.00]saved".getBytes(StandardCharsets.UTF_8));
    DiskCache.getInstance(play).putObject("jp02", new LrcEntity("[00:00.00]cached 2"));
    DiskCache.getInstance(play).putObject("jp03", new LrcEntity("[00:00.00]cached 3"));
    MusicEntity withUrl = BaseApp.getInstance().configApi.api.search("海辺の手紙", 0).blockingFirst().getData().get(0); // a lyric file's URL as lrc
    play.musicService.pickMusic(Arrays.asList(song("jp02"), song("jp03"), withUrl), 0);
    AppHost.await(() -> "saved".equals(line(play.mLrcView)));

    // jp03 has only a cache entry, which is shown and then copied into the saved file.
    play.musicService.getNextMusic();
    File saved = new File(DeviceUtils.getLyricDir() + "jp03");
    AppHost.await(() -> "cached 3".equals(line(play.mLrcView)) && saved.exists());
    assertEquals("[00:00.00]cached 3", read(saved));

    // The third song's lyric URL is downloaded and saved under jp04, the id that search result
    // carries.
    play.musicService.getNextMusic();
    AppHost.await(() -> "海辺の手紙".equals(line(play.mLrcView)));
    assertTrue(read(new File(DeviceUtils.getLyricDir() + "jp04")).endsWith("ちいさな言葉"));
  }

  @Test
  public void lyricCacheRewritesAKeyInPlaceAndStopsAtItsLimit() throws Exception {
    File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "limited");
    dir.mkdirs();
    Files.write(new File(dir, "seed").toPath(), new byte[10]);
    DiskCache cache = new DiskCache(dir, 100, Integer.MAX_VALUE);
    // The folder already holds a 10-byte file. Writing jp01 twice must then leave one 60-byte
    // file, not 120 bytes.
    AppHost.await(() -> cache.diskStore.fileCount.get() == 1); // the folder's scan is done
    cache.putBytes("jp01", new byte[60]);
    cache.putBytes("jp01", new byte[60]);
    assertEquals(60, cache.diskStore.fileFor("jp01").length());
    // a value larger than the whole cache is stored after the rest is evicted
    Thread big = new Thread(() -> cache.putBytes("jp02", new byte[150]));
    // A daemon thread with a 5 s join bounds the wait, so a put that never returns fails the check
    // instead of hanging the run.
    big.setDaemon(true);
    big.start();
    big.join(5000);
    assertFalse(big.isAlive());
  }

  /** The player screen as the mini player opens it, bound to the app's services, with no lyrics saved or cached yet. */
  static PlayActivity playScreen() {
    // Clearing the saved lyric folder and the lrcCache folder stops lyrics from an earlier test
    // from winning the lookup.
    DeviceUtils.deleteDir(new File(DeviceUtils.getLyricDir()));
    DeviceUtils.deleteDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), "lrcCache"));
    AppHost.server();
    AppHost.bindServices();
    PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
    AppHost.await(() -> play.musicService);
    return play;
  }

  /** A catalogue song as the server lists it. */
  static MusicEntity song(String id) {
    // For id jp05 the URLs are baseUrl/audio/jp05.wav and baseUrl/cover/jp05.png. The title is the
    // id, so singer lines read a-jp05.
    MusicEntity m = new MusicEntity();
    m.setId(id);
    m.setTitle(id);
    m.setAuthor("a");
    m.setUrl(AppHost.server().baseUrl() + "/audio/" + id + ".wav");
    m.setPic(AppHost.server().baseUrl() + "/cover/" + id + ".png");
    m.setIs_my("1");
    return m;
  }

  /** The line the lyric view highlights, or null when it has none. */
  static String line(LrcView view) {
    try {
      // times holds pairs whose element 1 is a position in texts, and current indexes times, so
      // the highlighted text is texts[times[current][1]].
      List<long[]> times = (List<long[]>) field(view, "times");
      int current = (Integer) field(view, "current");
      return times.isEmpty() ? null : ((List<String>) field(view, "texts")).get((int) times.get(current)[1]);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static Object field(LrcView view, String name) throws ReflectiveOperationException {
    // getDeclaredField looks only at LrcView itself, so these fields must be declared there.
    Field f = LrcView.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(view);
  }

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }

  private static void touch(View view, int action, float y) {
    // x stays at 10 and the time at 0, and only the action and y vary, which is enough for
    // vertical drags and taps.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
  }
}
