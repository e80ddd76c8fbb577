/*
 * Prepares the app to run under Robolectric. server() starts one MusboxServer per JVM, and
 * bindServices creates PlayService and DService and routes the app's bindService calls to their
 * binders. await pumps the main looper while polling a condition, and start chains these steps to
 * carry the app from LoadingActivity to MainActivity. The created services stay in static fields
 * so callers can inspect them directly. start calls server and bindServices before it builds any
 * activity.
 */
package com.music.player.free.jp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.box.music.jiemian.activity.LoadingActivity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.service.DService;
import com.box.music.service.PlayService;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.net.URI;
import java.util.function.Supplier;

import musbox.MusboxServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowStatFs;

/** The host's part, for the launcher and the tests: the stand-in server, the app's services bound, the main looper run. */
public final class AppHost {
  private static MusboxServer server;
  public static PlayService playService;
  public static DService downloadService;

  private AppHost() {
  }

  /** The stand-in server, on the port of musbox.url, the app's base URL setting (set by the build). */
  public static synchronized MusboxServer server() {
    // Started lazily, once per JVM, and synchronized so concurrent callers cannot both start it.
    // The port comes from the musbox.url property, so the app and the server agree on it.
    if (server == null) {
      server = MusboxServer.start(URI.create(System.getProperty("musbox.url")).getPort());
    }
    return server;
  }

  /** Makes the app's bindService calls reach its own PlayService and DService binders, as Android does (with the declared provider and free storage a device has). */
  public static void bindServices() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication shadow = shadowOf(app);
    // Each call creates new service instances and replaces the static references, so callers see
    // the pair bound by the latest call.
    playService = Robolectric.buildService(PlayService.class).create().get();
    downloadService = Robolectric.buildService(DService.class).create().get();
    bind(shadow, app, PlayService.class, playService.onBind(new Intent(app, PlayService.class)));
    bind(shadow, app, DService.class, downloadService.onBind(new Intent(app, DService.class)));
    Robolectric.setupContentProvider(OkDownloadProvider.class); // created at start by Android, not by Robolectric
    ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20); // free space for downloads (Robolectric reports none)
  }

  private static void bind(ShadowApplication shadow, Application app, Class<?> service, IBinder binder) {
    shadow.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
  }

  /** Runs the main looper until the value is there; answers from the server arrive on other threads. */
  public static <T> T await(Supplier<T> value) {
    // Gives up after 15 seconds of wall time, polling about every 20 ms.
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      // Idling runs work posted to the main thread, so callbacks handed over from other threads
      // run before the check.
      shadowOf(Looper.getMainLooper()).idle();
      T result = value.get();
      // Null and Boolean.FALSE both mean not yet, which lets a boolean condition and a lookup that
      // returns null until ready share this loop.
      if (result != null && !Boolean.FALSE.equals(result)) {
        return result;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Starts the app as its launcher does: the splash, then MainActivity once the splash hands over. */
  public static MainActivity start() {
    server();
    bindServices();
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.buildActivity(LoadingActivity.class).setup();
    // Robolectric records LoadingActivity's startActivity call instead of performing it, so the
    // recorded intent is taken and MainActivity is built from it.
    Intent next = await(() -> shadowOf(app).getNextStartedActivity());
    return Robolectric.buildActivity(MainActivity.class, next).setup().get();
  }
}
