/*
 * Shows the songs of one playlist with a blurred cover header, a collect toggle and a play-all
 * button. initData reads the intent. Type 0 loads a local list from the database. Other types take
 * a parcelled SongListEntity or, failing that, id, name and pic string extras, then start a
 * refresh that pages songs through the presenter. The presenter answers through showPlaylist and
 * setCollected. The autoRefresh in initData depends on the adapter and refresh listeners that
 * initViews sets up.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;
import com.box.music.util.image.GlideApp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.contract.MusicPlayerView;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import com.box.music.util.image.GlideRequest;
import app.music.playlist.PlaylistPresenter;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:排行榜歌单（热门歌单）
 * 播放歌单列表
 */
public class AFirebaseSonglistDetailsActivity extends BaseActivity<PlaylistPresenter> implements MusicPlayerView {
    public SongListEntity songList;//歌单实体
    public MusicListAdapter musicAdapter;
    public int intentType;//1 热门    0本地    2排行
    public ImageView mIvBackg;
    public TextView mSonglistName;
    public ImageView mCollectionView;
    public LinearLayout mCollectionViewGroup;
    public SmartRefreshLayout mSmartRefresh;
    public AppBarLayout mAppbarLayout;
    public CollapsingToolbarLayout mColltoolbar;
    public View mTitleBackg;
    public RecyclerView mRecView;
    public LinearLayout mEmpty;

    /**
     * A 1-based page number for network songs. It is reset to 1 on refresh and incremented on each
     * load-more.
     */
    public int page = 1;
    public ImageView mSonglistIcon;

    @Override
    public int getLayoutId() {
        return R.layout.af;
    }


    /**
     * MusicPlayerView callback that picks the filled or the empty icon for the collect button.
     */
    @Override
    public void setCollected(boolean collected) {
        if (collected) {
            mCollectionView.setImageResource(R.drawable.f3);
        } else {
            mCollectionView.setImageResource(R.drawable.f4);
        }
    }

    /**
     * R.id.hm toggles collection, R.id.cz plays the whole current adapter list from index 0, and
     * R.id.mr goes back. A RemoteException from musicService is only logged.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.hm:
                presenter.toggleInternetSongList(songList);
                break;
            case R.id.cz:
                try {
                    musicService.pickMusic(musicAdapter.getData(), 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mr:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Starts MainActivity before finishing, so leaving this screen returns to MainActivity
     * whatever started it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void initInjector() {
        // Takes the presenter and the DAO session from the app component
        ActivityComponentImpl component = (ActivityComponentImpl) this.appComponent;
        presenter = component.createPlaylistPresenter();
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    /**
     * Pairs with the register call in initViews. Without it, the bus would keep a reference to the
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // When the extra is missing, the value defaults to 1, which takes the network branch.
        intentType = getIntent().getIntExtra("INTENT_KEY", 1);
        if (intentType == 0) {//本地
            songList = new SongListEntity();
            // For local lists the row id comes as a long under INTENT_KEY2, while the other types
            // pass a Parcelable under the same key.
            songList.set_id(getIntent().getLongExtra("INTENT_KEY2", -1L));
            songList.setName(getIntent().getStringExtra("INTENT_KEY3"));
            songList.setPic(getIntent().getStringExtra("INTENT_KEY4"));
            if (songList == null) {
                showToast("ERROR");
                onBackPressed();
                return;
            }
            // Local songs are read straight from the database, so the refresh layout is not used
            // for them and the collect button group is hidden.
            presenter.loadSongsOfList(daoSession.getSongListEntityDao(), songList.get_id());
            mCollectionViewGroup.setVisibility(View.INVISIBLE);
        } else {//热门
            // Type 2 also hides the collect button, while type 1 keeps it.
            if (intentType==2){
                mCollectionViewGroup.setVisibility(View.INVISIBLE);
            }

            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            // When no parcel was passed, the list is built from separate string extras. Without an
            // id, the method returns before the name and cover are set, and nothing is loaded.
            if (null == songList) {
                songList = new SongListEntity();
                String id = getIntent().getStringExtra("id");
                String name = getIntent().getStringExtra("name");
                String pic = getIntent().getStringExtra("pic");
                Log.e("jfy","======firebase===="+id+"name"+name+"pic"+pic);
                if (TextUtils.isEmpty(id)){
                    return;
                }
                // Reports an event through AdManager that carries the list name.
                AdManager.sendEventWithAction("通知点击次数",name);
                songList.setId(id);
                songList.setName(name);
                songList.setPic(pic);
            }
            // Load-more is enabled but flagged as having no more data until the first refresh
            // result arrives, and showPlaylist clears that flag then. autoRefresh fires the
            // refresh listener, which loads page 1.
            mSmartRefresh.setEnableLoadMore(true);
            mSmartRefresh.setNoMoreData(true);
            mSmartRefresh.autoRefresh();
            // Asks the presenter whether this list is already collected. The answer arrives
            // through setCollected.
            presenter.hasInternetSongList(songList);
        }
        mSonglistName.setText(songList.getName());

        // The background gets a 1000 ms cross-fade and a blur with radius 25 and sampling 2. The
        // icon below uses the same picture without blur.
        GlideRequest<Drawable> backgroundRequest = GlideApp.with(this).load(songList.getPic());
        backgroundRequest.transition(DrawableTransitionOptions.withCrossFade(1000));
        backgroundRequest.placeholder(R.drawable.f_)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                .into(mIvBackg);

        GlideApp.with(this)
                .load(songList.getPic())
                .placeholder(R.drawable.f_)
                .into(mSonglistIcon);
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(AFirebaseSonglistDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        musicAdapter = new MusicListAdapter(R.layout.bw, null);
        mRecView.setAdapter(musicAdapter);
        // Refresh restarts paging from page 1. Load-more advances page before it requests, so the
        // first load-more asks for page 2.
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadSongListSongs(songList.getId(), page);
        });
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            presenter.loadSongListSongs(songList.getId(), page);
        });

        // Only the child view R.id.gu opens the edit dialog, and it opens it for that row's song.
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.gu) {
                MusicEditDialog musicEditDialog = MusicEditDialog.newInstance(musicAdapter.getItem(position), 0);
                musicEditDialog.show(getSupportFragmentManager(), AFirebaseSonglistDetailsActivity.class.getSimpleName());
            }
        });
        musicAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                musicService.pickMusic(musicAdapter.getData(), position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // The title background's alpha is -verticalOffset divided by the toolbar height minus the
        // top bar height minus startFade. Example: with a 600 px toolbar, a 150 px top bar and a
        // 120 px startFade, the range is 330 px, so an offset of -165 gives alpha 0.5.
        int startFade = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            mTitleBackg.setAlpha(-(float) verticalOffset / (mColltoolbar.getHeight() - topBar.getHeight() - startFade));
            // The mid title appears only when the offset exactly equals that range. Any other
            // offset clears the title and shows the big icon and name again.
            if (-verticalOffset == mColltoolbar.getHeight() - topBar.getHeight() - startFade) {
                topBar.setMidTitleText(songList.getName());
                mSonglistIcon.setVisibility(View.INVISIBLE);
                mSonglistName.setVisibility(View.INVISIBLE);
            } else {
                topBar.setMidTitleText("");
                mSonglistIcon.setVisibility(View.VISIBLE);
                mSonglistName.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Runs on the main thread as the annotation sets, and marks the playing song in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        musicAdapter.setPlayingId(event.getId());
    }

    /**
     * Local lists replace the data in one step. For network lists, a result that arrives during
     * load-more is appended, or ends paging when it is empty. Any other result replaces the data,
     * and after a refresh it reopens paging.
     */
    @Override
    public void showPlaylist(List<MusicEntity> newData) {
        if (intentType == 0) {//本地
            musicAdapter.setNewData(newData);
            if (newData == null || newData.size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            }
        } else {//热门
            if (mSmartRefresh.getState() == RefreshState.Loading) {
                if (newData == null || newData.size() == 0) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore(true);
                    musicAdapter.addData(newData);
                }
            } else {
                if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                    mSmartRefresh.finishRefresh(true);
                    mSmartRefresh.setNoMoreData(false);
                }
                musicAdapter.setNewData(newData);
            }
            // A null page or one smaller than 30 items is taken as the last one.
            if (newData == null || newData.size() < 30) {
                // Example: a page of 30 songs keeps load-more enabled, while a page of 29 disables
                // it.
                mSmartRefresh.setEnableLoadMore(false);
            }
            // This checks the whole adapter, so an empty load-more page after earlier pages leaves
            // the empty view hidden.
            if (musicAdapter.getData().size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showCover(String cover) {

    }
}
