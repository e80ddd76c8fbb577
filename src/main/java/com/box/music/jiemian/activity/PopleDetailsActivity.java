/*
 * Shows one singer's songs. It takes a SingerBean from the intent, draws the singer's name and
 * picture, and pages the songs through ArtistSongsPresenter into a MusicListAdapter inside a
 * SmartRefreshLayout. A refresh resets the page to 1 and each load-more moves to the next page.
 * The presenter answers through showMusicList, which appends or replaces rows depending on the
 * refresh state. Tapping a row or the play-all view hands the loaded list to
 * musicService.pickMusic. MusicRefreshEvent messages, received between initViews and onDestroy,
 * tell the adapter which song is playing, and the collapsing app bar fades in a title background
 * and swaps the title.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;
import com.box.music.util.image.GlideApp;

import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.SingerBean;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.player.free.jp.R;
import app.ads.AdManager;
import app.contract.MusicListView;
import app.net.AppConfig;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.ArtistSongsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopleDetailsActivity extends BaseActivity<ArtistSongsPresenter> implements MusicListView {
    public ImageView mIvBackg;
    public TextView mSonglistName;
    public LinearLayout mCollectionViewGroup;
    public SmartRefreshLayout mSmartRefresh;
    public RecyclerView mRecView;
    public LinearLayout mEmpty;
    public ImageView mSonglistIcon;
    public AppBarLayout mAppbarLayout;
    public CollapsingToolbarLayout mColltoolbar;
    public View mTitleBackg;
    /**
     * Set in initData. The refresh, load-more and app-bar listeners all call its getters, so they
     * depend on it being non-null by the time they fire.
     */
    public SingerBean singer;
    public MusicListAdapter musicAdapter;
    /**
     * Page number sent to loadSingerSongs: 1 on a refresh, then 2, 3 and so on for each load-more.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    /**
     * Only two ids act here: mr goes back and cz plays the loaded list from index 0. Any other id
     * does nothing.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.mr:
                onBackPressed();
                break;
            case R.id.cz:
                try {
                    // Passes the adapter's current rows, so only the songs loaded so far are
                    // queued. A RemoteException from the service is printed and otherwise ignored.
                    musicService.pickMusic(musicAdapter.getData(), 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initViews, so refreshMusic is not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        // Component injection: build the presenter and hand over the shared DaoSession
        ActivityComponentImpl component = (ActivityComponentImpl) this.appComponent;
        // appComponent is taken to be a ActivityComponentImpl whose component is a
        // DaggerAppComponent; any other component type fails here with ClassCastException.
        AppConfig repository = ((DaggerAppComponent) component.component).getBaseModel();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        ArtistSongsPresenter artistPresenter = new ArtistSongsPresenter(repository);
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        artistPresenter.daoSession = session;
        presenter = artistPresenter;
        // The same getter is called a second time so the activity's own daoSession is set as well
        // as the presenter's. Each result is null-checked on its own.
        DaoSession activitySession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    @Override
    public void initData() {
        // Sends an event through AdManager on every open, before the intent extra is checked.
        AdManager.sendEvent("歌手点击次数");
        singer = getIntent().getParcelableExtra("INTENT_KEY");
        // With no extra the page closes at once. The return stops the rest of setup from calling
        // getName and getPic on null.
        if (singer == null) {
            onBackPressed();
            return;
        }
        topBar.setRightTextVisible(false);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        // Starts the first load by running the refresh listener set in initViews, which asks for
        // page 1.
        mSmartRefresh.autoRefresh();
        // The collection group is hidden here, and nothing in this class makes it visible again.
        mCollectionViewGroup.setVisibility(View.INVISIBLE);
        mSonglistName.setText(singer.getName());
        // The same picture is loaded twice. The backdrop is blurred with BlurTransformation(25, 2)
        // and cross-fades in over 1000 ms, while the icon is drawn plain. Both show placeholder f_
        // while loading.
        GlideApp.with(this).load(singer.getPic()).transition(DrawableTransitionOptions.withCrossFade(1000))
                .placeholder(R.drawable.f_).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                .into(mIvBackg);
        GlideApp.with(this).load(singer.getPic()).placeholder(R.drawable.f_)
                .into(mSonglistIcon);
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy. refreshMusic is delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(PopleDetailsActivity.this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data, and rows arrive only through showMusicList.
        musicAdapter = new MusicListAdapter(R.layout.bw, null);
        mRecView.setAdapter(musicAdapter);

        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Resetting the page before the request makes the next load-more ask for page 2.
            presenter.loadSingerSongs(singer.getSinger_id(), page);
        });
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so the first load-more after a refresh asks for page
            // 2.
            page++;
            presenter.loadSingerSongs(singer.getSinger_id(), page);
        });
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the child with id gu reacts. It opens MusicEditDialog for that row's song with
            // 0 as the second argument.
            if (view.getId() == R.id.gu) {
                MusicEditDialog.newInstance(musicAdapter.getItem(position), 0)
                        .show(getSupportFragmentManager(), PopleDetailsActivity.class.getSimpleName());
            }
        });

        musicAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                // Plays the tapped position within the whole loaded list rather than the single
                // song.
                musicService.pickMusic(musicAdapter.getData(), position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // Pixel size of the dp_40 dimension, which is subtracted from the scroll range below.
        int toolBarPositionY = getResources().getDimensionPixelOffset(R.dimen.dp_40);

        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is expanded and grows negative as it collapses, and
            // dividing by the range gives the alpha. Example: toolbar 600 px, top bar 150 and
            // offset 100 leave a range of 350. An offset of -175 then gives alpha 0.5, and -350
            // gives 1.
            mTitleBackg.setAlpha(-(float) verticalOffset / (mColltoolbar.getHeight() - topBar.getHeight() - toolBarPositionY));
            // Equality holds only at full collapse. There the singer name moves to the top bar and
            // the large icon and name hide. At every other offset they show again and the top
            // title is cleared.
            if (-verticalOffset == mColltoolbar.getHeight() - topBar.getHeight() - toolBarPositionY) {
                topBar.setMidTitleText(singer.getName());
                mSonglistIcon.setVisibility(View.INVISIBLE);
                mSonglistName.setVisibility(View.INVISIBLE);

            } else {
                topBar.setMidTitleText("");
                mSonglistIcon.setVisibility(View.VISIBLE);
                mSonglistName.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showMusicList(List<MusicEntity> list) {
        // Loading means a load-more is in progress. An empty or null page ends paging with
        // no-more-data; otherwise the page is appended. Any other state replaces the whole list,
        // so a refresh drops earlier pages.
        if (mSmartRefresh.getState() == RefreshState.Loading) {
            if (list == null || list.size() == 0) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefresh.finishLoadMore(true);
                musicAdapter.addData(list);
            }
        } else {

            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                // Once the first refresh completes, pull-to-refresh stays off.
                mSmartRefresh.setEnableRefresh(false);
            }
            musicAdapter.setNewData(list);
        }
        // Thirty rows is the page size checked here: a shorter result, e.g. 12 rows, runs the two
        // calls below, and a full 30 does not; a null list counts as short.
        if (list == null || list.size() < 30) {
            mSmartRefresh.setEnableLoadMore(false);
            mSmartRefresh.setEnableRefresh(false);
        }
        // Checked after the rows change, so the empty view appears only when no song is loaded at
        // all. It is not hidden again here.
        if (musicAdapter.getData().size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        // The event carries the id of the song now playing, and that id is handed to the adapter.
        musicAdapter.setPlayingId(event.getId());
    }

}
