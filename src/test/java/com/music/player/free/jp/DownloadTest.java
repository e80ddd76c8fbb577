/*
 * Exercises the download features under Robolectric against MusboxServer. Before each test, fresh
 * services are bound, storage permission is granted, and a page of popular songs is fetched. Tests
 * then drive activities and dialogs while AppHost.await pumps the main looper until downloads
 * settle. A song counts as downloaded when DService's taskMap no longer holds it and okdownload's
 * StatusUtil finds its file complete. One test serves a song from a local socket that cuts each
 * response short until allowed, to leave an unfinished download behind.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;
import app.util.Prefs;

import com.box.music.IDownloadAidlInterface;
import com.box.music.IDownloadListener;
import com.box.music.IMyAidlInterface;
import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.DActivity;
import com.box.music.jiemian.activity.MusicListActivity;
import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.jiemian.activity.PopleDetailsActivity;
import com.box.music.jiemian.activity.PopleListActivity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.box.music.jiemian.dialog.RatingDialog;
import com.box.music.jiemian.fragment.DListFragment;
import com.liulishuo.okdownload.StatusUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Downloads: from the player and the options menu, the download manager, the options menu per row type. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
  private BaseApp app;
  /**
   * Songs from the popular list, fetched anew for each test; the tests use separate indexes (0, 2,
   * 5, 6, 7, 9, 10, 11).
   */
  private List<MusicEntity> songs;

  @Before
  public void fresh() throws Exception {
    app = BaseApp.getInstance();
    Prefs.putValue(app, "MUMA", true); // media_type 2: downloads shown
    app.adEntity = null;
    AppHost.server();
    // Runs before every test, so each test works with new PlayService and DService instances.
    AppHost.bindServices();
    // Granted up front so the app's permission checks pass without a prompt.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // blockingFirst waits for the server's answer, so songs is filled before any test body runs.
    songs = app.configApi.api.getPopularSongs("jp", 1, 0, 2).blockingFirst().getData();
  }

  @Test
  public void downloadFromThePlayerIsReportedSavedAndCountedOnce() throws Exception {
    // The second click comes after the file is complete and must only report download_ed;
    // DOWNLOAD_COUNT stays at 9 both times, so a repeat takes no quota.
    PlayActivity play = player(0);
    MusicEntity song = play.currentMusic;
    click(play.findViewById(R.id.gt));
    assertEquals(app.getString(R.string.download_toast), ShadowToast.getTextOfLatestToast());
    assertEquals(9, Prefs.getInt(app, "DOWNLOAD_COUNT", 0));
    // Waits for three things: the server logging the song id followed by |2, the file complete,
    // and the player's download icon switched.
    AppHost.await(() -> AppHost.server().operations.contains(song.getId() + "|2") && downloaded(song) && shows(play.mIvDownload, R.drawable.fe));
    click(play.findViewById(R.id.gt));
    assertEquals(app.getString(R.string.download_ed), ShadowToast.getTextOfLatestToast());
    assertEquals(9, Prefs.getInt(app, "DOWNLOAD_COUNT", 0));
  }

  @Test
  public void quotaComesFromRewardTimeResetsOnANewDayAndTheRewardOfferGrantsNothing() throws Exception {
    app.getAdEntity().reward_time = 4;
    // used up on this day number of an earlier month, as a day-of-month key would have it
    Prefs.putValue(app, "NEW_DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    // A count of 0 with a stale date key is reset on the first download; the expected 3 is
    // reward_time 4 less the one download just started.
    Prefs.putValue(app, "DOWNLOAD_COUNT", 0);
    PlayActivity play = player(2);
    click(play.findViewById(R.id.gt));
    assertEquals(3, Prefs.getInt(app, "DOWNLOAD_COUNT", 0));
    // the options menu keys the date as the player does: no second reset on the same date
    click(play.findViewById(R.id.gy));
    click(menu(play, play.findViewById(R.id.gu)).mDoanload);
    // From 3 to 2: the menu download takes one more without another reset, since the stored date
    // now matches today.
    assertEquals(2, Prefs.getInt(app, "DOWNLOAD_COUNT", 0));
    // the rating prompt when the count reaches the quota less 3
    Prefs.putValue(app, "DOWNLOAD_COUNT", 2);
    click(play.findViewById(R.id.gy));
    click(play.findViewById(R.id.gt));
    assertTrue(play.getSupportFragmentManager().findFragmentByTag("PlayActivity") instanceof RatingDialog);
    // used up: the rewarded video is offered; no ad is ever had, so nothing downloads
    Prefs.putValue(app, "DOWNLOAD_COUNT", 0);
    click(play.findViewById(R.id.gy));
    MusicEntity song = play.currentMusic;
    click(play.findViewById(R.id.gt));
    // The offer is the latest dialog, and its message must be download_reward2.
    AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.download_reward2), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
    click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(app.getString(R.string.no_ad), ShadowToast.getTextOfLatestToast());
    // Accepting the offer without any ad shows no_ad, leaves the count at 0, and adds no task for
    // the song.
    assertEquals(0, Prefs.getInt(app, "DOWNLOAD_COUNT", -1));
    assertFalse(AppHost.downloadService.taskMap.containsKey(song.getId()));
    // with ad_reward 0 the quota does not stop downloads
    app.getAdEntity().ad_reward = 0;
    click(play.findViewById(R.id.gt));
    // The count still drops, to -1, and the download goes ahead anyway.
    assertEquals(-1, Prefs.getInt(app, "DOWNLOAD_COUNT", 0));
    AppHost.await(() -> downloaded(song));
  }

  @Test
  public void downloadManagerListsPlaysPausesResumesAndMovesFinishedSongs() throws Exception {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // okdownload reports progress at most every 3 s
    MusicEntity done = songs.get(5), partial = songs.get(6);
    new File(AppConstants.DOWNLOAD_DIR + partial.getId()).delete(); // none left by another test
    AtomicBoolean whole = new AtomicBoolean();
    // gated serves partial's audio in halves until whole is set, so partial breaks off midway
    // while done completes normally.
    ServerSocket http = gated(partial, whole);
    downloads().addTask(done);
    downloads().addTask(partial);
    // For partial, leaving taskMap without completing means its download broke off.
    AppHost.await(() -> downloaded(done) && !AppHost.downloadService.taskMap.containsKey(partial.getId()));
    DActivity manager = Robolectric.buildActivity(DActivity.class, new Intent(app, DActivity.class)).setup().get();
    DListFragment finished = manager.firstFragment, unfinished = manager.secondFragment;
    // The manager's first fragment lists finished songs and the second lists unfinished ones; each
    // must show one row before the checks.
    AppHost.await(() -> ids(finished).size() == 1 && ids(unfinished).size() == 1);
    assertEquals(done.getId(), ids(finished).get(0));
    assertEquals(partial.getId(), ids(unfinished).get(0));
    // one tap restarts the broken download; its first report, "0K/size", is keyed by the song id as the rows are
    List<String> reports = new CopyOnWriteArrayList<>();
    downloads().addListener(new IDownloadListener.Stub() {
      @Override public void onDownloadError(String key) {}
      @Override public void onDownloadComplete(String key) {}
      @Override public void onDownloadProgress(String key, int progress, String sizeAll) { reports.add(key + "|" + sizeAll); }
    });
    // Tapping the unfinished row re-adds the task, which taskMap shows at once.
    tap(unfinished.mRecView, 0);
    assertTrue(AppHost.downloadService.taskMap.containsKey(partial.getId()));
    // The row text gains a slash once the first size report arrives.
    AppHost.await(() -> row(unfinished.mRecView, 0).contains("/"));
    assertTrue(reports.get(0).startsWith(partial.getId() + "|0K/"));
    click(unfinished.mHeading.findViewById(R.id.fu));
    assertEquals(app.getString(R.string.start_download), unfinished.mTvDown.getText().toString());
    // After the heading click, the label reads start_download and taskMap is empty, so every task
    // has stopped.
    assertTrue(AppHost.downloadService.taskMap.isEmpty());
    // From now on the server sends full ranges, so the same heading click resumes the song and it
    // moves to the finished list.
    whole.set(true);
    click(unfinished.mHeading.findViewById(R.id.fu));
    AppHost.await(() -> ids(finished).size() == 2 && ids(unfinished).isEmpty());
    // play all, play one: from the downloaded files
    click(finished.mHeadEd.findViewById(R.id.ft));
    assertEquals(done.getId(), AppHost.playService.currentMusic.getId());
    assertEquals(6000, AppHost.playService.player.getDuration());
    tap(finished.mRecView, 1);
    assertEquals(partial.getId(), AppHost.playService.currentMusic.getId());
    assertEquals(6000, AppHost.playService.player.getDuration());
    // remove one through its menu
    MusicEditDialog menu = menu(manager, finished.mRecView.getChildAt(0).findViewById(R.id.gu));
    assertEquals(View.VISIBLE, menu.mDelete.getVisibility());
    click(menu.mDelete);
    // Deleting the first finished row leaves only partial listed; the playlist in the database
    // catches up afterwards, hence the await.
    assertEquals(List.of(partial.getId()), ids(finished));
    AppHost.await(() -> app.getDaoSession().getSongListEntityDao().load(AppConstants.DOWNLOAD_LIST_ID).getMusicEntities().size() == 1);
    // Closing the socket ends the server thread's accept loop.
    http.close();
  }

  @Test
  public void completedOrUnfinishedIsOkdownloadsStatusOfTheFile() throws Exception {
    MusicEntity kept = songs.get(7), deleted = songs.get(10), missing = songs.get(11);
    // The URL moves to a /nothing/ path on the server, and the song is expected among the
    // unfinished ones.
    missing.setUrl(AppHost.server().baseUrl() + "/nothing/" + missing.getId());
    for (MusicEntity song : List.of(kept, deleted, missing)) {
      downloads().addTask(song);
    }
    // Only kept and deleted are awaited; missing is never expected to complete.
    AppHost.await(() -> downloaded(kept) && downloaded(deleted));
    // Removing a finished file must move its song to the unfinished list, so the lists follow the
    // file's state rather than the task record.
    assertTrue(new File(AppConstants.DOWNLOAD_DIR + deleted.getId()).delete());
    DActivity manager = Robolectric.buildActivity(DActivity.class, new Intent(app, DActivity.class)).setup().get();
    AppHost.await(() -> ids(manager.firstFragment).equals(List.of(kept.getId())) && ids(manager.secondFragment).size() == 2);
    assertTrue(ids(manager.secondFragment).containsAll(List.of(deleted.getId(), missing.getId())));
  }

  @Test
  public void optionsMenuPerRowType() throws Exception {
    PlayActivity play = player(9);
    MusicEntity song = play.currentMusic;
    // type 1, the player's: singer, lyrics and volume rows, no delete
    MusicEditDialog menu = menu(play, play.findViewById(R.id.gu));
    for (View row : List.of(menu.mSinger, menu.mLrcView, menu.mSeekbar, menu.mDoanload)) {
      assertEquals(View.VISIBLE, row.getVisibility());
    }
    assertEquals(View.GONE, menu.mDelete.getVisibility());
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    // Drags the seekbar from its thumb to its right edge; the music stream must then be at maximum
    // volume.
    float y = menu.mSeekbar.getHeight() / 2f;
    menu.mSeekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, menu.mSeekbar.thumbX, y, 0));
    menu.mSeekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, menu.mSeekbar.getWidth(), y, 0));
    assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    click(menu.getDialog().findViewById(R.id.hk));
    AppHost.await(() -> shows(play.mIvCollection, R.drawable.f3));
    click(menu(play, play.findViewById(R.id.gu)).mSinger);
    // The singer row starts an activity carrying the song's author under INTENT_KEY.
    assertEquals(song.getAuthor(), shadowOf(app).getNextStartedActivity().getStringExtra("INTENT_KEY"));
    click(menu(play, play.findViewById(R.id.gu)).mDoanload);
    assertEquals(app.getString(R.string.download_toast), ShadowToast.getTextOfLatestToast());
    AppHost.await(() -> AppHost.server().operations.contains(song.getId() + "|2") && downloaded(song) && shows(play.mIvDownload, R.drawable.fe));
    // type 0, a singer's song row: play next, add to a playlist, share
    PopleListActivity singers = Robolectric.buildActivity(PopleListActivity.class, new Intent(app, PopleListActivity.class)).setup().get();
    tap(singers.mRecView, 0);
    PopleDetailsActivity singer = Robolectric.buildActivity(PopleDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    // More than two rows must exist before row 2 can be opened.
    AppHost.await(() -> singer.mRecView.getChildCount() > 2);
    MusicEntity other = singer.musicAdapter.getItem(2);
    menu = menu(singer, singer.mRecView.getChildAt(2).findViewById(R.id.gu));
    assertEquals(View.GONE, menu.mSinger.getVisibility());
    assertEquals(View.GONE, menu.mDelete.getVisibility());
    click(menu.getDialog().findViewById(R.id.hx));
    // The slot right after playIndex must hold the chosen song.
    assertEquals(other.getId(), AppHost.playService.playlist.get(AppHost.playService.playIndex + 1).getId());
    click(menu(singer, singer.mRecView.getChildAt(2).findViewById(R.id.gu)).getDialog().findViewById(R.id.hl));
    Intent lists = shadowOf(app).getNextStartedActivity();
    assertEquals(1, lists.getIntExtra("INTENT_KEY", 0));
    assertEquals(other.getId(), ((MusicEntity) lists.getParcelableExtra("INTENT_KEY2")).getId());
    click(menu(singer, singer.mRecView.getChildAt(2).findViewById(R.id.gu)).getDialog().findViewById(R.id.i0));
    // The share goes through a chooser, so the share intent itself is read from EXTRA_INTENT; its
    // text must end with the song's Share?id= link.
    Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Share?id=" + other.getId()));
    // type 3, a device song's row: delete, no download
    Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    ContentValues device = new ContentValues();
    device.put(MediaStore.Audio.Media.TITLE, "device");
    device.put(MediaStore.Audio.Media.IS_MUSIC, 1);
    app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, device);
    MusicListActivity local = Robolectric.buildActivity(MusicListActivity.class, new Intent(app, MusicListActivity.class).putExtra("INTENT_KEY", 0)).setup().get();
    // Waits for the one inserted song to be in the adapter and for a child at index 1, the row the
    // menu is opened from.
    AppHost.await(() -> local.musicAdapter.getData().size() == 1 && local.mRecView.getChildCount() > 1);
    menu = menu(local, local.mRecView.getChildAt(1).findViewById(R.id.gu));
    assertEquals(View.VISIBLE, menu.mDelete.getVisibility());
    assertEquals(View.GONE, menu.mDoanload.getVisibility());
    click(menu.mDelete);
    // Deleting removes the song from the adapter's data.
    assertTrue(local.musicAdapter.getData().isEmpty());
  }

  /**
   * Hands a copy of the songs to PlayService through its binder, starting at index, before the
   * player opens, so PlayActivity finds currentMusic already set.
   */
  private PlayActivity player(int index) throws Exception {
    ((IMyAidlInterface) AppHost.playService.onBind(null)).pickMusic(new ArrayList<>(songs), index);
    return Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class)).setup().get();
  }

  /**
   * Clicks the opener and polls the host's fragments. Only a resumed MusicEditDialog is returned,
   * so await keeps running the looper until the dialog is fully shown.
   */
  private static MusicEditDialog menu(FragmentActivity host, View opener) {
    click(opener);
    return AppHost.await(() -> {
      for (Fragment f : host.getSupportFragmentManager().getFragments()) {
        if (f instanceof MusicEditDialog && f.isResumed()) return (MusicEditDialog) f;
      }
      return null;
    });
  }

  private static IDownloadAidlInterface downloads() {
    // The binder is fetched on each call and cast straight to the AIDL interface, which works
    // because it is the in-process binder object.
    return (IDownloadAidlInterface) AppHost.downloadService.onBind(null);
  }

  private static boolean downloaded(MusicEntity song) {
    // Requires both: no task still queued for the id, and okdownload marking the file named by the
    // id under DOWNLOAD_DIR complete.
    return !AppHost.downloadService.taskMap.containsKey(song.getId()) && StatusUtil.isCompleted(song.getUrl(), AppConstants.DOWNLOAD_DIR, song.getId());
  }

  /** Serves the song's audio by ranges; until allowed, half of each range asked and then a broken connection. */
  private static ServerSocket gated(MusicEntity song, AtomicBoolean whole) throws Exception {
    // The whole audio is read from the song's current URL first, so the local server can cut it at
    // any offset.
    byte[] audio;
    try (InputStream in = new URL(song.getUrl()).openStream()) {
      audio = in.readAllBytes();
    }
    // Port 0 lets the system pick a free port; the socket listens on loopback only, with a backlog
    // of 50.
    ServerSocket http = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    new Thread(() -> {
      while (!http.isClosed()) {
        try (Socket client = http.accept()) {
          BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
          String request = in.readLine();
          int from = 0, to = audio.length - 1;
          // Headers are read up to the blank line. A Range header sets from and to, and an open
          // end keeps the last byte. Without one, the range is the whole file, 0 to length - 1.
          for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
            Matcher range = Pattern.compile("(?i)range: bytes=(\\d+)-(\\d*)").matcher(line);
            if (range.matches()) {
              from = Integer.parseInt(range.group(1));
              to = range.group(2).isEmpty() ? to : Integer.parseInt(range.group(2));
            }
          }
          OutputStream out = client.getOutputStream();
          // Always answers 206 with the full range in Content-Range and Content-Length, even when
          // fewer bytes follow; Connection: close makes every request use a new connection.
          out.write(("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + audio.length
              + "\r\nContent-Length: " + (to - from + 1) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
          // A HEAD request gets headers only.
          if (!request.startsWith("HEAD")) {
            // Until whole is set, only half the range is written: a request for bytes 0-999 gets
            // 500 bytes, and the client sees the stream end short.
            out.write(audio, from, whole.get() ? to - from + 1 : (to - from + 1) / 2);
          }
        } catch (Exception e) {
          // the connection or the server closed
        }
      }
    }).start();
    song.setUrl("http://127.0.0.1:" + http.getLocalPort() + "/" + song.getId() + ".wav");
    return http;
  }

  private static List<String> ids(DListFragment list) {
    List<String> ids = new ArrayList<>();
    // Before the adapter exists, the list counts as empty.
    if (list.adapter != null) {
      for (MusicEntity song : list.adapter.getData()) ids.add(song.getId());
    }
    return ids;
  }

  private static String row(RecyclerView list, int row) {
    // Returns an empty string until the row exists, so await can keep polling it.
    return list.getChildCount() > row ? ((TextView) list.getChildAt(row).findViewById(R.id.nd)).getText().toString() : "";
  }

  private static boolean shows(ImageView view, int drawable) {
    // Drawables are compared by constant state, since each getDrawable call returns a new object.
    return view.getDrawable() != null && view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
  }

  private static void tap(RecyclerView list, int row) {
    // Waits until the row is laid out before clicking it.
    AppHost.await(() -> list.getChildCount() > row);
    click(list.getChildAt(row));
  }

  private static void click(View view) {
    view.performClick();
    // Idling after each click runs the work the click posted, so checks made right afterwards see
    // its effect.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
