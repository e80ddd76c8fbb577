/*
 * Resets the static state an earlier test left in this JVM, so each test starts the app as if in a
 * new process: prefs, activity stack and tracker, disk caches, history database, loaded ads and
 * the tracker field. It also reopens ButterKnife's click debouncing. All of this runs before
 * BaseApp.onCreate, which then builds everything from the cleared values.
 */
package com.music.player.free.jp;

import android.widget.Toast;

import app.ads.AdManager;
import app.player.ActivityTracker;
import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.util.DiskCache;
import app.util.HistoryDb;
import app.util.Prefs;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.base.BaseApp;

/**
 * The host's part for tests: each test starts the app as in a new process, so the statics an earlier
 * test left in this JVM are cleared before BaseApp.onCreate runs.
 */
public class FreshProcessApp extends BaseApp {
  @Override
  public void onCreate() {
    Prefs.prefs = null;
    ActivityStack.instance = null;
    ActivityTracker.getInstance().activities.clear();
    DiskCache.instances = new java.util.HashMap<>();
    HistoryDb.instance = null;
    AdManager.interstitialAd = null;
    AdManager.rewardedVideoAd = null;
    tracker = null;
    // Robolectric's Toast.makeText rejects the null text that BaseActivity.showMessage passes.
    DeviceUtils.toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    // ButterKnife's DebouncingOnClickListener keeps one static enabled flag for every click. If an
    // earlier test's click left it false, every click in this test would be swallowed. A missing
    // field fails setup at once.
    try {
      java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.set(null, true);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    super.onCreate();
  }
}
