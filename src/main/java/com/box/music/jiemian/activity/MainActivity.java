/*
 * Main screen of the app: it shows a tab bar linked to a ViewPager of tab fragments and moves an
 * ExoPlayer between a fragment's inline view and a full-screen landscape view. initInjector builds
 * the presenter and hands it and the activity a database session. initViews creates or restores
 * the tab fragments, and onSaveInstanceState stores them under the keys initViews reads back, so
 * it needs initViews to have assigned all five fields first. initData asks for storage permission
 * and picks at most one of an update, notice or rating dialog from the flags in BaseApp's ad
 * entity. applyStatusBarColor tries vendor window flags by reflection before a generic fallback.
 */
package com.box.music.jiemian.activity;

import androidx.appcompat.app.AlertDialog;
import app.util.DeviceUtils;
import dagger.internal.Preconditions;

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

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.player.BaseLazyFragment;
import app.contract.EmptyMvpView;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.player.listener.MainPageChangeListener;
import app.player.listener.MainPageListener;
import app.net.AppConfig;
import app.music.playlist.SongListImportPresenter;
import app.util.AppUtils;
import app.util.MarketUtils;
import app.util.Prefs;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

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
public class MainActivity extends BaseActivity<SongListImportPresenter> implements EmptyMvpView {

    public View mViewStatus;
    /**
     * Paired with mTablayout: each one's listener is attached in initViews, so a page swipe and a
     * tab click keep the two on the same index.
     */
    public ViewPager mPager;
    public CommonTabLayout mTablayout;
    /**
     * Page list for the adapter; initViews fills it in the same order and under the same
     * media_type condition as the tab entries, so index i of both names the same screen.
     */
    public List<BaseLazyFragment> tabItems = new ArrayList<>();
    public FrameLayout mPlayBigGroup;
    /**
     * Full-screen player surface, shown inside mPlayBigGroup by showBigPlayer and emptied again by
     * clickView.
     */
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
     * Static accessor for the play view set up by BaseActivity.
     */
    public static MPlayView getPlayView(MainActivity activity) {
        // Returns the playView field that the activity gets from BaseActivity.
        return activity.playView;
    }

    /**
     * Turns the screen to landscape, then puts the activity's current player on the big view and
     * shows its container. clickView undoes each step.
     */
    public void showBigPlayer() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mPlayViewBig.setPlayer(player);
        mPlayBigGroup.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    public void requestStoragePermission() {
        // The explanation dialog is shown only when the ad entity's media_type is 2, the same
        // value that adds the search tab in initViews. For any other value this returns without
        // doing anything.
        if (BaseApp.getInstance().getAdEntity().getMedia_type() != 2) {
            return;
        }
        PermissDialog dialog = PermissDialog.newInstance();
        // Runs when the user confirms the dialog. Runtime permission prompts exist only from
        // Android M on, so older versions do nothing here.
        dialog.listener = ()->{

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new RxPermissions(MainActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {});
            }
        };
        dialog.show(getSupportFragmentManager(), MainActivity.class.getSimpleName());


    }



    /**
     * Click handler for the control that closes the big player. It restores portrait layout and
     * gives the MV fragment's player back to that fragment's own view, then detaches and hides the
     * big view. The MV fragment is used only if it exists.
     */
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
        // ImmersionBar sets the color. The code below only decides the icon style, trying MIUI,
        // then Meizu, then the generic system flags, and it stops at the first one that works.
        ImmersionBar.with(this).statusBarColor(color).init();

        // This block runs last, so whatever it sets on the window overrides the dark icon choice
        // made by ImmersionBar above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean miuiSetStatusBarLightMode = false;
            Window window = getWindow();
            if (null != window) {
                Class clazz = window.getClass();
                try {
                    // On devices without this MIUI class, forName throws. The catch below swallows
                    // that, the flag stays false, and the Meizu path runs next.
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // setExtraFlags(value, mask) writes value into the bits selected by mask.
                    // Passing 0 with the dark-mode mask turns the dark-icon bit off and leaves the
                    // other extra flags as they were.
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // These flags lay the content out under the status bar.
                        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is left out, so the system draws light
                        // icons.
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
                        // Meizu keeps its flags in a hidden field of LayoutParams. Reading both
                        // fields fails with an exception on other devices, and then result stays
                        // false.
                        Field darkFlag = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlags = WindowManager.LayoutParams.class
                                .getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        int bit = darkFlag.getInt(null);
                        int value = meizuFlags.getInt(lp);
                        // Clears only the dark-icon bit and keeps any other Meizu flags. The
                        // changed params take effect only after setAttributes below.
                        value &= ~bit;//清除
                        meizuFlags.setInt(lp, value);
                        window.setAttributes(lp);
                        result = true;
                    } catch (Exception e) {

                    }
                }
                if (!result) {
                    // Generic fallback. From Android M on, the system UI flags alone select light
                    // icons.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Alpha is (int)(255 * 0.5f) = 127, shifted left by 24 gives
                            // 0x7F000000: a half-transparent black used as a backing behind the
                            // status bar icons.
                            int statusBarColor = (int) (255 * 0.5f) << 24 | (0 & 0xFF);
                            // The overlay is tagged with android.R.id.custom, so repeated calls
                            // find and recolor the same view instead of adding another.
                            View statusCompatView = decorView.findViewById(android.R.id.custom);
                            if (statusCompatView == null && statusBarColor != 0) {
                                statusCompatView = new View(decorView.getContext());
                                statusCompatView.setId(android.R.id.custom);
                                // The overlay is as tall as the status bar and added to the top of
                                // the decor view.
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight(decorView.getContext()));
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
        // Apart from the base call, a new intent only writes a log line.
        super.onNewIntent(intent);
        try {
            Log.e("MainActivity", "======firebase====onNewIntentmain");
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment works only for fragments that the manager currently holds, so fragments that
        // were never added are skipped and initViews builds them fresh. Each key must match the
        // one initViews reads.
        if (mvListFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment1", mvListFragment);
        }
        if (findListFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment2", findListFragment);
        }
        if (localMusicFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment3", localMusicFragment);
        }
        if (searchFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment4", searchFragment);
        }
        if (mineFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment5", mineFragment);
        }
    }

    @Override
    public void initInjector() {
        // Reaches the concrete Dagger component through the inherited appComponent wrapper and
        // builds the presenter by hand from its model and DAO session.
        DaggerAppComponent component = (DaggerAppComponent) ((ActivityComponentImpl) appComponent).component;
        AppConfig model = component.getBaseModel();
        // Dagger's checkNotNull throws a NullPointerException with this message if the component
        // returns null, so a missing model fails here during setup.
        Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable component method");
        SongListImportPresenter mainPresenter = new SongListImportPresenter(model);
        DaoSession session = component.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        mainPresenter.daoSession = session;
        presenter = mainPresenter;
        DaoSession activitySession = component.getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        // The activity asks for its own DaoSession separately from the presenter's. Whether the
        // two are the same object depends on the component.
        daoSession = activitySession;

    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        // A refusal falls through to requestStoragePermission, which shows its
                        // explanation dialog only when media_type is 2.
                        if (!granted) {

                            requestStoragePermission();
                        }
                    });
        }
        // Counts how often this screen has been set up. The rating check below tests for exactly
        // 2, so the rating dialog can appear only on the second run: the counter goes 0 to 1 on
        // the first run and 1 to 2 on the second.
        Prefs.putValue(this, "RATINGMAIN", Prefs.getInt(this, "RATINGMAIN", 0) + 1);
        // The choice is exclusive: a mandatory update comes first, then a remote notice, then the
        // rating prompt. At most one dialog opens per run.
        if (BaseApp.getInstance().getAdEntity().getMandatory_up() == 1) {
            String message = BaseApp.getInstance().getAdEntity().getMandatory_content();
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.update_message);
            }
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(message)
                    .setPositiveButton(R.string.ok, null).create();
            // A dialog that cannot be cancelled with a null positive listener still closes when
            // its button is pressed. Replacing the button's listener after show() keeps the dialog
            // open, so each press only opens the store page.
            dialog.setCancelable(false);
            dialog.show();

            // AlertDialog creates its buttons during show(), so getButton has to come after
            // dialog.show() or it returns null.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener((v) -> {
                MarketUtils.openAppStore(BaseApp.getInstance(), BaseApp.getInstance().getAdEntity().getPackageName());
            });

        } else {
            if (BaseApp.getInstance().getAdEntity().getPrompt_type() == 1) {
                ATipDialog tipDialog = ATipDialog.newInstance(BaseApp.getInstance().getAdEntity().getPrompt_content());
                tipDialog.show(getSupportFragmentManager(), MainActivity.class.getSimpleName());
            } else {
                // RATINGGO is only read here. The rating prompt is skipped whenever it holds true.
                if (Prefs.getInt(this, "RATINGMAIN", 0) == 2 && !Prefs.getBoolean(this, "RATINGGO", false)) {
                    RatingDialog ratingDialog = RatingDialog.newInstance();
                    ratingDialog.show(getSupportFragmentManager(), MainActivity.class.getSimpleName());
                }
            }
        }

    }

    @Override
    public void initViews() {
        // Sizes the status placeholder view to the status bar height, which the layout-fullscreen
        // flags above may leave uncovered.
        AppUtils.showWithStatusBarHeight(this, mViewStatus);
        Bundle savedInstanceState = getSavedInstanceState();
        if (savedInstanceState == null) {
            // First start: every tab fragment is new, and each is created with its fixed slot
            // number 0 to 4.
            mvListFragment = MvListFragment.newInstance(0);
            findListFragment = FindListFragment.newInstance(1);
            localMusicFragment = LocalMusicFragment.newInstance(2);
            searchFragment = SearchFragment.newInstance(3);
            mineFragment = MineFragment.newInstance(4);
        } else {
            try {
                // Restore path. Each fragment is looked up under the key that onSaveInstanceState
                // used. A missing entry or a failed lookup gives a fresh instance with the same
                // slot number, so every field is non-null after this block.
                mvListFragment = (MvListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment1");
                if (mvListFragment == null) {
                    mvListFragment = MvListFragment.newInstance(0);
                }
            } catch (Exception ex) {
                if (mvListFragment == null) {
                    mvListFragment = MvListFragment.newInstance(0);
                }
            }
            try {

                findListFragment = (FindListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment2");
                if (findListFragment == null) {
                    findListFragment = FindListFragment.newInstance(1);
                }
            } catch (Exception ex) {
                if (findListFragment == null) {
                    findListFragment = FindListFragment.newInstance(1);
                }
            }
            try {
                localMusicFragment = (LocalMusicFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment3");
                if (localMusicFragment == null) {
                    localMusicFragment = LocalMusicFragment.newInstance(2);
                }
            } catch (Exception ex) {
                if (localMusicFragment == null) {
                    localMusicFragment = LocalMusicFragment.newInstance(2);
                }
            }
            try {
                searchFragment = (SearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment4");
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
                mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment5");
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(4);
                }
            } catch (Exception ex) {
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(4);
                }
            }
        }
        // Tab entries take a drawable pair and a title. The search entry is added only when
        // media_type is 2, so the bar has five tabs in that case and four otherwise.
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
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
        // Must use the same condition as the tab entries above, or pages and tabs would go out of
        // step from the search position onward.
        if (BaseApp.getInstance().getAdEntity().getMedia_type() == 2) {
            tabItems.add(searchFragment);
        }
        tabItems.add(mineFragment);


        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);
        mPager.setAdapter(tabPagerAdapter);
        // Both start on index 1, the find list, set on the pager and the tab bar so that they
        // agree before any listener fires.
        mPager.setCurrentItem(1);
        mTablayout.setCurrentTab(1);
        mTablayout.setOnTabSelectListener(new MainPageListener(this));
        mPager.addOnPageChangeListener(new MainPageChangeListener(this));

    }

    /**
     * Stores the player for showBigPlayer. It does not attach the player to any view.
     */
    public void setPlayer(SimpleExoPlayer playerMusic) {
        this.player = playerMusic;
    }

    @Override
    public void onCountdownChanged(long countdown) {
        // The timer value is shown only in the personal center fragment. Before initViews has
        // created it, the update is dropped.
        if (mineFragment != null)
            mineFragment.updateTimingView(countdown);
    }

}
