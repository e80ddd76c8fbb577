/*
 * Shows two download lists as tabs. A tab layout and a ViewPager share two DListFragment pages,
 * built with "type" arguments 0 and 1. initInjector builds the SongListPresenter and the DAO
 * sessions from the Dagger component. A DownloadListener is added to downloadService when the
 * service binds, and removed when it unbinds or the activity is destroyed. Tab clicks and page
 * swipes are handed to separate listener objects that receive this activity.
 */
package com.box.music.jiemian.activity;

import app.util.DeviceUtils;
import dagger.internal.Preconditions;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.player.BaseLazyFragment;
import app.contract.MusicResultView;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.player.listener.DActivityPageListener;
import app.player.listener.DActivityViewPagerListener;
import app.player.listener.DownloadListener;
import app.net.AppConfig;
import app.music.playlist.SongListPresenter;

import com.box.music.IDownloadListener;
import com.box.music.base.BaseActivity;
import com.box.music.bean.MainItemEntity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.fragment.DListFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.music.player.free.jp.R;

import java.util.ArrayList;
import java.util.List;

public class DActivity extends BaseActivity<SongListPresenter> implements MusicResultView {
    public ViewPager mPager;
    public CommonTabLayout mTablayout;

    /**
     * Page order: the adapter shows this list in index order, so page 0 is the type-0 fragment and
     * page 1 is the type-1 fragment.
     */
    public List<BaseLazyFragment> fragments = new ArrayList<>();
    public DListFragment firstFragment;
    public DListFragment secondFragment;

    /**
     * Static accessor for code that only holds the activity; returns null until initViews has
     * created the fragment.
     */
    public static DListFragment getSecondFragment(DActivity activity) {
        return activity.secondFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDownloadServiceUnbound() {
        // A RemoteException is printed and swallowed, so unbinding never fails here; nothing is
        // removed when no service is connected.
        try {
            if (downloadService != null) {
                downloadService.removeListener(downloadListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy(). Any Exception is caught, so teardown
        // always reaches the super call.
        try {
            if (downloadService != null) {
                downloadService.removeListener(downloadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        // Assumes appComponent is an ActivityComponentImpl wrapping a DaggerAppComponent; any
        // other type throws ClassCastException.
        DaggerAppComponent component = (DaggerAppComponent) ((ActivityComponentImpl) appComponent).component;
        AppConfig repository = component.getBaseModel();
        // Fails fast with a NullPointerException carrying this message if the component returns
        // null.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        // The presenter is built by a helper, then given its DAO session before being published as
        // the activity's presenter.
        SongListPresenter songListPresenter = DeviceUtils.createSongListPresenter(repository);
        DaoSession session = component.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        songListPresenter.daoSession = session;
        presenter = songListPresenter;
        // The component is asked again for a session, this time for the activity's own daoSession
        // field, and that result is checked the same way.
        DaoSession activitySession = component.getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    @Override
    public void initViews() {
        // Tab entries are added in the same order as the fragments, so tab i matches page i.
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> list = new ArrayList<>();
        list.add(new MainItemEntity(getString(R.string.download_1)));
        list.add(new MainItemEntity(getString(R.string.download_2)));
        mTablayout.setTabData(list);

        firstFragment = new DListFragment();
        Bundle bundle1 = new Bundle();
        // The "type" argument is the only thing that tells the two otherwise identical fragments
        // apart.
        bundle1.putInt("type", 0);
        firstFragment.setArguments(bundle1);

        secondFragment = new DListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        secondFragment.setArguments(bundle2);

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);

        //点击选项卡
        mTablayout.setOnTabSelectListener(new DActivityPageListener(this));
        //滑动
        mPager.addOnPageChangeListener(new DActivityViewPagerListener(this));
    }

    @Override
    public void showMusicResult(List<MusicEntity> lists) {

    }

    /**
     * Created with the activity, so the same instance is used for registration in onDownloadServiceBound and
     * for removal in onDestroy.
     */
    public IDownloadListener downloadListener = new DownloadListener(this);

    /**
     * Registers the same downloadListener instance that onDownloadServiceUnbound and onDestroy
     * later remove. Nothing is added while downloadService is null.
     */
    @Override
    public void onDownloadServiceBound() {
        try {
            if (downloadService != null) {
                downloadService.addListener(downloadListener);
            }
        } catch (RemoteException e) {
            // Like unbinding, a failed remote call is only printed.
            e.printStackTrace();
        }
    }
}
