/*
 * Shows one song list with a blurred cover header and a collapsing title, in one of two modes
 * chosen by listType. Local lists (0) come whole from the database through
 * presenter.loadSongsOfList and can be edited. Online lists (1, 2) arrive as a Parcelable and are
 * paged with refresh and load-more through presenter.loadSongListSongs. The presenter's answers
 * arrive in showPlaylist, setCollected and showCover. The binding class sends header clicks to
 * clickView. EventBus events keep the playing row and the list's name current from initViews until
 * onDestroy.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;
import com.box.music.util.image.GlideApp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.contract.MusicPlayerView;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.music.playlist.PlaylistPresenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.box.music.util.image.GlideRequest;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.eventbus.SonglistRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;

public class ASonglistDetailsActivity extends BaseActivity<PlaylistPresenter> implements MusicPlayerView {

    public TextView mSonglistName;
    public ImageView mCollectionView;
    public LinearLayout mEditGroup;
    public RecyclerView mRecView;
    public LinearLayout mEmpty;
    public ImageView mSonglistIcon;
    public ImageView mIvBackg;
    public LinearLayout mCollectionViewGroup;
    public SmartRefreshLayout mSmartRefresh;
    public AppBarLayout mAppbarLayout;
    public CollapsingToolbarLayout mColltoolbar;
    public View mTitleBackg;
    public TextView mTvFind;

    public MusicListAdapter musicListAdapter;
    /**
     * Built from separate intent extras for a local list, or read whole from a Parcelable for an
     * online list. Local code paths use get_id, the database key, while paging uses getId.
     */
    public SongListEntity songList;

    /**
     * 0 本地歌单，可编辑
     * 1 在线歌单
     * 2 在线歌单，不显示收藏
     */
    public int listType;
    /**
     * Same page counter as the paging logic in showPlaylist: reset to 1 on refresh, incremented
     * before each load-more.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        ActivityComponentImpl component = (ActivityComponentImpl) appComponent;
        presenter = component.createPlaylistPresenter();
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        musicListAdapter.setPlayingId(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(SonglistRefreshEvent event) {
        // The event carries no data, so the new name is re-read from the database by this list's
        // _id, and the first match is used. AddSonglistActivity posts this event after saving a
        // rename.
        QueryBuilder queryBuilder = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
        WhereCondition condition = SongListEntityDao.Properties._id.eq(songList.get_id());
        queryBuilder.where(condition);
        List list = queryBuilder.list();
        songList.setName(((SongListEntity) list.get(0)).getName());
        mSonglistName.setText(songList.getName());

    }

    @Override
    public void initData() {
        // The find button stays visible only when the ad entity's media type equals 2. INVISIBLE
        // keeps its layout space.
        if (BaseApp.getInstance().getAdEntity().getMedia_type() != 2) {
            mTvFind.setVisibility(View.INVISIBLE);
        }
        // A missing extra defaults to 1, an online list with the collect button shown.
        listType = getIntent().getIntExtra("INTENT_KEY", 1);

        // Records an analytics event each time this screen loads its data.
        AdManager.sendEvent("歌单点击次数");

        if (listType == 0) {
            songList = new SongListEntity();
            // Falls back to -1 when no id extra was passed.
            Long uId = getIntent().getLongExtra("INTENT_KEY2", -1);
            songList.set_id(uId);
            String name = getIntent().getStringExtra("INTENT_KEY3");
            songList.setName(name);
            String pic = getIntent().getStringExtra("INTENT_KEY4");
            songList.setPic(pic);

            if (songList == null) {
                showMessage("ERROR");
                onBackPressed();

                return;
            }

            // A local list is loaded once without paging. The collect button is hidden and the
            // edit group is shown in its place.
            presenter.loadSongsOfList(daoSession.getSongListEntityDao(), songList.get_id());
            mCollectionViewGroup.setVisibility(View.INVISIBLE);
            mEditGroup.setVisibility(View.VISIBLE);
        } else {
            if(listType == 2) {
                mCollectionViewGroup.setVisibility(View.INVISIBLE);
            }

            // For online lists, autoRefresh runs the refresh listener, which requests page 1 by
            // songList.getId().
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            mSmartRefresh.setEnableLoadMore(true);
            mSmartRefresh.setEnableRefresh(true);
            mSmartRefresh.autoRefresh();
            presenter.hasInternetSongList(songList);
        }
        mSonglistName.setText(songList.getName());

        //背景高斯模糊
        GlideRequest<Drawable> blurRequest = GlideApp.with(this)
                .load(songList.getPic());
        // Cross-fades over 1000 ms. BlurTransformation(25, 2) blurs with radius 25 after
        // downsampling by 2. The same cover also fills the small icon below.
        blurRequest.transition(DrawableTransitionOptions.withCrossFade(1000));
        blurRequest.placeholder(R.drawable.f_)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,2)))
                .into(mIvBackg);
        //列表图标
        GlideApp.with(this)
                .load(songList.getPic())
                .placeholder(R.drawable.f_)
                .into(mSonglistIcon);
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);

        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        musicListAdapter = new MusicListAdapter(R.layout.bw, null);
        mRecView.setAdapter(musicListAdapter);

        //刷新
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Online paging uses getId, not the local database key get_id.
            presenter.loadSongListSongs(songList.getId(), page);
        });
        //加载
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            presenter.loadSongListSongs(songList.getId(), page);
        });
        //条目菜单
        musicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.gu) {
                    // Local lists open the dialog in mode 2 with a delete callback. Other lists
                    // use mode 0 and cannot remove songs.
                    if (listType == 0) {
                        MusicEditDialog dialog = MusicEditDialog.newInstance(musicListAdapter.getItem(position), 2);
                        dialog.deleteListener = () -> {
                            // The item is read before adapter.remove shifts the positions. The
                            // database row is removed through the presenter first, then the row on
                            // screen.
                            MusicEntity item = musicListAdapter.getItem(position);
                            presenter.removeMusicFromList(songList.get_id(), item);
                            musicListAdapter.remove(position);

                            //该歌单内无歌曲
                            if (musicListAdapter.getData().size() == 0) {
                                mEmpty.setVisibility(View.VISIBLE);
                            }
                        };
                        dialog.show(getSupportFragmentManager(), ASonglistDetailsActivity.class.getSimpleName());
                    } else {
                        MusicEditDialog dialog = MusicEditDialog.newInstance(musicListAdapter.getItem(position), 0);
                        dialog.show(getSupportFragmentManager(), ASonglistDetailsActivity.class.getSimpleName());
                    }
                }
            }
        });
        //点击播放
        musicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                // The whole adapter list and the tapped index go to the service. The returned
                // value is not used here.
                musicService.pickMusic(musicListAdapter.getData(), position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        //toolbar背景透明度处理
        int toolbarSub = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fade range = collapsing toolbar height − top bar height − 40dp. Example: 600px −
            // 150px − 120px = 330px, so an offset of −165 gives alpha 0.5 and −330 gives 1.
            mTitleBackg.setAlpha(-verticalOffset/((float)(mColltoolbar.getHeight() - topBar.getHeight() - toolbarSub)));
            //完全折叠时在标题栏显示歌单名
            if(-verticalOffset == (mColltoolbar.getHeight() - topBar.getHeight() - toolbarSub)){
                topBar.setMidTitleText(songList.getName());
                mSonglistIcon.setVisibility(View.INVISIBLE);
                mSonglistName.setVisibility(View.INVISIBLE);
            }else{
                topBar.setMidTitleText("");
                mSonglistIcon.setVisibility(View.VISIBLE);
                mSonglistName.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The cover string is used as the image source for both the blurred background and the icon.
     */
    @Override
    public void showCover(String cover) {
        GlideRequest<Drawable> blurRequest = GlideApp.with(this)
                .asDrawable()
                .load(cover);
        blurRequest.transition(DrawableTransitionOptions.withCrossFade(1000));
        blurRequest.placeholder(R.drawable.f_)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,2)))
                .into(mIvBackg);

        GlideApp.with(this)
                .asDrawable()
                .load(cover)
                .placeholder(R.drawable.f_)
                .into(mSonglistIcon);
    }

    @Override
    public void showPlaylist(List<MusicEntity> playlist) {

        // Local lists replace the rows directly. The refresh layout's state is not consulted,
        // because there is no paging.
        if (listType == 0) {
            musicListAdapter.setNewData(playlist);

            //该歌单内无歌曲
            if (playlist == null || playlist.size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            }
        } else {

            // Online lists share the paging rules: append on Loading, end on an empty page,
            // replace otherwise.
            if (mSmartRefresh.getState() == RefreshState.Loading) {             //加载更多

                if (playlist != null && playlist.size() != 0) {
                    mSmartRefresh.finishLoadMore(true);
                    musicListAdapter.addData(playlist);
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();                         //已经是最后
                }

            } else {                                                                          //下拉加载或第一次加载
                if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                    mSmartRefresh.finishRefresh(true);
                    mSmartRefresh.setEnableRefresh(false);
                }
                musicListAdapter.setNewData(playlist);
            }

            // Fewer than 30 songs is treated as the last page, so load-more is disabled.
            if (playlist == null || playlist.size() < 30) {                                                           //不足一页，关闭加载更多
                mSmartRefresh.setEnableLoadMore(false);
            }

            //该歌单内无歌曲
            if (musicListAdapter.getData().size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setCollected(boolean collected) {
        // The icon shows f3 when the list is collected and f4 when it is not.
        if (collected)
            mCollectionView.setImageResource(R.drawable.f3);
        else
            mCollectionView.setImageResource(R.drawable.f4);
    }

    /**
     * Reached from the SonglistClickListener instances the binding class attaches to the four
     * clickable header views.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.mr:
                // Opens the search screen and closes this one.
                startActivity(new Intent(this, SousuoActivity.class));
                onBackPressed();
                break;
            case R.id.cz:
                try {
                    // Plays the whole list starting from its first item.
                    musicService.pickMusic(musicListAdapter.getData(), 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.hm:
                // Asks the presenter to flip the collected state of this online list.
                presenter.toggleInternetSongList(songList);
                break;
            case R.id.hp:
                // Opens AddSonglistActivity with a non-empty name, which puts that screen into
                // rename mode for this _id.
                startActivity(new Intent(this, AddSonglistActivity.class)
                        .putExtra("INTENT_KEY", songList.get_id())
                        .putExtra("INTENT_KEY2", songList.getName()));
                break;
        }
    }
}
