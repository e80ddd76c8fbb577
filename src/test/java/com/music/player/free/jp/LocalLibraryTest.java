/*
 * Drives the local library through its real screens under Robolectric. click taps a view and
 * returns the Intent that tap started, and open builds that screen so the next step can act on it.
 * Results are checked on screen through the depth-first find and row helpers, and in the greenDAO
 * session by counting JoinMusicList rows per list or per song. Device songs come from a fake media
 * provider that lists one row per file in app storage, so creating or deleting files changes what
 * a scan sees. Any step that depends on background work waits through AppHost.await instead of
 * asserting at once.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.box.music.jiemian.activity.AFirebaseSonglistDetailsActivity;
import com.box.music.jiemian.activity.ASonglistDetailsActivity;
import com.box.music.jiemian.activity.AddSonglistActivity;
import com.box.music.jiemian.activity.LLocalSonglistManagerActivity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.activity.MusicListActivity;
import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.jiemian.dialog.MusicEditDialog;

import app.config.AppConstants;
import app.util.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The local library on music.db — device scan, recent plays, favourites, playlists, bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class LocalLibraryTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Taken from BaseApp, so the test queries the app's own session rather than a copy of its data.
   */
  private final DaoSession db = BaseApp.getInstance().getDaoSession();
  /**
   * Titles put on the device, in creation order. Index i names the file i.mp3 and the media id 100
   * + i. The list only grows, so indices stay fixed even after files are deleted.
   */
  private final List<String> device = new ArrayList<>();

  @Before
  public void bind() {
    AppHost.bindServices();
  }

  @Test
  public void scanListsDeviceSongsAndDeleteRemovesFileRowsAndQueueEntry() throws Exception {
    // With no device songs the list shows its empty text instead of rows.
    MusicListActivity empty = scan();
    await(() -> find(empty, "曲がありません"));

    // Song A becomes 0.mp3 and Song B becomes 1.mp3.
    MusicListActivity list = scan("Song A", "Song B");
    File a = new File(list.musicAdapter.getItem(0).getUrl());
    // Playing the song adds a join row for it, so the delete below must clear joins and the play
    // queue as well as the file.
    click(row(find(list, "Song A")));
    await(() -> db.getJoinMusicListDao().count() > 0);
    click(row(find(list, "Song A")).findViewById(R.id.gu));
    click(dialog(list).getView().findViewById(R.id.hn));
    // The provider lists only files that exist, so once the file is gone its row drops out of the
    // next query.
    await(() -> !a.exists());
    assertEquals(Arrays.asList("Song B"), titles(list.musicAdapter.getData()));
    // joinsOf would fail on null, so Song A's MusicEntity must still load here, yet no join may
    // point at it any more.
    assertEquals(0, joinsOf(db.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Title.eq("Song A")).unique()));
    assertEquals(Arrays.asList("Song B"), titles(AppHost.playService.playlist));
    // each change of the media store reloads the rows it lists, once; none left shows the empty view
    deviceSong("Song C");
    // Song C is 2.mp3 with media id 102. notifyChange on the URI the cursor watches makes the open
    // list query again.
    app.getContentResolver().notifyChange(Media.EXTERNAL_CONTENT_URI, null);
    await(() -> find(list, "Song C"));
    assertEquals(Arrays.asList("Song B", "Song C"), titles(list.musicAdapter.getData()));
    // Removing the whole folder leaves the provider only the ringtone row, which the list skips as
    // not music, so the empty text comes back.
    DeviceUtils.deleteDir(app.getExternalFilesDir(null));
    app.getContentResolver().notifyChange(Media.EXTERNAL_CONTENT_URI, null);
    await(() -> find(list, "曲がありません"));
  }

  @Test
  public void recentPlaysOpenFromTheLocalTabNewestFirst() {
    MainActivity main = AppHost.start();
    ASonglistDetailsActivity online = online();
    // Each tap plays an online song and records it once in the recent list. Waiting for the count
    // keeps the two plays in order.
    click(row(find(online, "夏の雨")));
    await(() -> inList(AppConstants.RECENT_LIST_ID) == 1);
    click(row(find(online, "夜明けのベル")));
    await(() -> inList(AppConstants.RECENT_LIST_ID) == 2);
    // The local tab opens the recent list as a MusicListActivity, and its rows come newest first,
    // the reverse of play order.
    MusicListActivity recent = (MusicListActivity) open(click(main.localMusicFragment.getView().findViewById(R.id.d0)));
    await(() -> find(recent, "夏の雨"));
    assertEquals(Arrays.asList("夜明けのベル", "夏の雨"), titles(recent.musicAdapter.getData()));
  }

  @Test
  public void favouriteFromPlayerThenUnfavouriteFromTheMenu() {
    MainActivity main = AppHost.start();
    ASonglistDetailsActivity online = online();
    click(row(find(online, "夏の雨")));
    await(() -> inList(AppConstants.RECENT_LIST_ID) == 1);
    // The mini player opens PlayActivity. Its collection icon starts in one drawable and switches
    // to the other after the tap, and the favourites list then holds one song.
    PlayActivity player = (PlayActivity) open(click(online.playView.findViewById(R.id.hz)));
    await(() -> icon(player.mIvCollection) == R.drawable.f4);
    click(player.findViewById(R.id.go));
    await(() -> icon(player.mIvCollection) == R.drawable.f3);
    assertEquals(1, inList(AppConstants.FAVORITE_LIST_ID));

    // Before the tap that removes the favourite, the dialog's collection text must already read
    // quxiao_collection. This shows the dialog has loaded the song's favourite state.
    MusicListActivity favourites = (MusicListActivity) open(click(main.localMusicFragment.getView().findViewById(R.id.cq)));
    click(row(await(() -> find(favourites, "夏の雨"))).findViewById(R.id.gu));
    MusicEditDialog menu = dialog(favourites);
    await(() -> app.getString(R.string.quxiao_collection).equals(menu.mTvColl.getText().toString()));
    click(menu.getView().findViewById(R.id.hk));
    await(() -> inList(AppConstants.FAVORITE_LIST_ID) == 0);
  }

  @Test
  public void createIgnoresAnEmptyNameCountsDownAndRenames() {
    // Opened with an empty Intent, the screen makes a new list. Saving with no name keeps the
    // screen open.
    AddSonglistActivity add = open(AddSonglistActivity.class, new Intent());
    click(add.topBar.mTvRight);
    assertFalse(add.isFinishing());
    add.mEtView.setText("朝のリスト");
    // The five characters typed leave 15 on the counter.
    assertEquals("15", add.mTvNum.getText().toString());
    click(add.topBar.mTvRight);
    assertTrue(add.isFinishing());
    // local() is sorted by Sort and this is the only local list, so index 0 is the one just made.
    SongListEntity created = local().get(0);
    assertEquals("朝のリスト", created.getName());

    // INTENT_KEY 0 opens the details of a local list, found by its _id and titled by its name.
    ASonglistDetailsActivity details = open(ASonglistDetailsActivity.class, new Intent().putExtra("INTENT_KEY", 0)
        .putExtra("INTENT_KEY2", created.get_id()).putExtra("INTENT_KEY3", created.getName()));
    // The rename screen opens with the current name filled in. Saving updates the open details
    // title and the stored row, and adds no second list.
    AddSonglistActivity rename = (AddSonglistActivity) open(click(details.findViewById(R.id.hp)));
    assertEquals("朝のリスト", rename.mEtView.getText().toString());
    rename.mEtView.setText("夜のリスト");
    click(rename.topBar.mTvRight);
    await(() -> "夜のリスト".equals(details.mSonglistName.getText().toString()));
    assertEquals("夜のリスト", db.getSongListEntityDao().load(created.get_id()).getName());
    assertEquals(1, local().size());
  }

  @Test
  public void manageReordersByDragSavesAndDeletesChecked() {
    // newList gives A, B and C the sort values 0, 1 and 2.
    newList("A");
    newList("B");
    newList("C");
    LLocalSonglistManagerActivity manager = manager();
    RecyclerView rows = manager.mRecView;
    // Moving position 0 onto 1 gives B, A, C. Moving 1 onto 2 then gives B, C, A. Saving writes
    // that order back as Sort values.
    manager.adapter.onItemDragMoving(rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
    manager.adapter.onItemDragMoving(rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(2));
    click(manager.topBar.mTvRight);
    await(manager::isFinishing);
    assertEquals(Arrays.asList("B", "C", "A"), names(local()));

    // A fresh manager reads the saved order. Deleting with nothing checked only shows the
    // delete_hint toast.
    LLocalSonglistManagerActivity again = manager();
    assertEquals(Arrays.asList("B", "C", "A"), names(again.adapter.getData()));
    click(again.mDeleteView);
    assertEquals(app.getString(R.string.delete_hint), ShadowToast.getTextOfLatestToast());
    // After C's row is marked, deleting leaves B and A in their saved order.
    click(row(find(again, "C")).findViewById(R.id.cf));
    click(again.mDeleteView);
    await(again::isFinishing);
    assertEquals(Arrays.asList("B", "A"), names(local()));
  }

  @Test
  public void addOneSongThenTheQueueToAPlaylistWithoutDuplicates() {
    // Mix starts empty. The loop adds the same song twice through the row's dialog and the list
    // picker, and the count stays 1 each time, so a repeat adds no second join.
    SongListEntity mix = newList("Mix");
    ASonglistDetailsActivity online = online();
    click(row(find(online, "夏の雨")));
    await(() -> inList(AppConstants.RECENT_LIST_ID) == 1);
    for (int i = 0; i < 2; i++) {
      click(row(find(online, "夏の雨")).findViewById(R.id.gu));
      LLocalSonglistManagerActivity pick = (LLocalSonglistManagerActivity) open(click(dialog(online).getView().findViewById(R.id.hl)));
      click(row(await(() -> find(pick, "Mix"))));
      await(pick::isFinishing);
      assertEquals(1, inList(mix.get_id()));
    }
    // Adding a song also sets the list's cover to that song's picture.
    assertEquals(online.musicListAdapter.getItem(0).getPic(), db.getSongListEntityDao().load(mix.get_id()).getPic());

    // A copy of the play queue goes to the picker as a parcelable list under INTENT_KEY 2, so a
    // single pick adds many songs at once.
    ArrayList<MusicEntity> queue = new ArrayList<>(AppHost.playService.playlist);
    LLocalSonglistManagerActivity batch = open(LLocalSonglistManagerActivity.class,
        new Intent().putExtra("INTENT_KEY", 2).putParcelableArrayListExtra("INTENT_KEY2", queue));
    click(row(await(() -> find(batch, "Mix"))));
    await(batch::isFinishing);
    // Mix ends with four joins in all, and its cover matches queue entry 3.
    assertEquals(4, inList(mix.get_id()));
    assertEquals(queue.get(3).getPic(), db.getSongListEntityDao().load(mix.get_id()).getPic());
  }

  @Test
  public void openLocalPlaylistPlayAndRemoveSongsUntilEmpty() throws Exception {
    // Mix gets 夏の雨 first and 夜明けのベル second, both catalogue songs stored by song().
    SongListEntity mix = newList("Mix");
    addTo(mix, song("夏の雨"));
    MusicEntity notMine = song("夜明けのベル");
    addTo(mix, notMine);
    MainActivity main = AppHost.start();
    ASonglistDetailsActivity details = (ASonglistDetailsActivity) open(click(row(await(() -> find(main.localMusicFragment.mRecLocalSonglist, "Mix")))));
    await(() -> find(details, "夏の雨"));
    // The details list shows the later join first.
    assertEquals(Arrays.asList("夜明けのベル", "夏の雨"), titles(details.musicListAdapter.getData()));
    click(row(find(details, "夏の雨")));
    // The tap starts that song at once, and 夏の雨 is catalogue id jp01.
    assertEquals("jp01", details.musicService.getCurrentMusic().getId());
    // a saved online song that is not the user's own plays from the server's host with its play key
    click(row(find(details, "夜明けのベル")));
    await(() -> (AppHost.server().baseUrl() + "/audio/jp05.wav?vkey=" + AppHost.server().vkey).equals(AppHost.playService.currentMusic.getUrl()));

    // Removing 夏の雨 leaves one join, and the cover falls back to the remaining song's picture.
    // Removing the last song clears the cover and shows the empty view.
    click(row(find(details, "夏の雨")).findViewById(R.id.gu));
    click(dialog(details).getView().findViewById(R.id.hn));
    await(() -> inList(mix.get_id()) == 1);
    await(() -> notMine.getPic().equals(db.getSongListEntityDao().load(mix.get_id()).getPic()));
    click(row(find(details, "夜明けのベル")).findViewById(R.id.gu));
    click(dialog(details).getView().findViewById(R.id.hn));
    await(() -> "".equals(db.getSongListEntityDao().load(mix.get_id()).getPic()));
    assertEquals(View.VISIBLE, details.mEmpty.getVisibility());
  }

  @Test
  public void bookmarkAnOnlineListShowsOnTheLocalTabAndRemoveIt() {
    MainActivity main = AppHost.start();
    ASonglistDetailsActivity online = online();
    // The bookmark icon switches drawables after the tap, and the list then appears among the
    // local tab's saved online lists.
    await(() -> icon(online.mCollectionView) == R.drawable.f4);
    click(online.mCollectionViewGroup);
    await(() -> icon(online.mCollectionView) == R.drawable.f3);
    await(() -> find(main.localMusicFragment.mRecSonglist, "ドライブのうた"));

    // The pushed screen, opened for the same id jp-l1, finds the bookmark already saved. Removing
    // it there takes the list off the local tab and leaves no INTERNET-type row.
    AFirebaseSonglistDetailsActivity pushed = open(AFirebaseSonglistDetailsActivity.class,
        new Intent().putExtra("id", "jp-l1").putExtra("name", "ドライブのうた").putExtra("pic", "p"));
    await(() -> icon(pushed.mCollectionView) == R.drawable.f3);
    click(pushed.findViewById(R.id.hm));
    await(() -> icon(pushed.mCollectionView) == R.drawable.f4);
    await(() -> find(main.localMusicFragment.mRecSonglist, "ドライブのうた") == null);
    assertEquals(0, db.getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties.Type.eq("INTERNET")).count());
  }

  @Test
  public void recentKeepsTheThirtyNewestAndDropsSongsInNoOtherList() throws Exception {
    // Thirty-two songs, S0 to S31, two more than the recent list keeps.
    String[] songs = new String[32];
    for (int i = 0; i < songs.length; i++) {
      songs[i] = "S" + i;
    }
    MusicListActivity list = scan(songs);
    // S0 becomes a favourite first, so it is still in a second list when the recent list drops it.
    click(row(find(list, "S0")).findViewById(R.id.gu));
    click(dialog(list).getView().findViewById(R.id.hk));
    await(() -> inList(AppConstants.FAVORITE_LIST_ID) == 1);
    // Play S0, then step to the next song 31 times. Each round waits until the playing song is the
    // newest recent entry, so all 32 are recorded once and in order.
    click(row(find(list, "S0")));
    for (int i = 1; i < songs.length; i++) {
      await(() -> AppHost.playService.currentMusic.getTitle().equals(newestRecent()));
      click(list.playView.findViewById(R.id.gy));
    }
    await(() -> "S31".equals(newestRecent()));
    // Replaying S5 moves it to the front instead of adding a second entry.
    click(row(find(list, "S5")));
    await(() -> "S5".equals(newestRecent()));

    // Expected order: S5, then S31 down to S2 without S5. That is 1 + 29 = 30 titles, and S0 and
    // S1, the oldest plays, have fallen out.
    List<String> expected = new ArrayList<>(Arrays.asList("S5"));
    for (int i = 31; i > 1; i--) {
      if (i != 5) {
        expected.add("S" + i);
      }
    }
    // INTENT_KEY 1 opens the recent list directly.
    MusicListActivity recent = open(MusicListActivity.class, new Intent().putExtra("INTENT_KEY", 1));
    await(() -> find(recent, "S5"));
    assertEquals(expected, titles(recent.musicAdapter.getData()));
    // Of the two dropped songs only S0 keeps its MusicEntity row, since the favourites list still
    // holds it. S1 was in no other list and is gone.
    assertEquals(Arrays.asList("S0"), titles(db.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Title.in("S0", "S1")).list()));
  }

  @Test
  public void deletingAPlaylistDropsItsJoinsSoItsSongsCanStillBeDeleted() throws Exception {
    SongListEntity mix = newList("Mix");
    MusicListActivity list = scan("Song A");
    File a = new File(list.musicAdapter.getItem(0).getUrl());
    click(row(find(list, "Song A")).findViewById(R.id.gu));
    // Song A joins Mix through its row's dialog and the list picker.
    LLocalSonglistManagerActivity pick = (LLocalSonglistManagerActivity) open(click(dialog(list).getView().findViewById(R.id.hl)));
    click(row(await(() -> find(pick, "Mix"))));
    await(() -> inList(mix.get_id()) == 1);

    LLocalSonglistManagerActivity manager = manager();
    // Deleting Mix from the manager must also remove its join rows.
    click(row(find(manager, "Mix")).findViewById(R.id.cf));
    click(manager.mDeleteView);
    await(manager::isFinishing);
    assertEquals(0, inList(mix.get_id()));

    // With no join left, the song's delete goes through to the file.
    click(row(find(list, "Song A")).findViewById(R.id.gu));
    click(dialog(list).getView().findViewById(R.id.hn));
    await(() -> !a.exists());
  }

  /**
   * Join ids grow with each insert, so the highest-Id join in the recent list is the latest play.
   * Gives that song's title, or null when the list is empty.
   */
  private String newestRecent() {
    List<JoinMusicList> newest = db.getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(AppConstants.RECENT_LIST_ID))
        .orderDesc(JoinMusicListDao.Properties.Id).limit(1).list();
    return newest.isEmpty() ? null : db.getMusicEntityDao().load(newest.get(0).getMId()).getTitle();
  }

  /**
   * Starts the server first so the screen can load. Opens the online list jp-l1 from a
   * SongListEntity holding only its id and name, and returns once 夏の雨 is shown.
   */
  private ASonglistDetailsActivity online() {
    AppHost.server();
    SongListEntity list = new SongListEntity();
    list.setId("jp-l1");
    list.setName("ドライブのうた");
    ASonglistDetailsActivity online = open(ASonglistDetailsActivity.class, new Intent().putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", list));
    await(() -> find(online, "夏の雨"));
    return online;
  }

  /** MusicListActivity(0) once the storage permission is granted and MediaStore holds these songs (files under app storage). */
  private MusicListActivity scan(String... titles) throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    for (String title : titles) {
      deviceSong(title);
    }
    // Registered under the media authority. Its query ignores the URI, projection, selection and
    // order, and always builds rows from the files present at that moment.
    ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
      @Override public boolean onCreate() { return true; }
      @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        MatrixCursor cursor = new MatrixCursor(new String[] {Media.IS_MUSIC, Media.DURATION, Media._ID, Media.TITLE,
            Media.ARTIST, Media.ALBUM, Media.ALBUM_ID, Media.DATA, Media.DISPLAY_NAME, Media.SIZE});
        // The first row is a ringtone with IS_MUSIC 0, so every scan checks that non-music rows
        // are left out.
        cursor.addRow(new Object[] {0, 9, 99, "Ringtone", "", "", 1, "/r.ogg", "r.ogg", 1});
        for (int i = 0; i < device.size(); i++) {
          File file = new File(app.getExternalFilesDir(null), i + ".mp3");
          // Only files that still exist are listed, which is how deleting a song's file removes
          // its row.
          if (file.exists()) {
            cursor.addRow(new Object[] {1, 1000, 100 + i, device.get(i), "Ann", "Al", 1, file.getPath(), file.getName(), 3});
          }
        }
        // The cursor watches EXTERNAL_CONTENT_URI, so notifyChange there reaches the open list.
        cursor.setNotificationUri(app.getContentResolver(), Media.EXTERNAL_CONTENT_URI);
        return cursor;
      }
      @Override public String getType(Uri u) { return null; }
      @Override public Uri insert(Uri u, ContentValues v) { return null; }
      @Override public int delete(Uri u, String s, String[] a) { return 0; }
      @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    });
    MusicListActivity list = open(MusicListActivity.class, new Intent().putExtra("INTENT_KEY", 0));
    // With no titles there is nothing to wait for. Otherwise the scan waits for the first title's
    // row.
    await(() -> titles.length == 0 || find(list, titles[0]) != null);
    assertNull(find(list, "Ringtone"));
    return list;
  }

  /** A song put on the device: its file under app storage, listed by MediaStore while the file is there. */
  private void deviceSong(String title) throws Exception {
    // The file is named by the current size of device, so a title's index and file name always
    // match. For example, the third song added becomes 2.mp3.
    new File(app.getExternalFilesDir(null), device.size() + ".mp3").createNewFile();
    device.add(title);
  }

  private LLocalSonglistManagerActivity manager() {
    // INTENT_KEY 0 opens the manager over the local lists. The wait needs at least one row, so
    // callers create a list first.
    LLocalSonglistManagerActivity manager = open(LLocalSonglistManagerActivity.class, new Intent().putExtra("INTENT_KEY", 0));
    await(() -> manager.adapter.getData().size() > 0);
    return manager;
  }

  private SongListEntity newList(String name) {
    SongListEntity list = new SongListEntity();
    list.setName(name);
    list.setType("LOCAL");
    // Sort is the current count of local lists, which puts the new list last. greenDAO's insert
    // then fills in its _id for the caller.
    list.setSort(local().size());
    db.getSongListEntityDao().insert(list);
    return list;
  }

  /** The catalogue's song with this title, saved as a playlist's song. */
  private MusicEntity song(String title) {
    AppHost.server();
    // Takes the first search hit from the app's own api, which needs the server started just
    // above.
    MusicEntity song = BaseApp.getInstance().configApi.api.search(title, 0).blockingFirst().getData().get(0);
    song.setIsLocalSonglist(true);
    db.getMusicEntityDao().insert(song);
    return song;
  }

  private void addTo(SongListEntity list, MusicEntity song) {
    // A null id lets the database assign the next one, keeping join ids in insertion order for
    // newestRecent.
    db.getJoinMusicListDao().insert(new JoinMusicList(null, list.get_id(), song.get_id()));
  }

  private List<SongListEntity> local() {
    // Clearing the session's cached entities makes the query return names and sort values as
    // stored now, not objects loaded earlier in the test.
    db.clear();
    return db.getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties.Type.eq("LOCAL"))
        .orderAsc(SongListEntityDao.Properties.Sort).list();
  }

  private long inList(long listId) {
    return db.getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(listId)).count();
  }

  private long joinsOf(MusicEntity song) {
    return db.getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.MId.eq(song.get_id())).count();
  }

  private static List<String> titles(List<MusicEntity> songs) {
    List<String> titles = new ArrayList<>();
    for (MusicEntity song : songs) {
      titles.add(song.getTitle());
    }
    return titles;
  }

  private static List<String> names(List<SongListEntity> lists) {
    List<String> names = new ArrayList<>();
    for (SongListEntity list : lists) {
      names.add(list.getName());
    }
    return names;
  }

  private static MusicEditDialog dialog(FragmentActivity activity) {
    // Each screen shows MusicEditDialog under its own simple class name as the tag. The second
    // wait is for the dialog's view, which exists only once the fragment is created.
    MusicEditDialog dialog = await(() -> (MusicEditDialog) activity.getSupportFragmentManager().findFragmentByTag(activity.getClass().getSimpleName()));
    await(dialog::getView);
    return dialog;
  }

  private static int icon(ImageView view) {
    // The resource id the drawable was made from, or 0 when there is none, so it can be compared
    // with R.drawable values.
    return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  /** Taps the view; answers the Intent of the screen the tap starts, if any. */
  private Intent click(View view) {
    // Clearing first means only an activity this tap starts is returned, or null when it starts
    // none.
    shadowOf(app).clearNextStartedActivities();
    view.performClick();
    // A condition that holds at once gives pending work a chance to run before the started Intent
    // is read.
    AppHost.await(() -> true);
    return shadowOf(app).getNextStartedActivity();
  }

  private static Activity open(Intent intent) {
    try {
      // Builds the screen named by the Intent's component, so a tap's Intent can be opened
      // directly.
      return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private static <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup() takes the activity through create, start and resume, so its views exist on return.
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    AppHost.await(() -> true);
    return activity;
  }

  private static TextView find(Activity activity, String text) {
    return find(activity.getWindow().getDecorView(), text);
  }

  /** The visible text view showing exactly this text, or null. */
  private static TextView find(View view, String text) {
    // Subtrees that are not VISIBLE are skipped, so hidden empty views never match.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    // Depth-first over the children, returning the first exact match.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      TextView found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The list row holding this view. */
  private static View row(View view) {
    // Climbs parents up to the direct child of a RecyclerView, which is the row. The view must lie
    // inside one.
    return view.getParent() instanceof RecyclerView ? view : row((View) view.getParent());
  }

  private static <T> T await(Supplier<T> value) {
    return AppHost.await(value);
  }
}
