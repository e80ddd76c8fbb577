/*
 * Checks the app's start path and what its stored settings and server config switch on, all in
 * Robolectric. AppHost supplies the local server, the bound services and a started main screen.
 * Effects are read through shadows: the next started service or activity, the latest dialog or
 * toast, the last permission request, and the main screen's fragments. The config comes from the
 * server through LoadingActivity, is set straight into app.adEntity, or is rebuilt by getAdEntity
 * from preferences such as MUMA once adEntity is null. Helpers run the main looper after each tap
 * and before each dialog lookup, so posted work has landed before anything is asserted.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.config.AppConstants;
import app.util.Prefs;

import com.box.music.base.BaseApp;
import com.box.music.bean.ZAdEntity;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.box.music.jiemian.activity.AddSonglistActivity;
import com.box.music.jiemian.activity.LoadingActivity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.dialog.ATipDialog;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.box.music.jiemian.dialog.PermissDialog;
import com.box.music.jiemian.dialog.RatingDialog;
import com.box.music.service.DService;
import com.box.music.service.PlayService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start sequence, the stored config and its gates, prompts, storage permission and share. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
  private BaseApp app;

  @Before
  public void freshState() {
    app = BaseApp.getInstance();
  }

  @Test
  public void startOpensMainOnDiscoverAndWritesTheFirstRunListsOnce() {
    // the app's start on this test's data (Robolectric's ran with the previous test's preferences)
    app.onCreate();
    // The app's start launches PlayService and then DService. getNextStartedService hands them
    // back in that order, one per call.
    assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertEquals(DService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    // With the first install one day back, the start is expected to set SECONDARY but not
    // WEEKDARY.
    installedOn(LocalDate.now().minusDays(1));
    MainActivity main = AppHost.start();
    assertTrue(Prefs.getBoolean(app, "SECONDARY", false));
    assertFalse(Prefs.getBoolean(app, "WEEKDARY", false));
    // Without a server answer, the default config has ad_review 0 and FULL_AD_TIME is never
    // written. In the config test below, FULL_AD_TIME is stored as 0.
    assertEquals(0, app.getAdEntity().getAd_review());
    assertFalse(Prefs.getPrefs(app).contains("FULL_AD_TIME"));
    // There are four tabs, with the personal centre last, and the pager opens on item 1 rather
    // than item 0.
    assertEquals(4, main.mTablayout.getChildCount());
    assertEquals(app.getString(R.string.personal_center), tab(main, 3));
    assertEquals(1, main.mPager.getCurrentItem());
    SongListEntityDao lists = app.getDaoSession().getSongListEntityDao();
    assertEquals(app.getString(R.string.songlist_name_default), lists.load(AppConstants.FAVORITE_LIST_ID).getName());
    assertEquals(app.getString(R.string.songlist_name_download), lists.load(AppConstants.DOWNLOAD_LIST_ID).getName());
    assertEquals(app.getString(R.string.songlist_name_recent), lists.load(AppConstants.RECENT_LIST_ID).getName());
    // The favourite list is renamed and onCreate is run again. The name survives and the count
    // stays 3, so the first-run lists are written only when absent.
    lists.load(AppConstants.FAVORITE_LIST_ID).setName("renamed");
    lists.update(lists.load(AppConstants.FAVORITE_LIST_ID));
    app.onCreate();
    assertEquals("renamed", app.getDaoSession().getSongListEntityDao().load(AppConstants.FAVORITE_LIST_ID).getName());
    assertEquals(3, app.getDaoSession().getSongListEntityDao().count());
  }

  @Test
  public void configFromTheServerUnlocksSearchAndAdsThatNeverFill() {
    // The jp.naver.line.android package is installed first, because the last test shows the config
    // is requested only when it is present.
    shadowOf(app.getPackageManager()).installPackage(pkg("jp.naver.line.android"));
    AppHost.server();
    AppHost.bindServices();
    Robolectric.buildActivity(LoadingActivity.class).setup();
    ZAdEntity config = AppHost.await(() -> app.adEntity);
    // The intent LoadingActivity starts next is the one MainActivity is built from here.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.await(() -> shadowOf(app).getNextStartedActivity())).setup().get();
    // A config with media_type 2 and ad_review 1 sets MUMA. It also turns the fourth tab into
    // search and shows the find list's search field.
    assertEquals(2, config.getMedia_type());
    assertEquals(1, config.getAd_review());
    assertTrue(Prefs.getBoolean(app, "MUMA", false));
    assertEquals(app.getString(R.string.search), tab(main, 3));
    assertEquals(View.VISIBLE, main.findListFragment.mSearch.getVisibility());
    // The default of -1 tells a stored 0 apart from a missing key.
    assertEquals(0L, Prefs.getPrefs(app).getLong("FULL_AD_TIME", -1));
  }

  @Test
  public void reservedPlaylistNamesSetAndClearTheSwitch() {
    AppHost.bindServices();
    newPlaylist(app.getString(R.string.wefound_music));
    assertTrue(Prefs.getBoolean(app, "MUMA", false));
    // Nulling adEntity makes getAdEntity build a fresh config. It gets media_type 2 while MUMA is
    // set and 1 once MUMA is cleared.
    app.adEntity = null;
    assertEquals(2, app.getAdEntity().getMedia_type());
    newPlaylist(app.getString(R.string.wefound_close));
    assertFalse(Prefs.getBoolean(app, "MUMA", false));
    app.adEntity = null;
    assertEquals(1, app.getAdEntity().getMedia_type());
  }

  @Test
  public void ratingOnTheSecondStartAndUpdateCheckOnMine() {
    // The first start shows no rating dialog, and the second start of the main screen does.
    assertNull(dialog(AppHost.start(), RatingDialog.class));
    MainActivity second = startMain();
    RatingDialog rating = dialog(second, RatingDialog.class);
    click(rating.getView(), R.id.n9);
    // The rating tap is expected to store RATINGGO and open the store page of the app's own
    // package.
    assertTrue(Prefs.getBoolean(app, "RATINGGO", false));
    assertStore(app.getPackageName());
    second.mPager.setCurrentItem(second.tabItems.size() - 1);
    // The Mine fragment's view is awaited, since it may not exist until the pager has moved there.
    click(AppHost.await(() -> second.mineFragment.getView()), R.id.d3);
    // With no newer version known, the update check only shows a toast.
    assertEquals(app.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
    click(second.mineFragment.getView(), R.id.fk);
    assertStore(app.getPackageName());
  }

  @Test
  public void mandatoryUpdateComesBeforeTheTipAndTheTipBeforeRating() {
    // RATINGMAIN is set so that rating would also be due, which makes the order of the three
    // prompts visible.
    Prefs.putValue(app, "RATINGMAIN", 1);
    ZAdEntity config = new ZAdEntity(1, 0);
    config.mandatory_up = 1;
    config.prompt_type = 1;
    config.prompt_content = "tip";
    config.packageName = "com.example.newer";
    app.adEntity = config;
    MainActivity main = startMain();
    // The mandatory update comes as an AlertDialog that cannot be cancelled, and the tip is not
    // shown while it is up. Its positive button opens the store page for the config's packageName,
    // not the app's own.
    AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
    assertFalse(shadowOf(update).isCancelable());
    assertNull(dialog(main, ATipDialog.class));
    update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertStore("com.example.newer");
    // The same config object is still app.adEntity, so clearing mandatory_up takes effect on the
    // next start. RATINGMAIN is set again, yet only the tip appears.
    config.mandatory_up = 0;
    Prefs.putValue(app, "RATINGMAIN", 1);
    main = startMain();
    assertEquals("tip", dialog(main, ATipDialog.class).mTvMsg.getText().toString());
    assertNull(dialog(main, RatingDialog.class));
  }

  @Test
  public void deniedStorageWithMediaTypeTwoShowsPermissDialog() {
    Prefs.putValue(app, "MUMA", true);
    MainActivity main = startMain();
    // With MUMA set, the main screen asks for WRITE_EXTERNAL_STORAGE as it starts.
    ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
    assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
    // The denial is fed back by hand with the request's own code, since Robolectric does not
    // answer permission requests itself.
    main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    PermissDialog permiss = AppHost.await(() -> dialog(main, PermissDialog.class));
    click(permiss.getView(), R.id.n9);
    // The dialog's tap asks again, which shows as a request object other than ask, and the dialog
    // is then gone.
    AppHost.await(() -> shadowOf(main).getLastRequestedPermission() != ask);
    assertNull(dialog(main, PermissDialog.class));
  }

  @Test
  public void shareSendsTheStorePageOrTheSongLink() {
    MainActivity main = AppHost.start();
    click(main.mvListFragment.getView(), R.id.h7);
    assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shared());
    MusicEntity song = new MusicEntity();
    song.setId("s1");
    // For a song with id s1, sharing from its edit dialog sends a link built from that id.
    MusicEditDialog.newInstance(song, 0).show(main.getSupportFragmentManager(), "edit");
    click(AppHost.await(() -> dialog(main, MusicEditDialog.class)).getView(), R.id.i0);
    assertEquals("http://www.share.example/Share?id=s1", shared());
  }

  @Test
  public void daysSinceFirstInstallCountsAcrossTheYearEnd() {
    LocalDate today = LocalDate.now();
    LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).get();
    // The install is two days before the year ends. On the third day of a year the expected count
    // is 4, where subtracting days of the year would go negative.
    LocalDate install = LocalDate.of(today.getYear() - 1, 12, 30);
    installedOn(install);
    assertEquals(ChronoUnit.DAYS.between(install, today), splash.daysSinceFirstInstall());
    // An install on the year's first day is dayOfYear - 1 days back, for example 59 on day 60.
    installedOn(today.withDayOfYear(1));
    assertEquals(today.getDayOfYear() - 1, splash.daysSinceFirstInstall());
  }

  @Test
  public void configIsRequestedOnlyWithLineAndNoneOfTheListedApps() throws Exception {
    AppHost.server();
    app.checkLocaleAndInstalls();
    shadowOf(app.getPackageManager()).installPackage(pkg("com.tencent.mm"));
    shadowOf(app.getPackageManager()).installPackage(pkg("jp.naver.line.android"));
    app.checkLocaleAndInstalls();
    // The sleep gives any request time to come back, and the await runs the main looper. So the
    // null below means no config was asked for, not that one is still on the way.
    Thread.sleep(1000);
    AppHost.await(() -> true);
    assertNull(app.adEntity);
    shadowOf(app.getPackageManager()).deletePackage("com.tencent.mm");
    // With com.tencent.mm gone and the line package still present, this check fetches the config.
    app.checkLocaleAndInstalls();
    assertEquals(2, AppHost.await(() -> app.adEntity).getMedia_type());
  }

  /**
   * Each call is a fresh start of the main screen from an explicit intent, with the server up and
   * services bound first. The rating and update prompts rely on that.
   */
  private MainActivity startMain() {
    AppHost.server();
    AppHost.bindServices();
    return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
  }

  /** A tap, then the main looper run so that the next tap is not swallowed as a double tap. */
  private static void click(View root, int id) {
    root.findViewById(id).performClick();
    AppHost.await(() -> true);
  }

  private static String tab(MainActivity main, int i) {
    // The label is taken as the second child of each tab view.
    return ((TextView) ((ViewGroup) main.mTablayout.getChildAt(i)).getChildAt(1)).getText().toString();
  }

  private void newPlaylist(String name) {
    AddSonglistActivity add = Robolectric.buildActivity(AddSonglistActivity.class, new Intent(app, AddSonglistActivity.class)).setup().get();
    add.mEtView.setText(name);
    click(add.getWindow().getDecorView(), R.id.mh);
    assertTrue(add.isFinishing());
  }

  private static PackageInfo pkg(String name) {
    PackageInfo info = new PackageInfo();
    info.packageName = name;
    return info;
  }

  private void installedOn(LocalDate day) {
    // Noon in the local zone keeps the instant half a day from either edge of that date, so an
    // hour's clock shift cannot move it to another day.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
        day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
  }

  private static <T extends Fragment> T dialog(MainActivity main, Class<T> type) {
    // The looper runs first so that dialogs shown by posted work are already added. The first
    // fragment of the type is returned, or null when there is none.
    AppHost.await(() -> true);
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return type.cast(f);
      }
    }
    return null;
  }

  private void assertStore(String packageName) {
    // Each call consumes one started activity, and the URI serves as the failure message.
    String uri = shadowOf(app).getNextStartedActivity().getDataString();
    assertTrue(uri, uri.endsWith("details?id=" + packageName));
  }

  /** The link in the text the last share sent through the chooser. */
  private String shared() {
    // The started activity is a chooser whose wrapped intent is the ACTION_SEND. Its text is
    // share_app, then CR LF, then the link, which is what gets returned.
    Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text.startsWith(app.getString(R.string.share_app) + "\r\n"));
    return text.substring(text.indexOf("\r\n") + 2);
  }
}
