package com.box.music.base;

import a.x.ka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ads.AdManager;
import app.di.AppComponent;
import app.di.component.DiComponent;
import app.di.RepositoryFactory;
import app.dialog.click.WrapContentDialog;
import app.player.MusicListenerStub;
import app.player.PlayServiceConnection;
import app.player.PlayViewCallback;
import app.mvp.base.BasePresenter;
import app.mvp.base.MvpView;
import app.util.ActivityStack;
import app.util.Prefs;

import c.k.a.e_2;
import c.k.a.f_2;
import com.box.music.IDownloadAidlInterface;
import com.box.music.IMusicListener;
import com.box.music.IMyAidlInterface;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.iad.BannerView;
import com.box.music.jiemian.activity.AFirebaseSonglistDetailsActivity;
import com.box.music.jiemian.activity.ASonglistDetailsActivity;
import com.box.music.jiemian.activity.LoadingActivity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.activity.ScreenLockActivity;
import com.box.music.jiemian.uiview.BaseTopBar;
import com.box.music.jiemian.uiview.MPlayView;
import com.box.music.service.DService;
import com.box.music.service.PlayService;
import com.google.android.gms.analytics.HitBuilders;
import com.music.player.free.jp.R;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Stack;

/**
 * Base for screens with an MVP presenter, bound play and download services, a global activity
 * stack, ads and status bar styling. onCreate calls initInjector, initPlayView, showAd, initViews
 * and initData in that order.
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements MvpView {

    /**
     * Static and shared by every activity, so the 200 ms double-tap window carries across screen
     * switches.
     */
    public static long lastTouchTime = 0;

    public T presenter;
    public Bundle savedInstanceState;

    public WrapContentDialog loadingDialog;

    public DiComponent appComponent;

    public IMyAidlInterface musicService;
    public IDownloadAidlInterface downloadService;
    public DaoSession daoSession;

    public BaseTopBar topBar;
    public BannerView bannerView;
    public MPlayView playView;
    public Unbinder unbinder;
    public boolean resumed;

    /**
     * 是否透明状态栏
     */
    public boolean isTransparentStatusBar(){
        return true;
    }

    public ServiceConnection serviceConnection = new PlayServiceConnection(this);

    public IMusicListener musicListener = new MusicListenerStub(this);

    /**
     * 反注册音乐播放监听
     */
    public void unregisterMusicListener() {
        try {
            if (musicService != null) {
                musicService.unregisterListener(musicListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        // A single Toast built on the application context is reused for all activities, so no
        // Toast holds a finished activity.
        if (ka.h_3 == null) {
            ka.h_3 = Toast.makeText(BaseApp.getInstance(), null, 0);
        }
        ka.h_3.setText(msg);
        ka.h_3.show();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = WrapContentDialog.newInstance();
        }
        // Adding an already-added DialogFragment throws, so a second call while the dialog is up
        // does nothing.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        }
    }

    public abstract void initInjector();

    /**
     * 绑定生命周期
     */
    @Override
    public <V> LifecycleTransformer<V> bindToLife() {
        // Streams composed with this are disposed when the activity reaches DESTROY.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            long offset = currentTime - lastTouchTime;
            boolean shouldIntercept = false;

            // 200毫秒内重复的按下事件直接拦截，防止连点
            if (0L < offset && offset < 200L) {
                shouldIntercept = true;
            } else {
                lastTouchTime = currentTime;
            }

            if (shouldIntercept) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 分享应用
     */
    public void shareApp(final String entityId) {
        String url = c.a.a.a.a_2.a("https://play.google.com/store/apps/details?id=").append(this.getPackageName()).toString();
        // Null or empty entityId shares the store page. Otherwise the share link replaces it.
        if (!TextUtils.isEmpty(entityId)) {
            url = c.a.a.a.a_2.a("http://www.share.example/Share?id=", entityId);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + "\r\n" + url);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen in this method.
        BackPressHelper.handleBackPress();
        if (!(this instanceof MainActivity) && !(this instanceof ScreenLockActivity) && !(this instanceof AFirebaseSonglistDetailsActivity)) {
            AdManager.showInterstitial();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int flags = intent.getFlags();
        // An instance created from an intent carrying this flag finishes before any setup. It is
        // never pushed on the stack, and unbinder, presenter and the service bindings stay unset,
        // so onDestroy must tolerate all of those.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Must precede ButterKnife.bind and every findViewById below.
        setContentView(getLayoutId());

        this.savedInstanceState = savedInstanceState;
        unbinder = ButterKnife.bind(this);

        // 添加Activity到堆栈
        ActivityStack activityStack = ActivityStack.getInstance();
        if (activityStack.activities == null) {
            activityStack.activities = new Stack<>();
        }
        activityStack.activities.add(this);
        // 透明状态栏
        if (isTransparentStatusBar()) {
            applyStatusBarColor(R.color.transparent);
        }

        AppComponent appComponent = ((BaseApp) getApplication()).getAppComponent();
        if (appComponent == null) throw new NullPointerException();
        ka.a(appComponent, AppComponent.class);
        this.appComponent = new RepositoryFactory(appComponent, null);
        // The presenter is attached only if it is non-null once this returns.
        initInjector();

        if (presenter != null) {
            presenter.attachView(this);
        }
        try {

            // Missing views leave these fields null. showAd, which runs after this, checks them.
            topBar = findViewById(R.id.lu);

            bannerView = findViewById(R.id.bx);


        } catch (Exception e) {
        }
        initPlayView();
        showAd();
        initViews();
        initData();
        // 绑定播放服务和下载服务
        bindService(new Intent(this, PlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        bindService(new Intent(this, DService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // The listener reapplies the immersive flags whenever the system bars are revealed. It is
        // set again in onResume, and each set replaces the previous listener.
        if (Prefs.getBoolean(this, "IS_ACTION_BAR", false)) {
            final Window window = getWindow();
            applyImmersiveFlags(window);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int i) {
                            applyImmersiveFlags(window);
                        }
                    });
        }
        // Every other subclass shows an interstitial on each creation.
        if (!(this instanceof ScreenLockActivity) && !(this instanceof LoadingActivity) && !(this instanceof AFirebaseSonglistDetailsActivity)) {
            AdManager.showInterstitial();
        }
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onDestroy() {
        // 反注册监听
        try {
            // Unregistered before the unbind so the call still reaches a live binder.
            if (musicService != null) {
                musicService.unregisterListener(musicListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 解除服务绑定
        try {
            // Guarded because the bindings may never have been made when onCreate returned early.
            // One call is made, although both services were bound with the same connection object.
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideLoading();
        // 从堆栈移除Activity
        Stack<Activity> activities = ActivityStack.getInstance().activities;
        if (activities != null) {
            activities.remove(this);
        }
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        // Unbinder.EMPTY is the shared no-op binding and is never unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Log.e("BaseActivity", "======firebase====onNewIntent");
            SongListEntity songlistEntity = new SongListEntity();
            String str_id = intent.getStringExtra("id");
            String str_name = intent.getStringExtra("name");
            String str_pic = intent.getStringExtra("pic");
            Log.e("BaseActivity", "======firebase====" + str_id + "name" + str_name + "pic" + str_pic);
            // Only intents with a non-empty "id" extra open the song list. setIntent is not
            // called, so getIntent() still returns the launch intent.
            if (TextUtils.isEmpty(str_id)) {
                return;
            }
            songlistEntity.setId(str_id);
            songlistEntity.setName(str_name);
            songlistEntity.setPic(str_pic);
            startActivity(new Intent(this, ASonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", songlistEntity));
        } catch (Exception e) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.rewardedVideoAd != null) {
            AdManager.rewardedVideoAd.pause(this);
        }
        // Read by the static isResumed. It is false between onPause and the next onResume.
        resumed = false;
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.rewardedVideoAd != null) {
            AdManager.rewardedVideoAd.resume(this);
        }
        resumed = true;
        BaseApp.getInstance().getTracker().setScreenName(getClass().getSimpleName());
        BaseApp.getInstance().getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
        if (Prefs.getBoolean(this, "IS_ACTION_BAR", false)) {
            final Window window = getWindow();
            applyImmersiveFlags(window);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int i) {
                            applyImmersiveFlags(window);
                        }
                    });
        }
    }

    public static boolean isResumed(BaseActivity activity) {
        return activity.resumed;
    }

    public ViewGroup getContentView() {
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 显示广告
     */
    public void showAd() {
        if (topBar != null) {
            // ad_banner 1 always uses the top bar banner. 2 picks either ad at random, 50/50. Any
            // other value shows nothing. Both ads require topBar to exist.
            if (BaseApp.getInstance().getAdEntity().getAd_banner() == 1) {
                topBar.startBanner();
            } else if (BaseApp.getInstance().getAdEntity().getAd_banner() == 2) {
                // Math.random() * 2 truncates to 0 or 1.
                if ((int) (Math.random() * 2) == 0) {
                    topBar.startBanner();
                } else {
                    if (bannerView != null) {
                        bannerView.loadAd();
                    }
                }
            }
        }
    }

    public void initPlayView() {
        try {
            // If the layout has no view with this id, playView stays null and the failing
            // setClickListener call is swallowed.
            playView = findViewById(R.id.io);
            playView.setClickListener(new PlayViewCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * 刷新播放状态
     */
    public void refreshPlayState() {
        // musicService must be bound before this runs, since only RemoteException is caught. The
        // listener is registered even when playView is null.
        try {
            if (playView != null) {
                MusicEntity model = musicService.getNextMusic();
                // 获取当前播放歌曲
                playView.setPlayResoues(model);
                // 获取播放状态
                playView.setPlayStatus(musicService.isPaused());
                // 获取播放进度
                playView.setProgress(musicService.getCurrentPosition(), musicService.getBufferedPosition(), musicService.getDuration());
                if (null != model) {
                    k.a.a.d_2.a().a(new MusicRefreshEvent(model.getId()));
                }
            }
            // 监听事件
            musicService.registerListener(musicListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 歌曲改变
     */
    public void onMusicChanged(MusicEntity entity) {

    }

    /**
     * 播放进度改变
     */
    public void onPlayProgress(long currentPosition, long bufferedPosition, long duration) {

    }

    /**
     * 播放模式改变
     */
    public void onPlayModeChanged(boolean modleCur) {

    }

    /**
     * 播放状态改变
     */
    public void onPlayStateChanged(int state) {

    }

    /**
     * 位置改变
     */
    public void onPositionChanged(long position) {

    }

    /**
     * 子类按需重写
     */
    public void onMusicServiceBound() {

    }

    /**
     * 子类按需重写
     */
    public void onDownloadServiceBound() {

    }

    public void applyImmersiveFlags(final Window window) {
        int immersiveFlags;
        immersiveFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // STICKY needs API 19. Older versions fall back to LOW_PROFILE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            immersiveFlags = immersiveFlags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            immersiveFlags = immersiveFlags | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(immersiveFlags);
    }


    /**
     * 设置状态栏颜色  colorResId:颜色资源id
     */
    public void applyStatusBarColor(@ColorRes int colorResId) {
        // State is cached under this activity's toString(), so later calls from the same instance
        // reuse and update the same object.
        c.k.a.g_2 bar = c.k.a.g_2.c_4.get(toString());
        if (bar == null) {
            bar = new c.k.a.g_2(this);
            c.k.a.g_2.c_4.put(toString(), bar);
        }
        int color = a.i.b.a_2.a(bar.d, colorResId);
        c.k.a.b_2 params = bar.h;
        params.a = color;
        boolean autoStatusBarDark = params.k;
        int meizuApplied = 1;
        if (autoStatusBarDark) {
            int statusColor = params.a;
            boolean lightColor;
            // Colors are compared as signed ints against a fixed threshold. Above it counts as
            // light, and 0 (fully transparent) never does.
            if (statusColor != 0 && statusColor > -4539718) {
                lightColor = true;
            } else {
                lightColor = false;
            }
            c.k.a.b_2 statusParams = bar.h;
            float alpha = statusParams.m;
            statusParams.i = lightColor;
            if (lightColor && (!ka.e() && !ka.d() && Build.VERSION.SDK_INT < 23 ? 0 : 1) == 0) {
                bar.h.d = alpha;
            } else {
                c.k.a.b_2 resetParams = bar.h;
                resetParams.w = 0;
                resetParams.d = 0.0F;
            }
        }
        c.k.a.b_2 navParams = bar.h;
        if (navParams.l) {
            int navColor = navParams.b;
            boolean lightColor;
            if (navColor != 0 && navColor > -4539718) {
                lightColor = true;
            } else {
                lightColor = false;
            }
            c.k.a.b_2 navDarkParams = bar.h;
            float navAlpha = navDarkParams.n;
            navDarkParams.j = lightColor;
            if (lightColor && (!ka.e() && Build.VERSION.SDK_INT < 26 ? 0 : 1) == 0) {
                bar.h.e = navAlpha;
            } else {
                bar.h.e = 0.0F;
            }
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (ka.c()) {
                c.k.a.b_2 barParams = bar.h;
                if (barParams.B) {
                    barParams.B = barParams.C;
                }
            }
            bar.i = new c.k.a.a_2(bar.d);
            if (bar.l) {
                c.k.a.g_2 parentBar = c.k.a.g_2.c_4.get(bar.d.toString());
                if (parentBar != null) {
                    parentBar.h = bar.h;
                }
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 19) {
            int uiFlags;
            if (sdkInt >= 21 && !ka.c()) {
                if (Build.VERSION.SDK_INT >= 28 && !bar.r) {
                    WindowManager.LayoutParams attributes = bar.e.getAttributes();
                    // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES. It is set only once per bar
                    // through bar.r.
                    attributes.layoutInDisplayCutoutMode = 1;
                    bar.e.setAttributes(attributes);
                    bar.r = true;
                }
                if (!bar.q) {
                    // The original navigation color is captured once and used when field A is off.
                    bar.h.c = bar.e.getNavigationBarColor();
                    bar.q = true;
                }
                c.k.a.b_2 barParams = bar.h;
                int flags;
                if (barParams.f && barParams.A) {
                    // 1792 is LAYOUT_STABLE|LAYOUT_HIDE_NAVIGATION|LAYOUT_FULLSCREEN (0x700). 1280
                    // leaves out the navigation part (0x500).
                    flags = 1792;
                } else {
                    flags = 1280;
                }
                // The translucent-status flag must be cleared, and DRAWS_SYSTEM_BAR_BACKGROUNDS
                // (Integer.MIN_VALUE) set, for setStatusBarColor to show.
                bar.e.clearFlags(67108864);
                if (bar.i.c) {
                    bar.e.clearFlags(134217728);
                }
                bar.e.addFlags(Integer.MIN_VALUE);
                c.k.a.b_2 statusParams = bar.h;
                if (statusParams.o) {
                    bar.e.setStatusBarColor(a.i.c.a_2.a(statusParams.a, statusParams.p, statusParams.d));
                } else {
                    bar.e.setStatusBarColor(a.i.c.a_2.a(statusParams.a, 0, statusParams.d));
                }
                c.k.a.b_2 navigationParams = bar.h;
                if (navigationParams.A) {
                    bar.e.setNavigationBarColor(a.i.c.a_2.a(navigationParams.b, navigationParams.q, navigationParams.e));
                } else {
                    bar.e.setNavigationBarColor(navigationParams.c);
                }
                if (Build.VERSION.SDK_INT >= 23 && bar.h.i) {
                    // LIGHT_STATUS_BAR exists from API 23 and LIGHT_NAVIGATION_BAR (0x10) from API
                    // 26, hence the version checks.
                    flags |= 0x2000;
                }
                uiFlags = Build.VERSION.SDK_INT >= 26 && bar.h.j ? flags | 0x10 : flags;
            } else {
                bar.e.addFlags(67108864);
                // The tint views are looked up by fixed id and created only when missing, so
                // repeated calls recolor one view instead of stacking new ones.
                View statusView = bar.f.findViewById(c.k.a.g_2.a);
                if (statusView == null) {
                    statusView = new View(bar.d);
                    // -1 is MATCH_PARENT and gravity 48 is TOP.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, bar.i.a);
                    layoutParams.gravity = 48;
                    statusView.setLayoutParams(layoutParams);
                    statusView.setVisibility(0);
                    statusView.setId(c.k.a.g_2.a);
                    bar.f.addView(statusView);
                }
                c.k.a.b_2 barParams = bar.h;
                if (barParams.o) {
                    statusView.setBackgroundColor(a.i.c.a_2.a(barParams.a, barParams.p, barParams.d));
                } else {
                    statusView.setBackgroundColor(a.i.c.a_2.a(barParams.a, 0, barParams.d));
                }
                if (bar.i.c || ka.c()) {
                    c.k.a.b_2 navigationParams = bar.h;
                    if (navigationParams.A && navigationParams.B) {
                        bar.e.addFlags(134217728);
                    } else {
                        bar.e.clearFlags(134217728);
                    }
                    if (bar.j == 0) {
                        bar.j = bar.i.d;
                    }
                    if (bar.k == 0) {
                        bar.k = bar.i.e;
                    }
                    View navigationView = bar.f.findViewById(c.k.a.g_2.b);
                    if (navigationView == null) {
                        navigationView = new View(bar.d);
                        navigationView.setId(c.k.a.g_2.b);
                        bar.f.addView(navigationView);
                    }
                    FrameLayout.LayoutParams layoutParams;
                    if (bar.i.a()) {
                        // Gravity 80 is BOTTOM. The other branch uses 8388613 (END), placing the
                        // view along the right edge with width bar.i.e.
                        layoutParams = new FrameLayout.LayoutParams(-1, bar.i.d);
                        layoutParams.gravity = 80;
                    } else {
                        layoutParams = new FrameLayout.LayoutParams(bar.i.e, -1);
                        layoutParams.gravity = 8388613;
                    }
                    navigationView.setLayoutParams(layoutParams);
                    c.k.a.b_2 colorParams = bar.h;
                    navigationView.setBackgroundColor(a.i.c.a_2.a(colorParams.b, colorParams.q, colorParams.e));
                    c.k.a.b_2 visibilityParams = bar.h;
                    if (visibilityParams.A && visibilityParams.B && !visibilityParams.g) {
                        navigationView.setVisibility(0);
                    } else {
                        navigationView.setVisibility(8);
                    }
                }
                // 256 is LAYOUT_STABLE.
                uiFlags = 256;
            }
            // 按隐藏栏的类型追加系统UI标记
            int ordinal = bar.h.h.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            uiFlags |= 0;
                        }
                    } else {
                        uiFlags |= 0x206;
                    }
                } else {
                    uiFlags |= 0x202;
                }
            } else {
                uiFlags |= 0x404;
            }
            // IMMERSIVE_STICKY (0x1000) is always added on top of the hide flags.
            int visibility = uiFlags | 0x1000;
            if (Build.VERSION.SDK_INT >= 21 && !ka.c()) {
                if (c.k.a.g_2.a(bar.f.findViewById(android.R.id.content))) {
                    if (bar.h.x) {
                        bar.a(0, bar.i.b, 0, 0);
                    }
                } else {
                    int top = bar.h.t && bar.p == 4 ? bar.i.a : 0;
                    if (bar.h.x) {
                        c.k.a.a_2 config = bar.i;
                        int statusHeight = config.a;
                        top = config.b + statusHeight;
                    }
                    bar.a(0, top, 0, 0);
                }
            } else {
                if (c.k.a.g_2.a(bar.f.findViewById(android.R.id.content))) {
                    if (bar.h.x) {
                        bar.a(0, bar.i.b, 0, 0);
                    }
                } else {
                    int top = bar.h.t && bar.p == 4 ? bar.i.a : 0;
                    if (bar.h.x) {
                        c.k.a.a_2 config = bar.i;
                        int statusHeight = config.a;
                        top = config.b + statusHeight;
                    }
                    c.k.a.a_2 config = bar.i;
                    int bottom;
                    int right;
                    if (config.c) {
                        c.k.a.b_2 barParams = bar.h;
                        if (barParams.A && barParams.B) {
                            if (!barParams.f) {
                                if (config.a()) {
                                    bottom = bar.i.d;
                                    right = 0;
                                } else {
                                    right = bar.i.e;
                                    bottom = 0;
                                }
                            } else {
                                right = 0;
                                bottom = 0;
                            }
                            if (bar.h.g) {
                                if (bar.i.a()) {
                                    bottom = 0;
                                } else {
                                    right = 0;
                                }
                            } else if (!bar.i.a()) {
                                right = bar.i.e;
                            }
                        } else {
                            right = 0;
                            bottom = 0;
                        }
                    } else {
                        right = 0;
                        bottom = 0;
                    }
                    bar.a(0, top, right, bottom);
                }
                if (!bar.l && ka.c()) {
                    View navigationView = bar.f.findViewById(c.k.a.g_2.b);
                    c.k.a.b_2 barParams = bar.h;
                    if (barParams.A && barParams.B) {
                        // Created at most once per bar, so the settings observer is registered
                        // only once.
                        if (navigationView != null && bar.m == null) {
                            bar.m = new e_2(bar, new Handler(), navigationView);
                            Activity activity = bar.d;
                            if (activity != null && activity.getContentResolver() != null && bar.m != null) {
                                bar.d.getContentResolver()
                                        .registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"),
                                        true, bar.m);
                            }
                        }
                    } else {
                        navigationView.setVisibility(8);
                    }
                }
            }
            bar.f.setSystemUiVisibility(visibility);
        }
        if (ka.e()) {
            bar.a(bar.e, "EXTRA_FLAG_STATUS_BAR_DARK_MODE", bar.h.i);
            c.k.a.b_2 barParams = bar.h;
            if (barParams.A) {
                bar.a(bar.e, "EXTRA_FLAG_NAVIGATION_BAR_DARK_MODE", barParams.j);
            }
        }
        if (ka.d()) {
            c.k.a.b_2 barParams = bar.h;
            int flymeColor = barParams.w;
            if (flymeColor != 0) {
                Activity activity = bar.d;
                Method method = c.k.a.d_2.a;
                if (method != null) {
                    try {
                        method.invoke(activity, flymeColor);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 按颜色亮度判断是否使用深色图标
                    boolean darkColor;
                    // Rough luminance with weights 38 red, 75 green, 15 blue, which sum to 128, so
                    // ">> 7" keeps the result in 0..255. Alpha is masked off. Example: 0x404040
                    // gives 64*128 >> 7 = 64, which is not below 50, so icons stay light. 0x202020
                    // gives 32, so dark is used.
                    if ((flymeColor & 0xff) * 15 + (((0xff00 & flymeColor) >> 8) * 75 + ((0xff0000 & flymeColor) >> 16) * 38) >> 7 < 50) {
                        darkColor = true;
                    } else {
                        darkColor = false;
                    }
                    if (c.k.a.d_2.c != null) {
                        c.k.a.d_2.a(activity, darkColor, darkColor);
                        Window window = activity.getWindow();
                        try {
                            c.k.a.d_2.a(window, flymeColor);
                            if (Build.VERSION.SDK_INT > 22) {
                                c.k.a.d_2.a(window.getDecorView(), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        c.k.a.d_2.a(activity, darkColor);
                    }
                }
            } else {
                c.k.a.d_2.a(bar.d, barParams.i);
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        // bar.o makes these insets apply once per cached bar. Running them again would add the
        // status bar height to the margin or padding a second time.
        if (sdk >= 19 && !bar.o) {
            int fitsType = bar.p;
            if (fitsType != 1) {
                if (fitsType != 2) {
                    if (fitsType == 3) {
                        Activity activity = bar.d;
                        View statusBarView = bar.h.v;
                        if (activity != null && statusBarView != null && sdk >= 19) {
                            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                            layoutParams.height = c.k.a.g_2.b(activity);
                            statusBarView.setLayoutParams(layoutParams);
                        }
                        bar.o = true;
                    }
                } else {
                    Activity activity = bar.d;
                    View titleBar = bar.h.u;
                    if (activity != null && titleBar != null && sdk >= 19) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
                        int leftMargin = layoutParams.leftMargin;
                        int topMargin = layoutParams.topMargin;
                        layoutParams.setMargins(leftMargin, c.k.a.g_2.b(activity) + topMargin, layoutParams.rightMargin,
                                layoutParams.bottomMargin);
                    }
                    bar.o = true;
                }
            } else {
                Activity activity = bar.d;
                View titleBar = bar.h.u;
                if (activity != null && titleBar != null && sdk >= 19) {
                    ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                    int height = layoutParams.height;
                    // WRAP_CONTENT (-2) and MATCH_PARENT (-1) cannot be increased by adding
                    // pixels, so those heights are adjusted after layout through the posted
                    // runnable.
                    if (height != -2 && height != -1) {
                        layoutParams.height = c.k.a.g_2.b(activity) + height;
                        int paddingLeft = titleBar.getPaddingLeft();
                        int paddingTop = titleBar.getPaddingTop();
                        titleBar.setPadding(paddingLeft, c.k.a.g_2.b(activity) + paddingTop, titleBar.getPaddingRight(),
                                titleBar.getPaddingBottom());
                    } else {
                        titleBar.post(new f_2(layoutParams, titleBar, activity));
                    }
                }
                bar.o = true;
            }
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (!bar.l) {
                if (bar.h.y) {
                    if (bar.n == null) {
                        bar.n = new c.k.a.c_2(bar, bar.d, bar.e);
                    }
                    bar.n.a(bar.h.z);
                } else {
                    c.k.a.c_2 keyboardHelper = bar.n;
                    if (keyboardHelper != null) {
                        keyboardHelper.a();
                    }
                }
            } else {
                c.k.a.g_2 parentBar = c.k.a.g_2.c_4.get(bar.d.toString());
                if (parentBar != null) {
                    if (parentBar.h.y) {
                        if (parentBar.n == null) {
                            parentBar.n = new c.k.a.c_2(parentBar, parentBar.d, parentBar.e);
                        }
                        parentBar.n.a(parentBar.h.z);
                    } else {
                        c.k.a.c_2 keyboardHelper = parentBar.n;
                        if (keyboardHelper != null) {
                            keyboardHelper.a();
                        }
                    }
                }
            }
        }
        if (bar.h.r.size() != 0) {
            for (Map.Entry<View, Map<Integer, Integer>> entry : bar.h.r.entrySet()) {
                View key = entry.getKey();
                Map<Integer, Integer> value = entry.getValue();
                Integer fromColor = bar.h.a;
                Integer toColor = bar.h.p;
                // Only the last entry of each view's color map is used.
                for (Map.Entry<Integer, Integer> colorEntry : value.entrySet()) {
                    fromColor = colorEntry.getKey();
                    toColor = colorEntry.getValue();
                }
                if (key != null) {
                    // An alpha of exactly 0 in s falls back to the status bar alpha d.
                    if (Math.abs(bar.h.s - 0.0F) == 0.0F) {
                        key.setBackgroundColor(a.i.c.a_2.a(fromColor.intValue(), toColor.intValue(), bar.h.d));
                        continue;
                    }
                    key.setBackgroundColor(a.i.c.a_2.a(fromColor.intValue(), toColor.intValue(), bar.h.s));
                }
            }
        }
        // Runs last, after all the bar setup above. It tries the MIUI extra flag first, then the
        // Meizu field, and uses the system flags only when both throw or no window exists.
        if (Build.VERSION.SDK_INT >= 19) {
            // 依次尝试MIUI、魅族的状态栏图标设置，都失败时用系统方式处理
            Window window = getWindow();
            int miuiApplied;
            if (window != null) {
                Class windowClass = window.getClass();
                try {
                    Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    // Passing value 0 under the dark-mode mask clears that flag.
                    windowClass.getMethod("setExtraFlags", int.class, int.class).invoke(window, 0, darkModeFlag);
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().getDecorView().setSystemUiVisibility(1280);
                    }
                    miuiApplied = 1;
                } catch (Exception e) {
                    miuiApplied = 0;
                }
            } else {
                miuiApplied = 0;
            }
            if (miuiApplied == 0) {
                Window currentWindow = getWindow();
                if (currentWindow != null) {
                    try {
                        WindowManager.LayoutParams attributes = currentWindow.getAttributes();
                        Field darkIconField = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkIconField.setAccessible(true);
                        meizuFlagsField.setAccessible(true);
                        // Clears only the dark-icon bit and keeps the other meizuFlags bits.
                        meizuFlagsField.setInt(attributes,
                                ~darkIconField.getInt(null) & meizuFlagsField.getInt(attributes));
                        currentWindow.setAttributes(attributes);
                    } catch (Exception e) {
                        // meizuApplied starts at 1 and drops to 0 only here or when the window is
                        // null. A successful reflection skips the system fallback.
                        meizuApplied = 0;
                    }
                } else {
                    meizuApplied = 0;
                }
                if (meizuApplied == 0) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // 1280 is LAYOUT_STABLE|LAYOUT_FULLSCREEN without LIGHT_STATUS_BAR. This
                        // also overwrites the decor view visibility set earlier.
                        getWindow().getDecorView().setSystemUiVisibility(1280);
                    } else {
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        if (Build.VERSION.SDK_INT >= 19) {
                            // 127 << 24 is 0x7F000000, black at about half opacity, drawn as a
                            // view the height of the status bar.
                            int tintColor = (int) (255 * 0.5F) << 24 | 0;
                            View tintView = decorView.findViewById(android.R.id.custom);
                            if (tintView == null && tintColor != 0) {
                                tintView = new View(decorView.getContext());
                                tintView.setId(android.R.id.custom);
                                decorView.addView(tintView, new ViewGroup.LayoutParams(-1, ka.a(decorView.getContext())));
                            }
                            if (tintView != null) {
                                tintView.setBackgroundColor(tintColor);
                            }
                        }
                    }
                }
            }
        }
    }

}
