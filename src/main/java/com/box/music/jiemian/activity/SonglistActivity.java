/*
 * Shows a paged grid of song lists, three per row, loaded through SongListsPresenter. The refresh
 * and load-more listeners request a page number, and the presenter answers through showSongLists,
 * which replaces or appends adapter data depending on the current SmartRefreshLayout state. mPage
 * is the counter the two listeners share. initViews must run before initData, because initData
 * fires autoRefresh and hands ads to mAdapter. Tapping a grid cell opens ASonglistDetailsActivity
 * with the chosen entry.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.contract.SongListView;
import app.net.AppConfig;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.SongListsPresenter;

import com.box.music.adapter.SonglistAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.SongListEntity;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

/**
 * 歌单列表
 */
public class SonglistActivity  extends BaseActivity<SongListsPresenter> implements SongListView {

    public SmartRefreshLayout mSmartRefresh;
    public RecyclerView       mRecView;

    public SonglistAdapter mAdapter;
    /**
     * Page last requested. Refresh resets it to 1 and each load-more raises it before the request,
     * so a refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    public int             mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void initInjector() {
        // Build the presenter and hand out the DAO session from the app component
        ActivityComponentImpl component = (ActivityComponentImpl) appComponent;
        // checkNotNull throws at once if the component yields null, rather than failing later
        // inside the presenter.
        AppConfig repository = ((DaggerAppComponent) component.component).getBaseModel();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        SongListsPresenter songListsPresenter = new SongListsPresenter(repository);
        // The presenter and the activity each get the session through their own component call, so
        // both fields are set.
        DaoSession presenterSession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(presenterSession, "Cannot return null from a non-@Nullable component method");
        songListsPresenter.daoSession = presenterSession;
        presenter = songListsPresenter;
        DaoSession activitySession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    @Override
    public void initData() {
        // autoRefresh runs the refresh listener set in initViews, which is what loads page 1.
        mSmartRefresh.autoRefresh();
        // Up to five native ads are requested; they reach the adapter whenever the callback fires,
        // independent of the list load.
        AdManager.loadNativeAds(5, lists -> {
            mAdapter.setNativeAds(lists);
        });
    }

    @Override
    public void initViews() {
        mRecView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mAdapter = new SonglistAdapter(R.layout.bz, null);
        mRecView.setAdapter(mAdapter);

        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            presenter.loadSongLists(mPage);
        });
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            mPage += 1;
            presenter.loadSongLists(mPage);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Extra INTENT_KEY carries 1 and INTENT_KEY2 carries the tapped SongListEntity.
            startActivity(new Intent(SonglistActivity.this, ASonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 1)
                    .putExtra("INTENT_KEY2", mAdapter.getItem(position)));
        });
    }

    @Override
    public void showSongLists(List<SongListEntity> lists) {
        // Loading means a load-more is pending, so the results are appended; any other state
        // replaces the data.
        if (mSmartRefresh.getState() == RefreshState.Loading) {
            if (lists == null || lists.size() == 0) {
                // An empty or null page ends paging and shows the no-more-data footer.
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefresh.finishLoadMore(true);
                mAdapter.addData(lists);
            }
        } else {
            // 刷新+结束刷新
            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                // After the first refresh completes, pull-to-refresh is turned off, so later pages
                // only come through load-more.
                mSmartRefresh.setEnableRefresh(false);
            }
            mAdapter.setNewData(lists);
        }
        // A page shorter than 30 items is taken as the last: 30 items keep load-more on, while 12
        // turn it off.
        if (lists == null || lists.size() < 30) {
            mSmartRefresh.setEnableLoadMore(false);
        }
        // The empty view is set only when the adapter holds nothing after the merge, for example a
        // first page of zero items.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.b_, mRecView);
        }
    }
}
