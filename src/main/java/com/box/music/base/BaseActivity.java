/*
 * Shared base for the app's screens: onCreate inflates the subclass layout, binds views, pushes
 * the activity onto the shared ActivityStack, builds the activity component and calls
 * initInjector, attaches the presenter, then runs initPlayView, showAd, initViews and initData in
 * that order before binding the play and download services. A subclass must assign presenter
 * inside initInjector for attachView to run. Player callbacks go through a PlayServiceConnection
 * and a MusicListenerStub built with this activity, and refreshPlayState pulls state from the
 * bound service and registers the listener. onDestroy undoes the listener, binding, stack entry,
 * presenter and view binding. Shared helpers cover a reused toast, a loading dialog, a static
 * double-tap filter, immersive flags and status bar styling with reflective vendor fallbacks.
 */
package com.box.music.base;

import app.util.DeviceUtils;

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
import app.di.ActivityComponent;
import app.di.ActivityComponentImpl;
import app.dialog.click.WrapContentDialog;
import app.player.MusicListenerStub;
import app.player.PlayServiceConnection;
import app.player.PlayViewCallback;
import app.mvp.base.BasePresenter;
import app.mvp.base.MvpView;
import app.util.ActivityStack;
import app.util.Prefs;

import com.gyf.immersionbar.ImmersionBar;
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

public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements MvpView {

    /**
     * Static, so the 200 ms double-tap window is shared across every activity, not kept per
     * screen.
     */
    public static long lastTouchTime = 0;

    /**
     * Set by the subclass in initInjector, attached in onCreate, and detached and nulled in
     * onDestroy.
     */
    public T presenter;
    /**
     * Null on a fresh start; kept so subclasses can read it later through getSavedInstanceState.
     */
    public Bundle savedInstanceState;

    /**
     * Created lazily by showLoading and reused for later shows.
     */
    public WrapContentDialog loadingDialog;

    /**
     * Built in onCreate just before initInjector, holding the activity-level component rather than
     * the application one.
     */
    public ActivityComponent appComponent;

    /**
     * Starts null; unregisterMusicListener, onDestroy and onResume check for null before using it.
     */
    public IMyAidlInterface musicService;
    public IDownloadAidlInterface downloadService;
    public DaoSession daoSession;

    public BaseTopBar topBar;
    public BannerView bannerView;
    public MPlayView playView;
    public Unbinder unbinder;
    /**
     * True only between onResume and onPause; read through the static isResumed.
     */
    public boolean resumed;

    /**
     * 是否透明状态栏
     */
    public boolean isTransparentStatusBar(){
        // Subclasses return false to skip the transparent status bar applied in onCreate.
        return true;
    }

    /**
     * One instance is passed to both bindService calls, so it receives the connection for both
     * services.
     */
    public ServiceConnection serviceConnection = new PlayServiceConnection(this);

    /**
     * Kept as a single instance so the object unregistered later is the same one that was
     * registered.
     */
    public IMusicListener musicListener = new MusicListenerStub(this);

    /**
     * 反注册音乐播放监听
     */
    public void unregisterMusicListener() {
        // Any exception, including a remote failure, is printed and swallowed so callers continue.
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
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        // The toast is shared and built on the application context, so it holds no activity;
        // setText on the existing toast replaces the message instead of queueing a new toast.
        if (DeviceUtils.toast == null) {
            DeviceUtils.toast = Toast.makeText(BaseApp.getInstance(), null, Toast.LENGTH_SHORT);
        }
        DeviceUtils.toast.setText(msg);
        DeviceUtils.toast.show();
    }

    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = WrapContentDialog.newInstance();
        }
        // The isAdded check keeps the same dialog fragment from being added twice; the tag is the
        // activity's class name.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is not attached, which lets onDestroy
        // call it unconditionally.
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
    public <V> LifecycleTransformer<V> bindLifecycle() {
        // Streams using this transformer are disposed at DESTROY, not at pause or stop.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered. Example: a down at 1000 ms is stored; one at 1150 ms gives
        // offset 150 and is consumed; one at 1250 ms gives 250, because the consumed touch did not
        // update lastTouchTime, so it passes and is stored. Offset 0 or negative also passes.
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
                // Returning true consumes the touch without delivering it to any view.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 分享应用
     */
    public void shareApp(final String entityId) {
        // Defaults to the store listing for this package; a non-empty entityId switches the link
        // to a share page for that entity.
        String url = new StringBuilder("https://play.google.com/store/apps/details?id=").append(this.getPackageName()).toString();
        if (!TextUtils.isEmpty(entityId)) {
            url = "http://www.share.example/Share?id=" + entityId;
        }
        // Plain-text ACTION_SEND shown through a chooser; the body is the share_app string, a
        // CRLF, then the link.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + "\r\n" + url);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; BackPressHelper finishes the top activity instead.
        BackPressHelper.handleBackPress();
        // Back from any screen except these three also triggers an interstitial.
        if (!(this instanceof MainActivity) && !(this instanceof ScreenLockActivity) && !(this instanceof AFirebaseSonglistDetailsActivity)) {
            AdManager.showInterstitial();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int flags = intent.getFlags();
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT makes this instance finish at once,
        // skipping layout, stack registration, injection and service binding.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Has to come before ButterKnife.bind, which resolves views from the inflated layout.
        setContentView(getLayoutId());

        this.savedInstanceState = savedInstanceState;
        unbinder = ButterKnife.bind(this);

        // 添加Activity到堆栈
        ActivityStack activityStack = ActivityStack.getInstance();
        // The stack is created on first use, then every created activity is pushed onto it.
        if (activityStack.activities == null) {
            activityStack.activities = new Stack<>();
        }
        activityStack.activities.add(this);
        // 透明状态栏
        if (isTransparentStatusBar()) {
            applyStatusBarColor(R.color.transparent);
        }

        // A missing application component throws here, before anything is injected.
        AppComponent appComponent = ((BaseApp) getApplication()).getAppComponent();
        if (appComponent == null) throw new NullPointerException();
        dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Built before initInjector so the subclass can inject from it.
        this.appComponent = new ActivityComponentImpl(appComponent, null);
        initInjector();

        // attachView runs only if the subclass set presenter during initInjector.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Not every layout has these ids; findViewById then yields null, and showAd checks topBar
        // and bannerView for null.
        try {

            topBar = findViewById(R.id.lu);

            bannerView = findViewById(R.id.bx);


        } catch (Exception e) {
        }
        // initPlayView and showAd use the views looked up above; initViews and initData run before
        // the services are bound, so musicService is still null during them.
        initPlayView();
        showAd();
        initViews();
        initData();
        // 绑定播放服务和下载服务
        bindService(new Intent(this, PlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // Same connection object as the play service binding.
        bindService(new Intent(this, DService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // When the IS_ACTION_BAR preference is set, the navigation bar is hidden and the flags are
        // reapplied on every system UI visibility change, because the system clears hide flags
        // when the bars are revealed.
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
        // Creation triggers an interstitial except on these three screens; this list differs from
        // the one in onBackPressed.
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
            // Unregisters before unbindService, while the remote binder is still connected;
            // failures are printed and teardown goes on.
            if (musicService != null) {
                musicService.unregisterListener(musicListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 解除服务绑定
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismisses a still-attached loading dialog so it does not outlive the activity.
        hideLoading();
        // 从堆栈移除Activity
        Stack<Activity> activities = ActivityStack.getInstance().activities;
        if (activities != null) {
            // Removing this instance keeps the shared stack from holding a destroyed activity.
            activities.remove(this);
        }
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        // Unbinder.EMPTY stands for no bindings and is skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        // super runs last so the teardown above still works on a live activity.
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Opens song-list details from the id, name and pic extras, with INTENT_KEY 1 and the
        // entity as INTENT_KEY2; an empty or missing id returns without navigating, and any
        // exception is swallowed.
        try {
            Log.e("BaseActivity", "======firebase====onNewIntent");
            SongListEntity songlistEntity = new SongListEntity();
            String str_id = intent.getStringExtra("id");
            String str_name = intent.getStringExtra("name");
            String str_pic = intent.getStringExtra("pic");
            Log.e("BaseActivity", "======firebase====" + str_id + "name" + str_name + "pic" + str_pic);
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
        // The rewarded ad is paused and resumed alongside this activity.
        if (AdManager.rewardedVideoAd != null) {
            AdManager.rewardedVideoAd.pause(this);
        }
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
        // Track changes while no screen was resumed posted no MusicRefreshEvent, so the lists get
        // the playing song again here.
        try {
            // A null service skips the refresh; only RemoteException is caught here, so other
            // exceptions propagate.
            MusicEntity playing = musicService == null ? null : musicService.getCurrentMusic();
            if (playing != null) org.greenrobot.eventbus.EventBus.getDefault().post(new MusicRefreshEvent(playing.getId()));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Each resume sends one screen-view hit named by the activity's simple class name.
        BaseApp.getInstance().getTracker().setScreenName(getClass().getSimpleName());
        BaseApp.getInstance().getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
        // Same immersive setup as onCreate; the listener is set again on each resume.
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

    /**
     * Static accessor for the resumed flag of another activity.
     */
    public static boolean isResumed(BaseActivity activity) {
        return activity.resumed;
    }

    public ViewGroup getContentView() {
        // Returns the frame that holds the layout set by setContentView.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 显示广告
     */
    public void showAd() {
        // With no topBar no ad is shown at all. getAd_banner 1 always starts the top bar banner; 2
        // picks by coin flip, since Math.random()*2 lies in [0,2) and the cast gives 0 or 1 about
        // half the time each; other values show nothing.
        if (topBar != null) {
            if (BaseApp.getInstance().getAdEntity().getAd_banner() == 1) {
                topBar.startBanner();
            } else if (BaseApp.getInstance().getAdEntity().getAd_banner() == 2) {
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
        // A layout without this view gives a null playView, and the resulting exception is
        // swallowed, leaving playView null.
        try {
            playView = findViewById(R.id.io);
            playView.setClickListener(new PlayViewCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * 刷新播放状态
     */
    public void refreshPlayState() {
        // With playView null the view update is skipped but the listener is still registered; when
        // a song is loaded a MusicRefreshEvent is also posted. Only RemoteException is caught.
        try {
            if (playView != null) {
                MusicEntity model = musicService.getCurrentMusic();
                // 获取当前播放歌曲
                playView.setPlayResoues(model);
                // 获取播放状态
                playView.setPlayStatus(musicService.isPlaying());
                // 获取播放进度
                playView.setProgress(musicService.getCurrentPosition(), musicService.getBufferedPosition(), musicService.getDuration());
                if (null != model) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MusicRefreshEvent(model.getId()));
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
     * 播放状态改变
     */
    public void onPlayingChanged(boolean playing) {

    }

    /**
     * 播放模式改变
     */
    public void onPlayModeChanged(int mode) {

    }

    /**
     * 倒计时改变
     */
    public void onCountdownChanged(long countdown) {

    }

    /**
     * 子类按需重写
     */
    public void onDownloadServiceUnbound() {

    }

    /**
     * 子类按需重写
     */
    public void onDownloadServiceBound() {

    }

    /**
     * Hides the navigation bar and lays content out behind the system bars; the flags replace the
     * previous visibility.
     */
    public void applyImmersiveFlags(final Window window) {
        int immersiveFlags;
        immersiveFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // API 19 and up adds IMMERSIVE_STICKY; older versions fall back to LOW_PROFILE.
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
        // ImmersionBar sets the bar color first; the rest only adjusts the status bar icons and
        // layout.
        ImmersionBar.with(this).statusBarColor(colorResId).init();
        // Stays 1 unless the second vendor attempt fails; the first attempt records its own result
        // in miuiApplied.
        int meizuApplied = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 依次尝试MIUI、魅族的状态栏图标设置，都失败时用系统方式处理
            Window window = getWindow();
            int miuiApplied;
            if (window != null) {
                Class windowClass = window.getClass();
                try {
                    // Looked up by reflection; where the class or field is absent, the exception
                    // sets miuiApplied to 0 and the next attempt runs.
                    Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    // setExtraFlags is called with value 0 and the dark-mode flag as the second
                    // argument.
                    windowClass.getMethod("setExtraFlags", int.class, int.class).invoke(window, 0, darkModeFlag);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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
                        // Second attempt, used only after the first failed; fields are private, so
                        // setAccessible is needed.
                        Field darkIconField = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkIconField.setAccessible(true);
                        meizuFlagsField.setAccessible(true);
                        // Clears only the dark-icon bit: flags 0b1010 with a dark bit 0b0010
                        // become 0b1000. setAttributes then applies the changed copy.
                        meizuFlagsField.setInt(attributes,
                                ~darkIconField.getInt(null) & meizuFlagsField.getInt(attributes));
                        currentWindow.setAttributes(attributes);
                    } catch (Exception e) {
                        meizuApplied = 0;
                    }
                } else {
                    meizuApplied = 0;
                }
                // Reached only when both reflective attempts failed.
                if (meizuApplied == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // LAYOUT_STABLE|LAYOUT_FULLSCREEN, without LIGHT_STATUS_BAR. This
                        // also overwrites the decor view visibility set earlier.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        // Before API 23 no system-wide icon style is set; on API 19 to 22 a tint
                        // view is added instead.
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // 255 times 0.5 is 127.5, cast to 127 and shifted into the alpha byte,
                            // giving 0x7F000000, half-transparent black; being nonzero, the check
                            // below always passes here.
                            int tintColor = (int) (255 * 0.5F) << 24 | 0;
                            // Reuses a view tagged android.R.id.custom so repeated calls do not
                            // add a second tint view; a new one is sized to the status bar height.
                            View tintView = decorView.findViewById(android.R.id.custom);
                            if (tintView == null && tintColor != 0) {
                                tintView = new View(decorView.getContext());
                                tintView.setId(android.R.id.custom);
                                decorView.addView(tintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight(decorView.getContext())));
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
