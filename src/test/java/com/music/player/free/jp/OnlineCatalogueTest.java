/*
 * Runs the online screens against the server: search from its tab and its own screen, Discover,
 * the three song feeds, the leaderboard, song lists, singers, a song list opened from a push,
 * search history and paging rules, and how response statuses are turned into data or errors.
 * Screens are opened with open(), which targets the Intent at the class. Screens the app launches
 * itself are opened with follow(), which takes the recorded start Intent. Rows are reached through
 * row(), which lays a list out at a fixed size first. Playback is checked through
 * AppHost.playService after services are bound, and ViewUtils.flattenResponse is tested directly
 * on built BaseResponse objects.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.music.playlist.LeaderSubscriber;
import app.util.HistoryDb;
import app.util.Prefs;
import app.util.ViewUtils;

import com.box.music.bean.BaseResponse;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.AFirebaseSonglistDetailsActivity;
import com.box.music.jiemian.activity.AInternetMusicListActivity;
import com.box.music.jiemian.activity.ASonglistDetailsActivity;
import com.box.music.jiemian.activity.LLeaderBoardActivity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.activity.PopleDetailsActivity;
import com.box.music.jiemian.activity.PopleListActivity;
import com.box.music.jiemian.activity.SonglistActivity;
import com.box.music.jiemian.activity.SousuoActivity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.box.music.jiemian.fragment.main.FindListFragment;
import com.box.music.jiemian.fragment.main.SearchFragment;
import com.box.music.service.PlayService;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search, Discover, the song feeds, leaderboard, song lists, singers and a list from a push, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCatalogueTest {

  /**
   * MUMA is set back to false after every test, so a value a test turns on cannot carry into the
   * next one.
   */
  @After
  public void tearDown() {
    Prefs.putValue(RuntimeEnvironment.getApplication(), "MUMA", false);
  }

  @Test
  public void searchTabAndScreen() {
    // The preference is set before MainActivity starts, so startup reads it.
    Prefs.putValue(RuntimeEnvironment.getApplication(), "MUMA", true);
    MainActivity main = AppHost.start();
    // Tab child 3 is the tab whose fragment is searchFragment.
    main.mTablayout.getChildAt(3).performClick();
    SearchFragment tab = main.searchFragment;
    // Waits for the hot tags to load before typing a search.
    AppHost.await(() -> tab.hotTags);
    tab.mEtView.setText("ミナト");
    tab.mEtView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    SousuoActivity search = follow(SousuoActivity.class);
    assertEquals("ミナト", search.mEtView.getText().toString());
    // Returns null until rows arrive, so await keeps polling; the keyword ミナト yields 4 rows.
    List<MusicEntity> rows = AppHost.await(() -> search.mAdapter.getData().isEmpty() ? null : search.mAdapter.getData());
    assertEquals(4, rows.size());
    // The typed keyword was recorded in the tab's history.
    assertEquals(List.of("ミナト"), tab.historyTags);
    row(search.mRecMusic, 1).performClick();
    // The tapped row's song becomes the service's current one once playback has started
    // asynchronously.
    assertEquals(rows.get(1).getId(), AppHost.await(() -> PlayService.getCurrentMusic(AppHost.playService)).getId());
    row(search.mRecMusic, 0).findViewById(R.id.gu).performClick();
    // Tapping gu on row 0 shows a MusicEditDialog tagged with the activity's simple name.
    AppHost.await(() -> search.getSupportFragmentManager().findFragmentByTag(SousuoActivity.class.getSimpleName()) instanceof MusicEditDialog);
    // The first hot tag is "夏". Tapping it fills the box and searches, and history lists newest
    // first: ["夏", "ミナト"].
    search.mHotFlow.getChildAt(0).performClick();
    assertEquals("夏", search.mEtView.getText().toString());
    assertEquals("夏の雨", AppHost.await(() -> search.mAdapter.getItem(0)).getTitle());
    assertEquals(List.of("夏", "ミナト"), search.mHistoryKeywords);
  }

  @Test
  public void discover() {
    MainActivity main = AppHost.start();
    FindListFragment find = main.findListFragment;
    // Waits for the three song lists; the singers are already expected at three when they arrive.
    AppHost.await(() -> find.songlistAdapter.getData().size() == 3);
    assertEquals(3, find.singerAdapter.getData().size());
    assertEquals(View.VISIBLE, find.mSingerTitle.getVisibility());
    assertNotNull(find.mDay.getDrawable());
    row(find.mRecSinger, 0).performClick();
    assertEquals("jp-s1", follow(PopleDetailsActivity.class).singer.getSinger_id());
    row(find.mRecSonglist, 1).performClick();
    ASonglistDetailsActivity list = follow(ASonglistDetailsActivity.class);
    // A list opened from Discover has listType 1. The leaderboard test expects 2.
    assertEquals(1, list.listType);
    assertEquals("jp-l2", list.songList.getId());
    find.mBgabanner.findViewById(R.id.gl).performClick();
    assertEquals("jp-l1", follow(ASonglistDetailsActivity.class).songList.getId());
    // shortcuts and screens are paired by index. The first three open AInternetMusicListActivity
    // with INTENT_KEY equal to the index (0, 1, 2).
    int[] shortcuts = {R.id.f5, R.id.f4, R.id.f2, R.id.f3, R.id.nc, R.id.ne};
    Class<?>[] screens = {AInternetMusicListActivity.class, AInternetMusicListActivity.class, AInternetMusicListActivity.class,
        LLeaderBoardActivity.class, PopleListActivity.class, SonglistActivity.class};
    for (int i = 0; i < shortcuts.length; i++) {
      // Drains the looper so the previous tap's work has finished before the next click.
      AppHost.await(() -> true);
      find.getView().findViewById(shortcuts[i]).performClick();
      // getNextStartedActivity removes the Intent it returns, so each pass reads only its own
      // shortcut's start.
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
      if (i < 3) {
        assertEquals(i, next.getIntExtra("INTENT_KEY", -1));
      }
    }
  }

  @Test
  public void songFeeds() {
    AppHost.server();
    AppHost.bindServices();
    // Expected item counts by feed type: 0 gives 5, 1 gives 8, 2 gives 30, each titled by the
    // string at the same index.
    int[] sizes = {5, 8, 30};
    int[] titles = {R.string.find_recommend, R.string.find_new_music, R.string.find_hot_music};
    for (int type = 0; type < 3; type++) {
      AInternetMusicListActivity feed = open(AInternetMusicListActivity.class, new Intent().putExtra("INTENT_KEY", type));
      AppHost.await(() -> !feed.musicListAdapter.getData().isEmpty());
      assertEquals(sizes[type], feed.musicListAdapter.getData().size());
      assertEquals(feed.getString(titles[type]), feed.topBar.mTvMidTitle.getText().toString());
      // Adapter position 0 is a header, so position 1 + type maps to data item type; for example,
      // type 2 taps position 3 and expects item 2 to play.
      row(feed.mRecView, 1 + type).performClick();
      assertEquals(feed.musicListAdapter.getItem(type).getId(), AppHost.await(() -> PlayService.getCurrentMusic(AppHost.playService)).getId());
    }
  }

  @Test
  public void leaderboard() {
    AppHost.server();
    AppHost.bindServices();
    LLeaderBoardActivity boards = open(LLeaderBoardActivity.class, new Intent());
    AppHost.await(() -> boards.adapter.getData().size() == 2);
    // Board 1 is "新曲ランキング", and its m6 text shows the title of the board's first song.
    View board = row(boards.mRecLeardeboard, 1);
    assertEquals("新曲ランキング", ((TextView) board.findViewById(R.id.n3)).getText().toString());
    assertEquals(boards.adapter.getItem(1).getData().get(0).getTitle(), ((TextView) board.findViewById(R.id.m6)).getText().toString());
    board.performClick();
    ASonglistDetailsActivity songs = follow(ASonglistDetailsActivity.class);
    assertEquals(2, songs.listType);
    AppHost.await(() -> songs.musicListAdapter.getData().size() == 4);
    // Song lists opened from the leaderboard (listType 2) keep mCollectionViewGroup invisible.
    assertEquals(View.INVISIBLE, songs.mCollectionViewGroup.getVisibility());
  }

  @Test
  public void songLists() {
    AppHost.server();
    AppHost.bindServices();
    SonglistActivity lists = open(SonglistActivity.class, new Intent());
    AppHost.await(() -> lists.mAdapter.getData().size() == 3);
    row(lists.mRecView, 2).performClick();
    ASonglistDetailsActivity detail = follow(ASonglistDetailsActivity.class);
    assertEquals("朝のカフェ", detail.mSonglistName.getText().toString());
    AppHost.await(() -> detail.musicListAdapter.getData().size() == 5);
    // After the five songs load, clicking cz plays the whole list from jp02 and queues all 5
    // songs.
    detail.clickView(detail.findViewById(R.id.cz));
    assertEquals("jp02", AppHost.await(() -> PlayService.getCurrentMusic(AppHost.playService)).getId());
    assertEquals(5, PlayService.getPlaylist(AppHost.playService).size());
  }

  @Test
  public void singers() {
    AppHost.server();
    AppHost.bindServices();
    PopleListActivity singers = open(PopleListActivity.class, new Intent());
    AppHost.await(() -> singers.singerAdapter.getData().size() == 3);
    row(singers.mRecView, 1).performClick();
    PopleDetailsActivity singer = follow(PopleDetailsActivity.class);
    assertEquals("ソラノ", singer.mSonglistName.getText().toString());
    AppHost.await(() -> singer.musicAdapter.getData().size() == 4);
    // The singer screen's cz plays from the singer's first song.
    singer.clickView(singer.findViewById(R.id.cz));
    assertEquals(singer.musicAdapter.getData().get(0).getId(), AppHost.await(() -> PlayService.getCurrentMusic(AppHost.playService)).getId());
  }

  @Test
  public void songListFromPush() {
    AppHost.server();
    AppHost.bindServices();
    // A push carries the list id, name and an empty pic.
    Intent push = new Intent().putExtra("id", "jp-l2").putExtra("name", "雨の日に").putExtra("pic", "");
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // newIntent hands the push to an already running MainActivity, which must start
    // ASonglistDetailsActivity for jp-l2.
    main.newIntent(push);
    ASonglistDetailsActivity detail = follow(ASonglistDetailsActivity.class);
    AppHost.await(() -> detail.musicListAdapter.getData().size() == 4);
    // The same extras with the OPEN_SONGLIST action open AFirebaseSonglistDetailsActivity
    // directly.
    AFirebaseSonglistDetailsActivity opened = open(AFirebaseSonglistDetailsActivity.class, new Intent(push).setAction("com.music.player.free.jp.OPEN_SONGLIST"));
    assertEquals("雨の日に", opened.mSonglistName.getText().toString());
    AppHost.await(() -> opened.musicAdapter.getData().size() == 4);
    // Back from this screen starts MainActivity and finishes itself.
    opened.onBackPressed();
    follow(MainActivity.class);
    assertTrue(opened.isFinishing());
  }

  @Test
  public void searchRules() {
    AppHost.server();
    AppHost.bindServices();
    SousuoActivity search = Robolectric.buildActivity(SousuoActivity.class).setup().get();
    HistoryDb history = HistoryDb.getInstance(search);
    search.clickView(search.findViewById(R.id.mo));
    // Eight searches with "b" repeated. History keeps six, newest first, and a repeat moves to the
    // front. After "g" the list is g f e d c b ("a" dropped); the second "b" gives b g f e d c.
    for (String word : new String[]{"a", "b", "c", "d", "e", "f", "g", "b"}) {
      search.mEtView.setText(word);
      search.clickView(search.findViewById(R.id.h6));
      AppHost.await(() -> true);
    }
    assertEquals(List.of("b", "g", "f", "e", "d", "c"), search.mHistoryKeywords);
    // A blank query is neither searched nor stored, so the database still holds 6 entries.
    search.mEtView.setText("  ");
    search.clickView(search.findViewById(R.id.h6));
    assertEquals(6, history.queryRecent("HISTORY").size());
    search.clickView(search.findViewById(R.id.mo));
    assertTrue(search.mHistoryKeywords.isEmpty());

    // An empty query only shows the search_hint toast.
    search.presenter.search("");
    assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
    search.mEtView.setText("zzz");
    search.clickView(search.findViewById(R.id.h6));
    // For "zzz" the adapter reports one item while getData() stays empty, and the results layout
    // remains visible.
    AppHost.await(() -> search.mAdapter.getItemCount() == 1);
    assertTrue(search.mAdapter.getData().isEmpty());
    assertEquals(View.VISIBLE, search.mSmartRefresh.getVisibility());
  }

  @Test
  public void pagingToTheEnd() {
    AppHost.server();
    AppHost.bindServices();
    AInternetMusicListActivity hot = open(AInternetMusicListActivity.class, new Intent().putExtra("INTENT_KEY", 2));
    AppHost.await(() -> hot.musicListAdapter.getData().size() == 30);
    // Scrolling far past the end triggers loading page 2, which adds one item, jp31, for 31 in
    // all.
    hot.mRecView.scrollBy(0, 100000);
    AppHost.await(() -> hot.musicListAdapter.getData().size() == 31);
    assertEquals(2, hot.page);
    assertEquals("jp31", hot.musicListAdapter.getItem(30).getId());
    // Scrolling up and back down again must not load another page: page stays 2 and the refresh
    // layout ends idle.
    hot.mRecView.scrollBy(0, -100);
    hot.mRecView.scrollBy(0, 100000);
    AppHost.await(() -> true);
    assertEquals(2, hot.page);
    assertEquals(RefreshState.None, hot.mSmartRefresh.getState());
  }

  @Test
  public void answerStatuses() {
    // Status 1 with data passes the data through. Status 1 with empty or null data fails with msg.
    // Status 700 fails with the message "700". Status 0 fails with msg, and an empty msg gives a
    // null error message.
    assertEquals(List.of("data"), flat(1, "ok", "data").assertComplete().values());
    flat(1, "ok", "").assertErrorMessage("ok");
    flat(1, "ok", null).assertErrorMessage("ok");
    flat(700, "closed", "data").assertErrorMessage("700");
    flat(0, "unknown song list", null).assertErrorMessage("unknown song list");
    assertNull(flat(0, "", null).errors().get(0).getMessage());
    // With no active network, even a good status-1 response fails with its msg.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    flat(1, "ok", "data").assertErrorMessage("ok");
  }

  @Test
  public void status700ClosesTheApp() {
    AppHost.server();
    AppHost.bindServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    LLeaderBoardActivity boards = open(LLeaderBoardActivity.class, new Intent());
    AppHost.await(() -> boards.adapter.getData().size() == 2);
    // A plain error only shows its message as a toast and leaves the screen open.
    new LeaderSubscriber(boards.presenter, boards, true).onError(new Exception("unknown"));
    assertEquals("unknown", ShadowToast.getTextOfLatestToast());
    assertFalse(boards.isFinishing());
    // The toast count is saved so the test can show that status 700 adds no toast.
    int toasts = ShadowToast.shownToastCount();
    Observable.just(response(700, "", null)).compose(ViewUtils::flattenResponse)
        .subscribe(new LeaderSubscriber(boards.presenter, boards, true));
    // Status 700 passed through flattenResponse to a LeaderSubscriber finishes both the
    // leaderboard and MainActivity.
    assertTrue(boards.isFinishing() && main.isFinishing());
    assertEquals(toasts, ShadowToast.shownToastCount());
  }

  @SuppressWarnings("unchecked")
  private static TestObserver<Object> flat(int status, String msg, Object data) {
    return ((Observable<Object>) ViewUtils.flattenResponse(Observable.just(response(status, msg, data)))).test();
  }

  private static BaseResponse<Object> response(int status, String msg, Object data) {
    BaseResponse<Object> response = new BaseResponse<>();
    response.status = status;
    response.msg = msg;
    response.data = data;
    return response;
  }

  private static <A extends Activity> A open(Class<A> screen, Intent intent) {
    // setClass points an Intent that only carries extras at the screen, within the application
    // context.
    return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
  }

  /** Opens the screen the app has just asked for, with the Intent it gave. */
  private static <A extends Activity> A follow(Class<A> screen) {
    // Polls until the app has recorded a start. Reading it consumes it, so each follow() sees only
    // the next start.
    Intent next = AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  /** The row at an adapter position (a header counts), the list laid out. */
  private static View row(RecyclerView list, int position) {
    // Without a measure and layout the RecyclerView binds no holders, and
    // findViewHolderForAdapterPosition returns null for positions that are not laid out.
    list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 360, 4000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }
}
