/*
 * Runs a settings screen with a sleep timer, a lock-screen switch, a cache-size readout with a
 * clear action, the version label, an app-store link, a feedback entry and an upgrade check.
 * initData builds a CachePresenter from the app component. bindEvents fills in the version,
 * restores the lock switch from Prefs and asks the presenter for the cache size, which returns
 * through showCacheSize. Each timer choice sends a length in seconds to setCountdown on the
 * hosting BaseActivity's musicService. It then gives the chosen icon one drawable and the other
 * four another. updateTimingView shows remaining time supplied from outside, and the EventBus
 * subscription runs from initViews to onDestroyView.
 */
package com.box.music.jiemian.fragment.main;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.BaseLazyFragment;
import app.contract.MessageView;
import app.net.AppConfig;
import app.di.ComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.CachePresenter;
import app.util.AppUtils;
import app.util.MarketUtils;
import app.util.Prefs;


import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.MainItemEntity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.jiemian.activity.AFeedBackActivity;
import com.box.music.jiemian.dialog.TimeDialog;
import com.box.music.jiemian.uiview.expand.ExpandableLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.music.player.free.jp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseLazyFragment<CachePresenter> implements MessageView {

    /**
     * The type is stored in the arguments Bundle under "type"; onCreate reads it back.
     */
    public static MineFragment newInstance(int type) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bj;
    }

    /**
     * All of these are assigned by MineFragment_ViewBinding and set to null by its unbind.
     */
    public SwitchButton mSwitchTiming;
    public SwitchButton mSwitchLock;
    public ExpandableLayout mTimingShowView;
    public TextView mCacheSize;
    public ImageView mIv15;
    public ImageView mIv30;
    public ImageView mIv45;
    public ImageView mIv60;
    public ImageView mIvCustom;
    public TextView mOffTime;
    public TextView mVersion;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignTime(MainItemEntity entity) {
    }

    /**
     * Takes the remaining time in seconds. The null check returns early when the views are not
     * bound yet or were already unbound.
     */
    public void updateTimingView(long time) {
        if (mOffTime == null) {
            return;
        }

        if (time > 0) {
            // No event: the switch's listener would restart a running timer at 15 minutes.
            mSwitchTiming.setCheckedNoEvent(true);
            // The cast binds before the division, so the int value is divided by 60; for 125
            // seconds, minutes is 02 and seconds is 125 % 60 = 05, giving "02:05".
            String min = String.format("%02d", (int) time / 60);
            String second = String.format("%02d", time % 60);
            mOffTime.setText(String.format("%s:%s", min, second));
            mOffTime.setVisibility(View.VISIBLE);
        } else {
            // Unlike the branch above, this fires the switch's listener, which collapses the timer
            // options, hides the time and sends -1 to setCountdown.
            mSwitchTiming.setChecked(false);
            mOffTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initViews(View view) {
        EventBus.getDefault().register(this);
        // Every change is written to Prefs under LOCK_SCREEN at once; bindEvents reads the same
        // key back, defaulting to false.
        mSwitchLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Prefs.putValue(BaseApp.getInstance(), "LOCK_SCREEN", isChecked);
        });
        // Turning the switch on starts a 15-minute countdown (900 seconds) and marks the 15 icon
        // as chosen; turning it off sends -1 to cancel.
        mSwitchTiming.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTimingShowView.expand();
                // requireActivity is cast to BaseActivity, so a host of any other type throws
                // ClassCastException; a RemoteException from the service is only printed, and the
                // icons are still updated.
                try {
                    ((BaseActivity) requireActivity()).musicService.setCountdown(15 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv15.setImageResource(R.drawable.c6);
                mIv30.setImageResource(R.drawable.c8);
                mIv45.setImageResource(R.drawable.c8);
                mIv60.setImageResource(R.drawable.c8);
                mIvCustom.setImageResource(R.drawable.c8);
            } else {
                mTimingShowView.collapse();
                mOffTime.setVisibility(View.INVISIBLE);
                try {
                    ((BaseActivity) requireActivity()).musicService.setCountdown(-1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void showCacheSize(String cacheSize) {
        mCacheSize.setText(cacheSize);
    }

    /**
     * Timer cases take two ids each, one per view wired by the binding, and both run the same
     * code. Minutes are multiplied by 60 because setCountdown takes seconds.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.cp:
                //清理缓存
                presenter.clearCache();
                break;
            case R.id.g_:
            case R.id.m5:
                //15分钟
                try {
                    ((BaseActivity) requireActivity()).musicService.setCountdown(15 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv15.setImageResource(R.drawable.c6);
                mIv30.setImageResource(R.drawable.c8);
                mIv45.setImageResource(R.drawable.c8);
                mIv60.setImageResource(R.drawable.c8);
                mIvCustom.setImageResource(R.drawable.c8);
                break;
            case R.id.gb:
            case R.id.mb:
                //30分钟
                try {
                    ((BaseActivity) requireActivity()).musicService.setCountdown(30 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv15.setImageResource(R.drawable.c8);
                mIv30.setImageResource(R.drawable.c6);
                mIv45.setImageResource(R.drawable.c8);
                mIv60.setImageResource(R.drawable.c8);
                mIvCustom.setImageResource(R.drawable.c8);
                break;
            case R.id.gc:
            case R.id.me:
                //45分钟
                try {
                    ((BaseActivity) requireActivity()).musicService.setCountdown(45 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv15.setImageResource(R.drawable.c8);
                mIv30.setImageResource(R.drawable.c8);
                mIv45.setImageResource(R.drawable.c6);
                mIv60.setImageResource(R.drawable.c8);
                mIvCustom.setImageResource(R.drawable.c8);
                break;
            case R.id.gd:
            case R.id.mf:
                //60分钟
                try {
                    ((BaseActivity) requireActivity()).musicService.setCountdown(60 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv15.setImageResource(R.drawable.c8);
                mIv30.setImageResource(R.drawable.c8);
                mIv45.setImageResource(R.drawable.c8);
                mIv60.setImageResource(R.drawable.c6);
                mIvCustom.setImageResource(R.drawable.c8);
                break;
            case R.id.gp:
            case R.id.mm:
                //自定义
                TimeDialog timeDialog = TimeDialog.newInstance();
                // The dialog reports minutes; 20 becomes 1200 seconds, while 0 leaves the
                // countdown and the icons as they were.
                timeDialog.listener = (time) -> {
                    if (time != 0) {
                        try {
                            ((BaseActivity) requireActivity()).musicService.setCountdown(time * 60);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        mIv15.setImageResource(R.drawable.c8);
                        mIv30.setImageResource(R.drawable.c8);
                        mIv45.setImageResource(R.drawable.c8);
                        mIv60.setImageResource(R.drawable.c8);
                        mIvCustom.setImageResource(R.drawable.c6);
                    }
                };
                timeDialog.show(requireFragmentManager(), MineFragment.class.getSimpleName());
                break;
            case R.id.fk:
                MarketUtils.openAppStore(BaseApp.getInstance(), requireActivity().getPackageName());
                break;
            case R.id.fd:
                //意见反馈
                startActivity(new Intent(requireContext(), AFeedBackActivity.class));
                break;
            case R.id.d3:
                // An upgrade value from the ad entity above the installed version code sends the
                // user to the store; an equal or lower value only shows the latest-version
                // message.
                if (BaseApp.getInstance().getAdEntity().getUpgrade() > AppUtils.getVersionCode(requireActivity())) {
                    MarketUtils.openAppStore(BaseApp.getInstance(), requireActivity().getPackageName());
                } else {
                    showMessage(getString(R.string.latest_version));
                }
                break;

        }
    }

    @Override
    public void initData() {
        // builds the presenter and hands out the DAO session from the component
        ComponentImpl appComponentHolder = (ComponentImpl) presenterComponent;
        AppConfig appConfig = ((DaggerAppComponent) appComponentHolder.appComponent).getBaseModel();
        Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
        CachePresenter cachePresenter = new CachePresenter(appConfig);
        DaoSession presenterSession = ((DaggerAppComponent) appComponentHolder.appComponent).getDaoSession();
        Preconditions.checkNotNull(presenterSession, "Cannot return null from a non-@Nullable component method");
        cachePresenter.daoSession = presenterSession;
        presenter = cachePresenter;
        DaoSession session = ((DaggerAppComponent) appComponentHolder.appComponent).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public void bindEvents() {

        // Starts empty so that, if the package lookup fails, the label still shows just "V".
        String version = "";
        try {
            Context context = requireActivity();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mVersion.setText(new StringBuilder("V").append(version).toString());
        // If the stored value differs from the current state, setChecked fires the listener from
        // initViews, which writes the same value back to Prefs.
        mSwitchLock.setChecked(Prefs.getBoolean(BaseApp.getInstance(), "LOCK_SCREEN", false));
        // The result comes back through showCacheSize, which writes it into mCacheSize.
        presenter.calculateCacheSize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering matches the register call in initViews, so MainItemEntity events stop once
        // the view is destroyed.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
