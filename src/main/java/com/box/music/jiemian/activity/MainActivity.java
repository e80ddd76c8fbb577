package com.box.music.jiemian.activity;

import a.b.a.k_2;
import a.x.ka;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertController;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.BannerPagerAdapter;
import app.player.BaseLazyFragment;
import app.contract.ExtraViewN;
import app.di.DaggerAppComponent;
import app.di.RepositoryFactory;
import app.player.listener.MainPageChangeListener;
import app.player.listener.MainPageListener;
import c.c.a.j.AppConfig;
import app.music.playlist.SongListImportPresenter;
import app.util.AppUtils;
import app.util.MarketUtils;
import app.util.Prefs;
import c.k.a.c_2;
import c.k.a.d_2;
import c.k.a.e_2;
import c.k.a.g_2;
import c.o.a.f_2;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.MainItemEntity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.jiemian.dialog.ATipDialog;
import com.box.music.jiemian.dialog.PermissDialog;
import com.box.music.jiemian.dialog.RatingDialog;
import com.box.music.jiemian.fragment.main.FindListFragment;
import com.box.music.jiemian.fragment.main.LocalMusicFragment;
import com.box.music.jiemian.fragment.main.MineFragment;
import com.box.music.jiemian.fragment.main.MvListFragment;
import com.box.music.jiemian.fragment.main.SearchFragment;
import com.box.music.jiemian.uiview.MPlayView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.music.player.free.jp.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*主页*/
public class MainActivity extends BaseActivity<SongListImportPresenter> implements ExtraViewN {

    public View mViewStatus;
    public ViewPager mPager;
    public CommonTabLayout mTablayout;
    public List<BaseLazyFragment> tabItems = new ArrayList<>();
    public FrameLayout mPlayBigGroup;
    public SimpleExoPlayerView mPlayViewBig;

    public MvListFragment mvListFragment;
    public FindListFragment findListFragment;
    public LocalMusicFragment localMusicFragment;
    public SearchFragment searchFragment;
    public MineFragment mineFragment;

    /**
     * 音乐播放器
     */
    public SimpleExoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.a8;
    }

    /**
     * Both accessors return the same field.
     */
    public static MPlayView getPlayView(MainActivity activity) {
        return activity.playView;
    }
    public static MPlayView getPlayViewBackup(MainActivity activity) {
        return activity.playView;
    }

    /**
     * Reversed by the R.id.gg case in clickView, which restores portrait, hands the player back to
     * the MV list view and hides this group.
     */
    public void showBigPlayer() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mPlayViewBig.setPlayer(player);
        mPlayBigGroup.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    public void requestStoragePermission() {
        // The explanatory dialog is shown only when media_type is 2; otherwise the request ends
        // here.
        if (BaseApp.getInstance().getAdEntity().getMedia_type() != 2) {
            return;
        }
        PermissDialog dialog = PermissDialog.newInstance();
        dialog.listener = ()->{

            // The result of this second request is ignored.
            if (Build.VERSION.SDK_INT >= 23) {
                new f_2(MainActivity.this)
                        .a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .b(granted -> {});
            }
        };
        dialog.show(i(), MainActivity.class.getSimpleName());


    }



    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.gg:
                getContentView().setFitsSystemWindows(true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (mvListFragment != null) {
                    mvListFragment.mPlayView.setPlayer(mvListFragment.player);
                }
                mPlayViewBig.setPlayer(null);
                mPlayBigGroup.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void applyStatusBarColor(int color) {
        // Delegates live in a static map keyed by this activity's toString(), so one-time fields
        // such as q, r and o survive across calls.
        g_2 immersionDelegate = g_2.c_4.get(toString());
        if (null == immersionDelegate) {
            immersionDelegate = new g_2(this);
            g_2.c_4.put(toString(), immersionDelegate);
        }
        immersionDelegate.h.a = a.i.b.a_2.a(immersionDelegate.d, color);

        // 根据颜色亮度决定状态栏字体颜色
        if (immersionDelegate.h.k) {
            // TRANSPARENT is 0, which is greater than the threshold, so without the first test a
            // transparent bar would count as dark. The comparison is on the signed ARGB int, not
            // on brightness. The result goes to h.i, which on M and above adds
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            boolean isDarkColor = immersionDelegate.h.a != Color.TRANSPARENT
                    && immersionDelegate.h.a > -4539718;
            float flyMeLight = immersionDelegate.h.m;
            immersionDelegate.h.i = isDarkColor;
            // h.d becomes the third argument when the status bar color is computed. It takes h.m
            // only before M, when the light status bar flag is unavailable; otherwise it and h.w
            // are zeroed.
            if (isDarkColor && !ka.e() && !ka.d() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                immersionDelegate.h.d = flyMeLight;
            } else {
                immersionDelegate.h.w = 0;
                immersionDelegate.h.d = 0.0F;
            }
        }

        if (immersionDelegate.h.l) {
            boolean isDarkColor = immersionDelegate.h.b != Color.TRANSPARENT
                    && immersionDelegate.h.b > -4539718;
            float flymeLight = immersionDelegate.h.n;
            immersionDelegate.h.j = isDarkColor;
            // Same rule for the navigation bar, but the cutoff is O, where
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR first exists.
            if (isDarkColor && !ka.e() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                immersionDelegate.h.e = flymeLight;
            } else {
                immersionDelegate.h.e = 0.0F;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ka.c() && immersionDelegate.h.B) {
                immersionDelegate.h.B = immersionDelegate.h.C;
            }

            immersionDelegate.i = new c.k.a.a_2(immersionDelegate.d);

            if (immersionDelegate.l) {
                g_2 fullImmersion = g_2.c_4.get(immersionDelegate.d.toString());
                if (null != fullImmersion) {
                    fullImmersion.h = immersionDelegate.h;
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiFlags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && !ka.c()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && !immersionDelegate.r) {
                    WindowManager.LayoutParams attributes = immersionDelegate.e.getAttributes();
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    immersionDelegate.e.setAttributes(attributes);
                    immersionDelegate.r = true;
                }
                // Flag q captures the window's original navigation bar color once. It is restored
                // at the else branch below when h.A is false.
                if (!immersionDelegate.q) {
                    immersionDelegate.h.c = immersionDelegate.e.getNavigationBarColor();
                    immersionDelegate.q = true;
                }
                uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                if (immersionDelegate.h.f && immersionDelegate.h.A) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                }

                // The translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                // added, or setStatusBarColor and setNavigationBarColor have no visible effect.
                immersionDelegate.e.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (immersionDelegate.i.c) {
                    immersionDelegate.e.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
                immersionDelegate.e.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // 适配状态栏颜色
                if (immersionDelegate.h.o) {
                    immersionDelegate.e.setStatusBarColor(a.i.c.a_2.a(immersionDelegate.h.a, immersionDelegate.h.p, immersionDelegate.h.d));
                } else {
                    immersionDelegate.e.setStatusBarColor(a.i.c.a_2.a(immersionDelegate.h.a, Color.TRANSPARENT, immersionDelegate.h.d));
                }
                // 适配导航栏颜色
                if (immersionDelegate.h.A) {
                    immersionDelegate.e.setNavigationBarColor(a.i.c.a_2.a(immersionDelegate.h.b, immersionDelegate.h.q, immersionDelegate.h.e));
                } else {
                    immersionDelegate.e.setNavigationBarColor(immersionDelegate.h.c);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && immersionDelegate.h.i) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && immersionDelegate.h.j) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            } else {
                // 添加半透明状态栏
                immersionDelegate.e.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The placeholder is looked up by id before being created, so repeated calls reuse
                // one view instead of stacking new ones.
                View statusBarView = immersionDelegate.f.findViewById(g_2.a);
                if (null == statusBarView) {
                    statusBarView = new View(immersionDelegate.d);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, immersionDelegate.i.a);
                    params.gravity = Gravity.TOP;
                    statusBarView.setLayoutParams(params);
                    statusBarView.setVisibility(View.VISIBLE);
                    statusBarView.setId(g_2.a);
                    immersionDelegate.f.addView(statusBarView);
                }

                // 给状态栏添加颜色
                if (immersionDelegate.h.o) {
                    statusBarView.setBackgroundColor(a.i.c.a_2.a(immersionDelegate.h.a, immersionDelegate.h.p, immersionDelegate.h.d));
                } else {
                    statusBarView.setBackgroundColor(a.i.c.a_2.a(immersionDelegate.h.a, Color.TRANSPARENT, immersionDelegate.h.d));
                }

                if (immersionDelegate.i.c || ka.c()) {
                    if (immersionDelegate.h.A && immersionDelegate.h.B) {
                        immersionDelegate.e.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    } else {
                        immersionDelegate.e.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    }

                    // j and k keep the first nonzero values read and are not refreshed later.
                    if (immersionDelegate.j == 0) {
                        immersionDelegate.j = immersionDelegate.i.d;
                    }
                    if (immersionDelegate.k == 0) {
                        immersionDelegate.k = immersionDelegate.i.e;
                    }

                    View navigationBarView = immersionDelegate.f.findViewById(g_2.b);
                    if (null == navigationBarView) {
                        navigationBarView = new View(immersionDelegate.d);
                        navigationBarView.setId(g_2.b);
                        immersionDelegate.f.addView(navigationBarView);
                    }
                    FrameLayout.LayoutParams params;
                    // When i.a() is true the placeholder is a bottom strip i.d high; otherwise it
                    // is a strip i.e wide at the END edge.
                    if (immersionDelegate.i.a()) {
                        params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, immersionDelegate.i.d);
                        params.gravity = Gravity.BOTTOM;
                    } else {
                        params = new FrameLayout.LayoutParams(
                                immersionDelegate.i.e, FrameLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.END;
                    }
                    navigationBarView.setLayoutParams(params);
                    navigationBarView.setBackgroundColor(a.i.c.a_2.a(immersionDelegate.h.b, immersionDelegate.h.q, immersionDelegate.h.e));

                    if (!immersionDelegate.h.A || !immersionDelegate.h.B || immersionDelegate.h.g) {
                        navigationBarView.setVisibility(View.GONE);
                    } else {
                        navigationBarView.setVisibility(View.VISIBLE);
                    }
                }
                // On this branch uiFlags starts from LAYOUT_STABLE alone; LAYOUT_FULLSCREEN is
                // added only by the hide cases below.
                uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }

            // 按隐藏方式追加系统栏标志
            switch (immersionDelegate.h.h.ordinal()) {
                case 0:
                    uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    break;
                case 1:
                    uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    break;
                case 2:
                    uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    break;
                default:
                    break;
            }
            // Sticky immersive is always added, whichever hide mode applies.
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            // 为内容区域预留系统栏的空间
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && !ka.c()) {
                if (g_2.a(immersionDelegate.f.findViewById(android.R.id.content))) {
                    if (immersionDelegate.h.x) {
                        immersionDelegate.a(0, immersionDelegate.i.b, 0, 0);
                    }
                } else {
                    // The top inset is i.a only when h.t is set and p is 4. h.x overrides it with
                    // the sum: with i.a = 60 and i.b = 150, top is 210.
                    int top = immersionDelegate.h.t && immersionDelegate.p == 4 ? immersionDelegate.i.a : 0;
                    if (immersionDelegate.h.x) {
                        top = immersionDelegate.i.a + immersionDelegate.i.b;
                    }
                    immersionDelegate.a(0, top, 0, 0);
                }
            } else {
                if (g_2.a(immersionDelegate.f.findViewById(android.R.id.content))) {
                    if (immersionDelegate.h.x) {
                        immersionDelegate.a(0, immersionDelegate.i.b, 0, 0);
                    }
                } else {
                    int top = immersionDelegate.h.t && immersionDelegate.p == 4 ? immersionDelegate.i.a : 0;
                    if (immersionDelegate.h.x) {
                        top = immersionDelegate.i.a + immersionDelegate.i.b;
                    }
                    int bottom = 0;
                    int right = 0;
                    if (immersionDelegate.i.c
                            && immersionDelegate.h.A && immersionDelegate.h.B) {
                        if (!immersionDelegate.h.f) {
                            if (immersionDelegate.i.a()) {
                                bottom = immersionDelegate.i.d;
                            } else {
                                right = immersionDelegate.i.e;
                            }
                        }
                        // When h.g is set, the right or bottom inset is forced back to 0 even if
                        // the branch above set it. Bottom is only ever set when h.f is false.
                        if (!immersionDelegate.h.g) {
                            if (!immersionDelegate.i.a()) {
                                right = immersionDelegate.i.e;
                            }
                        } else if (immersionDelegate.i.a()) {
                            bottom = 0;
                        } else {
                            right = 0;
                        }
                    }
                    immersionDelegate.a(0, top, right, bottom);
                }
                // The content observer is created and registered once, guarded by m being null, so
                // repeated calls do not add observers.
                if (!immersionDelegate.l && ka.c()) {
                    View navigationBarView = immersionDelegate.f.findViewById(g_2.b);
                    if (immersionDelegate.h.A && immersionDelegate.h.B) {
                        if (null != navigationBarView && null == immersionDelegate.m) {
                            immersionDelegate.m = new e_2(immersionDelegate,
                                    new Handler(), navigationBarView);
                            if (null != immersionDelegate.d
                                    && null != immersionDelegate.d.getContentResolver()
                                    && null != immersionDelegate.m) {
                                immersionDelegate.d.getContentResolver().registerContentObserver(
                                        Settings.System.getUriFor("navigationbar_is_min"), true,
                                        immersionDelegate.m);
                            }
                        }
                    } else {
                        navigationBarView.setVisibility(View.GONE);
                    }
                }
            }
            // All the flags gathered above are applied in this one call.
            immersionDelegate.f.setSystemUiVisibility(uiFlags);
        }

        if (ka.e()) {
            immersionDelegate.a(immersionDelegate.e, "EXTRA_FLAG_STATUS_BAR_DARK_MODE", immersionDelegate.h.i);
            if (immersionDelegate.h.A) {
                immersionDelegate.a(immersionDelegate.e, "EXTRA_FLAG_NAVIGATION_BAR_DARK_MODE", immersionDelegate.h.j);
            }
        }

        if (ka.d()) {
            int flymeColor = immersionDelegate.h.w;
            if (flymeColor != 0) {
                Activity activity = immersionDelegate.d;
                // The reflected method in d_2.a is preferred when present. Otherwise darkness is
                // derived from the color. Reflection errors are only printed.
                Method colorMethod = d_2.a;
                if (colorMethod != null) {
                    try {
                        colorMethod.invoke(activity, flymeColor);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 按颜色亮度判断是否使用深色图标
                    boolean dark = (flymeColor & 0xff) * 15 + (((0xff00 & flymeColor) >> 8) * 75
                            + ((0xff0000 & flymeColor) >> 16) * 38) >> 7 < 50;
                    // The weights above sum to 128, so the shift by 7 gives a weighted average
                    // from 0 to 255. White gives 255 and is not dark; 0x303030 gives 48, which is
                    // below 50, so dark is true.
                    if (d_2.c != null) {
                        d_2.a(activity, dark, dark);
                        Window window = activity.getWindow();
                        try {
                            d_2.a(window, flymeColor);
                            // Greater than 22 means M and above.
                            if (Build.VERSION.SDK_INT > 22) {
                                d_2.a(window.getDecorView(), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        d_2.a(activity, dark);
                    }
                }
            } else {
                d_2.a(immersionDelegate.d, immersionDelegate.h.i);
            }
        }

        // 按适配方式为标题栏或状态栏占位 View 留出状态栏高度
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag o makes this block run once per cached delegate. Mode 1 adds the status bar height
        // to the current height and padding, so a second pass would add it again: a 56 px title
        // bar with a 24 px bar becomes 80, then 104.
        if (sdkInt >= Build.VERSION_CODES.KITKAT && !immersionDelegate.o) {
            int fitsMode = immersionDelegate.p;
            if (fitsMode == 1) {
                Activity activity = immersionDelegate.d;
                View titleBar = immersionDelegate.h.u;
                if (activity != null && titleBar != null && sdkInt >= Build.VERSION_CODES.KITKAT) {
                    ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                    int height = layoutParams.height;
                    // WRAP_CONTENT and MATCH_PARENT are negative constants, so adding to them is
                    // meaningless; those bars are adjusted in a posted runnable instead, after
                    // layout.
                    if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        layoutParams.height = g_2.b(activity) + height;
                        titleBar.setPadding(titleBar.getPaddingLeft(), g_2.b(activity) + titleBar.getPaddingTop(),
                                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                    } else {
                        titleBar.post(new c.k.a.f_2(layoutParams, titleBar, activity));
                    }
                }
                immersionDelegate.o = true;
            } else if (fitsMode == 2) {
                Activity activity = immersionDelegate.d;
                View titleBar = immersionDelegate.h.u;
                if (activity != null && titleBar != null && sdkInt >= Build.VERSION_CODES.KITKAT) {
                    // The title bar's layout params must be MarginLayoutParams, or this cast
                    // throws ClassCastException.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, g_2.b(activity) + layoutParams.topMargin,
                            layoutParams.rightMargin, layoutParams.bottomMargin);
                }
                immersionDelegate.o = true;
            } else if (fitsMode == 3) {
                Activity activity = immersionDelegate.d;
                View statusBarView = immersionDelegate.h.v;
                if (activity != null && statusBarView != null && sdkInt >= Build.VERSION_CODES.KITKAT) {
                    ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                    // The height is assigned, not added, so repeating this step would not grow the
                    // view.
                    layoutParams.height = g_2.b(activity);
                    statusBarView.setLayoutParams(layoutParams);
                }
                immersionDelegate.o = true;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // When l is set, the delegate stored under the activity's own toString() is used
            // instead of this one.
            if (!immersionDelegate.l) {
                if (immersionDelegate.h.y) {
                    if (null == immersionDelegate.n) {
                        immersionDelegate.n = new c_2(immersionDelegate,
                                immersionDelegate.d, immersionDelegate.e);
                    }
                    immersionDelegate.n.a(immersionDelegate.h.z);
                } else {
                    if (null != immersionDelegate.n) {
                        immersionDelegate.n.a();
                    }
                }
            } else {
                g_2 mImmersionDelegate = g_2.c_4.get(immersionDelegate.d.toString());
                if (null != mImmersionDelegate) {
                    if (mImmersionDelegate.h.y) {
                        if (null == mImmersionDelegate.n) {
                            mImmersionDelegate.n = new c_2(mImmersionDelegate,
                                    mImmersionDelegate.d, mImmersionDelegate.e);
                        }
                        mImmersionDelegate.n.a(mImmersionDelegate.h.z);
                    } else {
                        if (null != mImmersionDelegate.n) {
                            mImmersionDelegate.n.a();
                        }
                    }
                }
            }
        }

        // 处理 View
        if (immersionDelegate.h.r.size() != 0) {
            for (Map.Entry<View, Map<Integer, Integer>> entry : immersionDelegate.h.r.entrySet()) {
                View view = entry.getKey();
                Map<Integer, Integer> map = entry.getValue();
                Integer statusBarColor = immersionDelegate.h.a;
                Integer statusBarColorAfter = immersionDelegate.h.p;
                for (Map.Entry<Integer, Integer> integerEntry : map.entrySet()) {
                    statusBarColor = integerEntry.getKey();
                    statusBarColorAfter = integerEntry.getValue();
                }
                if (null != view) {
                    // This is true exactly when h.s is 0 or -0; then h.d is used in its place.
                    if (Math.abs(immersionDelegate.h.s - 0.0F) == 0.0F) {
                        view.setBackgroundColor(a.i.c.a_2.a(
                                statusBarColor, statusBarColorAfter, immersionDelegate.h.d));
                    } else {
                        view.setBackgroundColor(a.i.c.a_2.a(
                                statusBarColor, statusBarColorAfter, immersionDelegate.h.s));
                    }
                }
            }
        }

        // This block runs last, so whatever it sets on the window overrides the dark icon choice
        // made above from isDarkColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean miuiSetStatusBarLightMode = false;
            Window window = getWindow();
            if (null != window) {
                Class clazz = window.getClass();
                try {
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // The second argument is the mask and the first the value, so 0 clears only
                    // that bit. Any reflection failure leaves miuiSetStatusBarLightMode false, and
                    // the next attempt runs.
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This replaces, rather than adds to, the flags applied at the end of the
                        // delegate pass, so LIGHT_STATUS_BAR, IMMERSIVE_STICKY and any hide flags
                        // are dropped.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                    miuiSetStatusBarLightMode = true;
                } catch (Exception e) {

                }
            }
            if (!miuiSetStatusBarLightMode) {
                boolean result = false;
                window = getWindow();
                if (null != window) {
                    try {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        Field darkFlag = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlags = WindowManager.LayoutParams.class
                                .getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        int bit = darkFlag.getInt(null);
                        int value = meizuFlags.getInt(lp);
                        // Only the dark icon bit is cleared; the other bits already in the field
                        // are kept.
                        value &= ~bit;//清除
                        meizuFlags.setInt(lp, value);
                        window.setAttributes(lp);
                        result = true;
                    } catch (Exception e) {

                    }
                }
                // Reached only when neither reflective route worked. It is the same flag reset on
                // M and above, and a tinted placeholder view below M.
                if (!result) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // 255 * 0.5f is 127.5, truncated to 127, so the color is 0x7F000000:
                            // black at about half alpha. It is never 0, so the view is always
                            // created when missing.
                            int statusBarColor = (int) (255 * 0.5f) << 24 | ((int) 0 & 0xFF);
                            View statusCompatView = decorView.findViewById(android.R.id.custom);
                            if (statusCompatView == null && statusBarColor != 0) {
                                statusCompatView = new View(decorView.getContext());
                                statusCompatView.setId(android.R.id.custom);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, ka.a(decorView.getContext()));
                                decorView.addView(statusCompatView, layoutParams);
                            }
                            if (statusCompatView != null) {
                                statusCompatView.setBackgroundColor(statusBarColor);
                            }
                        }
                    }
                }

            }
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Log.e("MainActivity", "======firebase====onNewIntentmain");
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys fragment1 to fragment5 must match those read in initViews. Every field must be
        // non-null here, which initViews ensures.
        if (mvListFragment.isAdded()) {
            i().a(outState, "fragment1", mvListFragment);
        }
        if (findListFragment.isAdded()) {
            i().a(outState, "fragment2", findListFragment);
        }
        if (localMusicFragment.isAdded()) {
            i().a(outState, "fragment3", localMusicFragment);
        }
        if (searchFragment.isAdded()) {
            i().a(outState, "fragment4", searchFragment);
        }
        if (mineFragment.isAdded()) {
            i().a(outState, "fragment5", mineFragment);
        }
    }

    @Override
    public void initInjector() {
        DaggerAppComponent component = (DaggerAppComponent) appComponent;
        AppConfig model = ((RepositoryFactory) component.repositoryFactory).getBaseModel();
        ka.c(model, "Cannot return null from a non-@Nullable component method");
        SongListImportPresenter mainPresenter = new SongListImportPresenter(model);
        DaoSession session = ((RepositoryFactory) component.repositoryFactory).getDaoSession();
        ka.c(session, "Cannot return null from a non-@Nullable component method");
        mainPresenter.daoSession = session;
        presenter = mainPresenter;
        DaoSession activitySession = ((RepositoryFactory) component.repositoryFactory).getDaoSession();
        ka.c(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;

    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new f_2(this)
                    .a(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .b(granted -> {
                        // A denial falls through to requestStoragePermission, which does nothing
                        // unless media_type is 2.
                        if (!granted) {

                            requestStoragePermission();
                        }
                    });
        }
        // The counter is increased before it is read below, so the rating dialog appears when the
        // stored count reaches exactly 2 and never again on later launches.
        Prefs.putValue(this, "RATINGMAIN", Prefs.getInt(this, "RATINGMAIN", 0) + 1);
        if (BaseApp.getInstance().getAdEntity().getMandatory_up() == 1) {
            String message = BaseApp.getInstance().getAdEntity().getMandatory_content();
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.update_message);
            }
            k_2.a_2 builder = new k_2.a_2(this);
            AlertController.a_2 p = builder.a_5;
            p.f = p.a.getText(R.string.update_title);
            p.h = message;
            builder.a(R.string.ok, null);
            k_2 dialog = builder.a();
            // Not cancelable, so back and outside taps do not close the forced update prompt.
            dialog.setCancelable(false);
            dialog.show();

            dialog.a_5.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener((v) -> {
                MarketUtils.openAppStore(BaseApp.getInstance(), BaseApp.getInstance().getAdEntity().getPackageName());
            });

        } else {
            if (BaseApp.getInstance().getAdEntity().getPrompt_type() == 1) {
                ATipDialog newInstance = ATipDialog.newInstance(BaseApp.getInstance().getAdEntity().getPrompt_content());
                newInstance.show(i(), MainActivity.class.getSimpleName());
            } else {
                if (Prefs.getInt(this, "RATINGMAIN", 0) == 2 && !Prefs.getBoolean(this, "RATINGGO", false)) {
                    RatingDialog newInstance = RatingDialog.newInstance();
                    newInstance.show(i(), MainActivity.class.getSimpleName());
                }
            }
        }

    }

    @Override
    public void initViews() {
        AppUtils.showWithStatusBarHeight(this, mViewStatus);
        Bundle savedInstanceState = getSavedInstanceState();
        // A fresh start builds all five fragments. After recreation each one is restored by key,
        // and a failed or empty lookup builds a new one.
        if (savedInstanceState == null) {
            mvListFragment = MvListFragment.newInstance(0);
            findListFragment = FindListFragment.newInstance(1);
            localMusicFragment = LocalMusicFragment.newInstance(2);
            searchFragment = SearchFragment.newInstance(3);
            mineFragment = MineFragment.newInstance(4);
        } else {
            try {
                mvListFragment = (MvListFragment) i().a(savedInstanceState, "fragment1");
                if (mvListFragment == null) {
                    mvListFragment = MvListFragment.newInstance(0);
                }
            } catch (Exception ex) {
                if (mvListFragment == null) {
                    mvListFragment = MvListFragment.newInstance(0);
                }
            }
            try {

                findListFragment = (FindListFragment) i().a(savedInstanceState, "fragment2");
                if (findListFragment == null) {
                    findListFragment = FindListFragment.newInstance(1);
                }
            } catch (Exception ex) {
                if (findListFragment == null) {
                    findListFragment = FindListFragment.newInstance(1);
                }
            }
            try {
                localMusicFragment = (LocalMusicFragment) i().a(savedInstanceState, "fragment3");
                if (localMusicFragment == null) {
                    localMusicFragment = LocalMusicFragment.newInstance(2);
                }
            } catch (Exception ex) {
                if (localMusicFragment == null) {
                    localMusicFragment = LocalMusicFragment.newInstance(2);
                }
            }
            try {
                searchFragment = (SearchFragment) i().a(savedInstanceState, "fragment4");
                if (searchFragment == null) {
                    searchFragment = SearchFragment.newInstance(3);
                    mineFragment = MineFragment.newInstance(4);
                }
            } catch (Exception ex) {
                if (searchFragment == null) {
                    searchFragment = SearchFragment.newInstance(3);
                }
            }
            try {
                mineFragment = (MineFragment) i().a(savedInstanceState, "fragment5");
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(4);
                }
            } catch (Exception ex) {
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(4);
                }
            }
        }
        // The tab entries and tabItems must stay parallel. Both gate the search tab on the same
        // media_type check, so without it there are four tabs.
        ArrayList<c.i.a.a.a_2> mTabEntities = new ArrayList<>();
        mTabEntities.add(new MainItemEntity(R.drawable.hz, R.drawable.i0, getString(R.string.mv_title)));
        mTabEntities.add(new MainItemEntity(R.drawable.hv, R.drawable.hw, getString(R.string.find_title)));
        mTabEntities.add(new MainItemEntity(R.drawable.hx, R.drawable.hy, getString(R.string.local_title)));
        if (BaseApp.getInstance().getAdEntity().getMedia_type() == 2) {
            mTabEntities.add(new MainItemEntity(R.drawable.i3, R.drawable.i4, getString(R.string.search)));
        }
        mTabEntities.add(new MainItemEntity(R.drawable.i1, R.drawable.i2, getString(R.string.personal_center)));
        mTablayout.setTabData(mTabEntities);
        tabItems = new ArrayList<>();
        tabItems.add(mvListFragment);
        tabItems.add(findListFragment);
        tabItems.add(localMusicFragment);
        if (BaseApp.getInstance().getAdEntity().getMedia_type() == 2) {
            tabItems.add(searchFragment);
        }
        tabItems.add(mineFragment);


        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(i(), tabItems);
        mPager.setAdapter(bannerPagerAdapter);
        // Pager and tab layout both start at index 1, the find list, so they begin in step before
        // the listeners are attached.
        mPager.setCurrentItem(1);
        mTablayout.setCurrentTab(1);
        mTablayout.setOnTabSelectListener(new MainPageListener(this));
        mPager.a(new MainPageChangeListener(this));

    }

    public void setPlayer(SimpleExoPlayer playerMusic) {
        this.player = playerMusic;
    }

    @Override
    public void onPositionChanged(long length) {
        // mineFragment is null until initViews runs.
        if (mineFragment != null)
            mineFragment.updateTimingView(length);
    }

}
