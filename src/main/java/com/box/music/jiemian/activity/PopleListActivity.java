/*
 * Lists singers a page at a time. SingerListPresenter loads pages into a SingerAdapter inside a
 * SmartRefreshLayout. A refresh requests page 1 and each load-more requests the next page.
 * showSingerList appends or replaces rows depending on the refresh state and turns off load-more
 * when a page comes back short. Tapping a singer opens PopleDetailsActivity with the SingerBean
 * under "INTENT_KEY", the key that page reads with getParcelableExtra.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.music.adapter.SingerAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.SingerBean;
import com.box.music.bean.greendao.DaoSession;
import com.music.player.free.jp.R;
import app.contract.SingerListView;
import app.net.AppConfig;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.SingerListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

public class PopleListActivity extends BaseActivity<SingerListPresenter> implements SingerListView {

    public SmartRefreshLayout mSmartRefresh;
    public RecyclerView mRecView;
    public SingerAdapter singerAdapter;
    /**
     * Page sent to loadSingers: reset to 1 on refresh and incremented before each load-more.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    public void initInjector() {
        // Component injection: build the presenter and hand over the shared DaoSession
        ActivityComponentImpl component = (ActivityComponentImpl) this.appComponent;
        AppConfig repository = ((DaggerAppComponent) component.component).getBaseModel();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        SingerListPresenter singerPresenter = new SingerListPresenter(repository);
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        singerPresenter.daoSession = session;
        presenter = singerPresenter;
        // A second call to the same getter fills the activity's own daoSession, separately from
        // the presenter's.
        DaoSession activitySession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    @Override
    public void initData() {
        // Runs the refresh listener from initViews, so the first request asks for page 1.
        mSmartRefresh.autoRefresh();
    }

    @Override
    public void initViews() {
        mRecView.setLayoutManager(new LinearLayoutManager(PopleListActivity.this, RecyclerView.VERTICAL, false));
        // Starts with no data; rows come only from showSingerList.
        singerAdapter = new SingerAdapter(R.layout.by, null);
        mRecView.setAdapter(singerAdapter);

        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadSingers(page);
        });
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            presenter.loadSingers(page);
        });

        singerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped SingerBean as a parcelable extra. PopleDetailsActivity closes
            // itself if the extra is missing.
            startActivity(new Intent(PopleListActivity.this, PopleDetailsActivity.class)
                    .putExtra("INTENT_KEY", singerAdapter.getItem(position)));
        });
    }

    @Override
    public void showSingerList(List<SingerBean> list) {
        // Loading means a load-more is running: an empty or null page ends paging, otherwise the
        // rows are appended. Any other state replaces the list.
        if (mSmartRefresh.getState() == RefreshState.Loading) {
            if (list == null || list.size() == 0) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefresh.finishLoadMore(true);
                singerAdapter.addData(list);
            }
        } else {
            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                // After the first completed refresh, pull-to-refresh is turned off for good.
                mSmartRefresh.setEnableRefresh(false);
            }
            singerAdapter.setNewData(list);
        }
        // A null result or one shorter than 30 rows runs the call below, and a full page of 30
        // does not. Unlike the artist page, only this one call is made.
        if (list == null || list.size() < 30) {
            mSmartRefresh.setEnableLoadMore(false);
        }
        if (singerAdapter.getData().size() == 0) {
            // Layout b9 becomes the adapter's empty view, attached to mRecView, when no singer is
            // loaded.
            singerAdapter.setEmptyView(R.layout.b9, mRecView);
        }
    }
}
