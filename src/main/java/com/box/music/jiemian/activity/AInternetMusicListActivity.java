/*
 * Shows one of three online song lists, picked by an integer intent extra, and pages through it
 * with pull-to-refresh and load-more. initViews installs the refresh and load-more listeners,
 * which call the matching presenter load method with the current page. initData sets the title and
 * calls autoRefresh, which runs that refresh listener to load page 1. The presenter's results
 * arrive in showPlaylist, which reads the refresh layout's state to decide whether to replace or
 * append rows. EventBus delivers MusicRefreshEvent to refreshMusic between the register call in
 * initViews and the unregister call in onDestroy.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;

import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MusicPlayerView;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.music.playlist.PlaylistPresenter;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AInternetMusicListActivity extends BaseActivity<PlaylistPresenter> implements MusicPlayerView {

    public RecyclerView mRecView;
    public SmartRefreshLayout mSmartRefresh;

    public MusicListAdapter musicListAdapter;
    public View headerView;

    /**
     * 0 推荐
     * 1 最新音乐
     * 2 热门音乐
     */
    public int listType;

    /**
     * Page number sent to the presenter, starting at 1. Refresh resets it to 1 and load-more
     * increments it before the request, so the first load-more after a refresh asks for page 2.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    /**
     * Paired with the EventBus.getDefault().register(this) call at the start of initViews; keep the two calls
     * symmetric.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        // appComponent holds the ActivityComponentImpl made in BaseActivity.onCreate; its component is
        // the DaggerAppComponent.
        ActivityComponentImpl component = (ActivityComponentImpl) appComponent;
        presenter = component.createPlaylistPresenter();
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        // Dagger's check throws NullPointerException with this message if the component hands back
        // null, so daoSession is never assigned null here.
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        // ThreadMode.MAIN runs this on the UI thread, which the adapter needs. The track whose id
        // the event carries is marked as playing.
        musicListAdapter.setPlayingId(event.getId());
    }

    @Override
    public void initData() {
        // A missing extra gives 0, the recommendation list. A value outside 0–2 leaves the title
        // unset, and neither listener requests anything.
        listType = getIntent().getIntExtra("INTENT_KEY", 0);
        if (listType == 0) {
            topBar.setMidTitleText(getString(R.string.find_recommend));
        } else if (listType == 1) {
            topBar.setMidTitleText(getString(R.string.find_new_music));
        } else if (listType == 2) {
            topBar.setMidTitleText(getString(R.string.find_hot_music));
        }

        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setEnableRefresh(true);
        // autoRefresh runs the refresh listener from initViews, so the first page loads through
        // the same path as a manual pull.
        mSmartRefresh.autoRefresh();
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);

        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data and uses layout bw for each row.
        musicListAdapter = new MusicListAdapter(R.layout.bw, null);
        mRecView.setAdapter(musicListAdapter);

        headerView = View.inflate(this, R.layout.bo, null);
        musicListAdapter.addHeaderView(headerView);
        // Lets the header stay on screen when the empty view set in showPlaylist is shown.
        musicListAdapter.setHeaderAndEmpty(true);

        //刷新
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 means the reply lands in the replace branch of showPlaylist, not the
            // append branch.
            page = 1;
            if(listType == 0) {
                presenter.loadDailyAdvice(page);
            } else if (listType == 1) {
                presenter.loadLatestSongs(page);
            } else if (listType == 2) {
                presenter.loadPopularSongs(page);
            }
        });
        //加载
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            if(listType == 0) {
                presenter.loadDailyAdvice(page);
            } else if (listType == 1) {
                presenter.loadLatestSongs(page);
            } else if (listType == 2) {
                presenter.loadPopularSongs(page);
            }
        });
        //条目菜单
        musicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child view with id gu opens the edit dialog, in mode 0. Clicks on other
                // children are ignored.
                if (view.getId() == R.id.gu) {
                    MusicEditDialog dialog = MusicEditDialog.newInstance(musicListAdapter.getItem(position), 0);
                    dialog.show(getSupportFragmentManager(), AInternetMusicListActivity.class.getSimpleName());
                }
            }
        });
        //点击播放
        musicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks made before the service is connected do nothing. pickMusic receives the
                // adapter's whole list plus the tapped index, and its result goes to playView.
                if (musicService != null) {
                    try {
                        playView.setPlayResoues(musicService.pickMusic(musicListAdapter.getData(), position));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicService != null) {
                    try {
                        // Tapping the header plays the current list from its first item.
                        playView.setPlayResoues(musicService.pickMusic(musicListAdapter.getData(), 0));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void showCover(String cover) {

    }

    @Override
    public void showPlaylist(List<MusicEntity> playlist) {

        // Loading state means this reply answers a load-more request, so rows are appended. An
        // empty or null page ends paging instead.
        if (mSmartRefresh.getState() == RefreshState.Loading) {             //加载更多

            if (playlist != null && playlist.size() != 0) {
                mSmartRefresh.finishLoadMore(true);
                musicListAdapter.addData(playlist);
            } else {
                mSmartRefresh.finishLoadMoreWithNoMoreData();                         //已经是最后
            }

        } else {                                                                          //下拉加载或第一次加载
            // After the first refresh completes, pull-to-refresh is switched off, so further pages
            // come only through load-more.
            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                mSmartRefresh.setEnableRefresh(false);
            }
            musicListAdapter.setNewData(playlist);
        }

        // 30 is the page-size threshold: a page of, say, 12 songs is taken as the last one and
        // load-more is disabled. A null page counts as a short page.
        if (playlist == null || playlist.size() < 30) {                                                           //不足一页，关闭加载更多
            mSmartRefresh.setEnableLoadMore(false);
        }

        //判断数据集合内数据是否 == 0
        if (musicListAdapter.getData().size() == 0) {
            musicListAdapter.setEmptyView(R.layout.b8, mRecView);
        }
    }

    @Override
    public void setCollected(boolean collected) {

    }
}
