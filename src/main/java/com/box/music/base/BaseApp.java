/*
 * Application object that, only in the app's own process, builds the Dagger component, injects the
 * DAO session and config API, and starts analytics and ad SDKs. It then starts PlayService and
 * DService and seeds three default playlists on first launch; other processes return early,
 * leaving instance and the injected fields null. It also lazily creates shared objects: the
 * analytics tracker, a 1 GiB media proxy cache and the ad entity. Callers invoke
 * checkLocaleAndInstalls separately; it picks the language and, depending on installed packages,
 * sends a one-time event or requests a first ad.
 */
package com.box.music.base;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;

import app.ads.AdManager;
import app.net.AppConfig;
import com.box.music.bean.ZAdEntity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import app.config.AppConstants;
import app.player.ActivityTracker;
import app.player.AdSubscriber;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.di.module.AppModule;
import com.box.music.service.DService;
import com.box.music.service.PlayService;
import app.util.AppUtils;
import app.util.Prefs;
import app.util.ViewUtils;
import com.box.music.util.cache.CacheNameGenerator;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BaseApp extends MultiDexApplication {
  /**
   * Assigned in onCreate only for the main process; null elsewhere or before that.
   */
  public static BaseApp instance;
  public static GoogleAnalytics analytics;
  public static Tracker tracker;
  public AppComponent appComponent;
  /**
   * Filled by injectApp in onCreate; null until then and in other processes.
   */
  @Inject public DaoSession daoSession;

  /**
   * Only ever "zh" or "jp"; checkLocaleAndInstalls overwrites the default.
   */
  public String language = "jp";
  public WindowManager windowManager;
  /**
   * Computed on the first getScreenWidthDp call and reused after that.
   */
  public int screenWidthDp;

  @Inject public AppConfig configApi;
  public HttpProxyCacheServer cache;
  public ZAdEntity adEntity;

  public static synchronized BaseApp getInstance() {
    return instance;
  }

  @Override public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    androidx.multidex.MultiDex.install(this);
  }

  public DaoSession getDaoSession() {
    return daoSession;
  }

  /**
   * Depends on analytics, which initThirdParty assigns, so it needs onCreate to have run in the
   * main process.
   */
  public synchronized Tracker getTracker() {
    if (tracker == null) {
      tracker = analytics.newTracker(R.xml.b);
      tracker.enableAutoActivityTracking(true);
    }
    return tracker;
  }

  public String getLanguage() {
    return language;
  }

  static {
    // Runs at class load, before any SmartRefreshLayout exists. Every refresh layout then gets a
    // MaterialHeader in the two seek colours without the bezier wave, and a ClassicsFooter.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(
        (context, layout) -> {
          MaterialHeader header = new MaterialHeader(context, null, 0);
          header.setColorSchemeColors(ContextCompat.getColor(context, R.color.seek_2),
              ContextCompat.getColor(context, R.color.seek_1));
          header.setShowBezierWave(false);
          return header;
        });
    SmartRefreshLayout.setDefaultRefreshFooterCreator(
        (context, layout) -> new ClassicsFooter(context, null, 0));
  }

  /**
   * The proxy server is created on first use and reused for the life of the process.
   */
  public HttpProxyCacheServer getCache() {
    if (cache == null) {
      cache = buildCache();
    }
    return cache;
  }

  public int getScreenWidthDp() {
    // windowManager doubles as the computed-once flag. Example: 1080 px at density 3.0 gives 360
    // dp; the cast truncates, so 1080 px at 2.75 gives 392 rather than 392.7.
    if (windowManager == null) {
      //新建管理器，获取当前的设置参数
      windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics displayMetrics = new DisplayMetrics();
      //将当前窗口的一些信息放在DisplayMetrics类中
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      float density = displayMetrics.density;
      screenWidthDp = (int) (displayMetrics.widthPixels / density);
    }

    return screenWidthDp;
  }

  /**
   * Starts Firebase Analytics and Google Analytics (kept for getTracker), then the Mobile Ads SDK
   * and AdManager. Last comes the UMConfigure/MobclickAgent statistics SDK, with automatic page
   * collection.
   */
  public final void initThirdParty() {
    FirebaseAnalytics.getInstance(this);
    analytics = GoogleAnalytics.getInstance(this);

    MobileAds.initialize(this);
    AdManager.initAds(this);

    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);//友盟统计初始化
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    UMConfigure.setProcessEvent(true);
  }

  @SuppressLint("CheckResult") public void checkLocaleAndInstalls() {
    Locale current;
    // From API 24 the first entry of the user's locale list is used; older versions expose a
    // single default locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList localeList = LocaleList.getDefault();
      current = localeList.get(0);
    } else {
      current = Locale.getDefault();
    }
    // Any language code containing "zh" selects "zh"; every other locale falls back to "jp".
    if (current.getLanguage().contains("zh")) {
      language = "zh";
    } else {
      language = "jp";
    }
    PackageManager pm = getPackageManager();

    List<PackageInfo> p = pm.getInstalledPackages(0);

    boolean wefound = false;
    boolean lineInstalled = false;
    int install = 0;
    if (p != null) {
      // The loop stops at the first match from the group of six names, so lineInstalled is set
      // only if its package comes earlier in the list.
      for (int i = 0; i < p.size(); i++) {
        String pkName = p.get(i).packageName;
        if (TextUtils.equals("jp.naver.line.android", pkName)) {
          lineInstalled = true;
        }
        if (TextUtils.equals("com.sina.weibo", pkName)
            || TextUtils.equals("com.weico.international", pkName)
            || TextUtils.equals("com.tencent.mm", pkName)
            || TextUtils.equals("com.tencent.mobileqq", pkName)
            || TextUtils.equals("com.qihoo.appstore", pkName)
            || TextUtils.equals("com.tencent.android.qqdownloader", pkName)) {
          wefound = true;
          break;
        }
      }
    }
    // Maps the two flags to a code: both set gives 1, only wefound 2, neither 3, only
    // lineInstalled 4.
    if (lineInstalled) {
      if (wefound) {
        install = 1;
      } else {
        install = 4;
      }
    } else {
      if (wefound) {
        install = 2;
      } else {
        install = 3;
      }
    }

    // Codes 1 to 3 send one open_wefound event with the matching open_download string, once per
    // install, guarded by FIRST_LUNCH2. Code 4 requests a first ad on every call.
    if (install != 4) {
      if (!Prefs.getBoolean(this, "FIRST_LUNCH2", false)) {
        if (install == 1) {
          AdManager.sendEventWithAction("open_wefound", getString(R.string.open_download1));
        } else if (install == 2) {
          AdManager.sendEventWithAction("open_wefound", getString(R.string.open_download2));
        } else if (install == 3) {
          AdManager.sendEventWithAction("open_wefound", getString(R.string.open_download3));
        }
        Prefs.putValue(this, "FIRST_LUNCH2", true);
      }
    } else {
      // The request carries the locale's language and country, and the first three digits of the
      // SIM operator (the mobile country code), or "" without one. It also carries the version
      // code, and the result passes through the shared scheduler and response transformers into
      // AdSubscriber.
      TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
      configApi.api.getFirstAd(current.getLanguage(),
              current.getCountry(),
              TextUtils.isEmpty(telManager.getSimOperator()) ? "" : telManager.getSimOperator().substring(0, 3),
              AppUtils.getVersionCode(this))
          .compose(ViewUtils.schedulersTransformer())
          .compose(ViewUtils.responseTransformer())
          .subscribe(new AdSubscriber(this, null));
    }
  }

  /**
   * 创建全局缓存
   */
  public final HttpProxyCacheServer buildCache() {
    // Cached media goes to the wefund folder under the app cache dir, capped at 1024 * 1024 * 1024
    // = 1,073,741,824 bytes. CacheNameGenerator chooses the file name for each proxied URL.
    CacheNameGenerator nameGenerator = new CacheNameGenerator();
    long cacheSize = 1024 * 1024 * 1024L;
    File cacheDirectory = new File(this.getCacheDir(), "wefund");
    HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(this);
    builder.cacheDirectory(cacheDirectory);
    builder.maxCacheSize(cacheSize);
    builder.fileNameGenerator(nameGenerator);
    return builder.build();
  }

  @Override public void onCreate() {
    super.onCreate();
    // Finds this process's name by matching its pid in the running-process list. If the list is
    // null or nothing matches, processName stays null and the check below returns.
    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    String processName = null;
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo pi : processes) {
        if (pi.pid == pid) {
          processName = pi.processName;
          break;
        }
      }
    }
    // Any process whose name differs from the package name stops here, so instance, injection, SDK
    // setup and service starts happen only in the main process.
    if (!getPackageName().equals(processName)) { // 非本应用程序进程
      return;
    }
    instance = this;
    DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
    builder.appModule(new AppModule(this));
    // Injection has to precede the first-launch block, which reads daoSession.
    appComponent = builder.build();

    ((DaggerAppComponent) appComponent).injectApp(this);
    initThirdParty();
    ActivityTracker.getInstance().register(this);

    // IS_ACTION_BAR records whether a software navigation bar is expected. The framework's
    // config_showNavigationBar resource gives the default, and a missing resource means false.
    boolean is_action_bar;
    Resources rs = getResources();
    int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");

    //检测底部导航栏是否可见
    if (id > 0) {
      is_action_bar = rs.getBoolean(id);
    } else {
      is_action_bar = false;
    }

    //检测虚拟功能键是否隐藏
    try {
      // SystemProperties is hidden, so it is reached by reflection. qemu.hw.mainkeys "1" (hardware
      // keys) clears the flag and "0" sets it. Any other value or any failure keeps the
      // resource-based value.
      @SuppressLint("PrivateApi")
      Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method get =
          systemPropertiesClass.getMethod("get", new Class<?>[] { String.class });
      String getValue =
          (String) get.invoke(systemPropertiesClass, new Object[] { "qemu.hw.mainkeys" });

      if ("1".equals(getValue)) {
        is_action_bar = false;
      } else if ("0".equals(getValue)) {
        is_action_bar = true;
      }
    } catch (Exception e) {
    }

    Prefs.putValue(this, "IS_ACTION_BAR", is_action_bar);

    // From API 26 a service started this way must go through startForegroundService, and the
    // service then has to call startForeground promptly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startForegroundService(new Intent(this, PlayService.class));
    } else {
      startService(new Intent(this, PlayService.class));
    }
    // From Android O a start from the background (a broadcast or a push starting the process) is
    // refused; every screen binds DService with BIND_AUTO_CREATE when it opens.
    try {
      startService(new Intent(this, DService.class));
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    // First launch only: three fixed playlists keyed by their list ids. insertOrReplace
    // overwrites rows with the same key instead of duplicating them.
    if (!Prefs.getBoolean(this, "FIRST_LUNCH", false)) {
      SongListEntityDao songListEntityDao = daoSession.getSongListEntityDao();
      SongListEntity songListEntity = new SongListEntity();
      songListEntity.set_id(AppConstants.FAVORITE_LIST_ID);
      songListEntity.setName(getString(R.string.songlist_name_default));
      SongListEntity songListEntity2 = new SongListEntity();
      songListEntity2.setName(getString(R.string.songlist_name_download));
      songListEntity2.set_id(AppConstants.DOWNLOAD_LIST_ID);

      SongListEntity songListEntity3 = new SongListEntity();
      songListEntity3.setName(getString(R.string.songlist_name_recent));
      songListEntity3.set_id(AppConstants.RECENT_LIST_ID);

      songListEntityDao.insertOrReplace(songListEntity);
      songListEntityDao.insertOrReplace(songListEntity2);
      songListEntityDao.insertOrReplace(songListEntity3);
      // The install-date event uses a 1-based month without zero padding; e.g. the fifth day of
      // the third month of year Y is sent as "Y-3-5".
      Calendar cal = Calendar.getInstance();

      int year = cal.get(Calendar.YEAR);

      int month = cal.get(Calendar.MONTH) + 1;

      int date = cal.get(Calendar.DATE);
      AdManager.sendEventWithAction("新用户安装", year + "-" + month + "-" + date);

      // FIRST_LUNCH stops this block from running again; P_2 is set to true at the same moment.
      Prefs.putValue(this, "FIRST_LUNCH", true);
      Prefs.putValue(this, "P_2", true);
    }
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

  /**
   * Created once per process. If MUMA is set, it becomes ZAdEntity(2, 1) and the open_download
   * topic is subscribed once, guarded by FIREBASE_SUB; otherwise it becomes ZAdEntity(1, 0).
   * Changing MUMA later has no effect once adEntity exists.
   */
  public ZAdEntity getAdEntity() {
    if (adEntity == null) {
      if (Prefs.getBoolean(this, "MUMA", false)) {
        adEntity = new ZAdEntity(2, 1);
        if (!Prefs.getBoolean(this, "FIREBASE_SUB", false)) {
          FirebaseMessaging.getInstance().subscribeToTopic("open_download");
          Prefs.putValue(this, "FIREBASE_SUB", true);
        }
      } else {
        adEntity = new ZAdEntity(1, 0);
      }
    }
    return adEntity;
  }
}
