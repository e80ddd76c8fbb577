/*
 * Shows one of three song lists, chosen by an int intent extra: 0 loads local music through the
 * presenter, behind a storage permission request on Android 6.0 and later, while 1 and 2 load the
 * recent and favorite song lists from the DAO session. The presenter hands its result back through
 * showPlaylist, which fills the adapter. A tap on a row or on the header passes the adapter's data
 * and a start index to the bound service's pickMusic, and the play view receives what it returns.
 * MusicRefreshEvent posts arrive on the main thread through the EventBus registration made in
 * initViews, which onDestroy undoes.
 */
package com.box.music.jiemian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MusicPlayerView;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.config.AppConstants;
import app.music.playlist.PlaylistPresenter;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.music.player.free.jp.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Preconditions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListActivity extends BaseActivity<PlaylistPresenter> implements MusicPlayerView {


    /**
     * Filled by MusicListActivity_ViewBinding from the view with id jm.
     */
    public RecyclerView mRecView;

    @Override
    public void onDestroy() {
        // EventBus keeps a reference to each registered subscriber, so this undoes the register
        // call in initViews before the activity goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    /**
     * Set from "INTENT_KEY" in initData: 0 local, 1 recent, 2 favorites; the child click listener
     * also reads it to pick the dialog mode.
     */
    public int listType;

    @Override
    public void initInjector() {
        // The presenter comes from the activity component, and the DAO session from the app
        // component it wraps.
        ActivityComponentImpl component = (ActivityComponentImpl) appComponent;
        presenter = component.createPlaylistPresenter();
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        // Throws NullPointerException with this message if the component hands back no session.
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        musicAdapter.setPlayingId(event.getId());
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data; rows come later through showPlaylist.
        musicAdapter = new MusicListAdapter(R.layout.bw, null);
        mRecView.setAdapter(musicAdapter);
        View headView = View.inflate(this, R.layout.bo, null);
        musicAdapter.addHeaderView(headView);
        // Keeps the header shown together with the empty layout that showPlaylist sets when a list
        // has no songs.
        musicAdapter.setHeaderAndEmpty(true);
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.gu) {
                // Only the local list gets dialog mode 3 with a delete callback; the recent and
                // favorite lists open mode 0 with no callback.
                if (listType == 0) {
                    MusicEditDialog dialog = MusicEditDialog.newInstance(musicAdapter.getItem(position), 3);
                    // Delete removes the song from the service's play list, then through the
                    // presenter, then drops the row; a RemoteException is only logged, and the
                    // later two steps still run.
                    dialog.deleteListener = () -> {
                        MusicEntity entity = musicAdapter.getItem(position);
                        try {
                            musicService.removeMusic(entity);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        presenter.deleteMusic(entity);
                        musicAdapter.remove(position);
                    };
                    dialog.show(getSupportFragmentManager(), MusicListActivity.class.getSimpleName());
                }else{
                    MusicEditDialog dialog = MusicEditDialog.newInstance(musicAdapter.getItem(position), 0);
                    dialog.show(getSupportFragmentManager(), MusicListActivity.class.getSimpleName());
                }
            }
        });

        musicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Until the service is bound, taps on rows do nothing.
            if (musicService != null) {
                try {
                    playView.setPlayResoues(musicService.pickMusic(musicAdapter.getData(), position));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        // A header tap starts playback from index 0, the first song of the whole list.
        headView.setOnClickListener(v -> {
            if (musicService != null) {
                try {
                    playView.setPlayResoues(musicService.pickMusic(musicAdapter.getData(), 0));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public MusicListAdapter musicAdapter;


    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // A missing extra gives 0, the local music list.
        listType = getIntent().getIntExtra("INTENT_KEY", 0);

        switch (listType) {
            case 0:
                topBar.setMidTitleText(getString(R.string.local_music));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //6.0动态权限请求
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                // If permission is refused, nothing is loaded and the list stays
                                // as initViews left it.
                                if (granted)
                                    presenter.startLoader(this);
                            });
                } else {
                    presenter.startLoader(this);
                }
                break;
            case 1:
                topBar.setMidTitleText(getString(R.string.recent_play));
                // Recent and favorites differ only in title and in the list id passed to the
                // presenter.
                presenter.loadSongsOfList(daoSession.getSongListEntityDao(), AppConstants.RECENT_LIST_ID);
                break;
            case 2:
                topBar.setMidTitleText(getString(R.string.my_collection));
                presenter.loadSongsOfList(daoSession.getSongListEntityDao(), AppConstants.FAVORITE_LIST_ID);
                break;
        }
    }

    @Override
    public void showPlaylist(List<MusicEntity> list) {
        // A null or empty result shows the empty layout instead of rows. Each result replaces the
        // rows already shown.
        if (list != null && list.size() > 0) {
            musicAdapter.setNewData(list);
        } else {
            musicAdapter.setNewData(null);
            musicAdapter.setEmptyView(R.layout.b8, mRecView);
        }
    }

    /**
     * The cover and collected-state callbacks are empty, so this screen ignores both.
     */
    @Override
    public void showCover(String cover) {

    }

    @Override
    public void setCollected(boolean collected) {

    }
}
