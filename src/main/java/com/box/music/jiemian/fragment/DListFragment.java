/*
 * Shows one of two song lists, picked by the "type" argument: type 0 lists completed downloads
 * that can be played or edited, and any other type lists unfinished downloads that can be paused,
 * resumed or dropped. initData builds the SongListPresenter and gives both it and the fragment the
 * app's DaoSession. bindEvents asks the presenter to load the matching list, and showMusicResult
 * is where a list is put into the adapter. EventBus events then keep the screen current: a
 * playback change marks the playing row, and a download change reloads or trims the list. Header
 * taps reach clickView, and all playback and download work goes through services held by the
 * hosting BaseActivity.
 */
package com.box.music.jiemian.fragment;

import app.util.DeviceUtils;
import dagger.internal.Preconditions;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.BaseLazyFragment;
import app.contract.MusicResultView;
import app.net.AppConfig;
import app.di.ComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.SongListPresenter;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.eventbus.DownloadRefreshEvent;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.music.player.free.jp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DListFragment extends BaseLazyFragment<SongListPresenter> implements MusicResultView {
    public RecyclerView mRecView;
    public ConstraintLayout mHeadEd;
    public ConstraintLayout mHeading;
    public ImageView mIvDown;
    public TextView mTvDown;

    /**
     * Mode read from the "type" argument in onCreate. 0 selects the completed list and every other
     * value the unfinished list, though updateProgress only acts when it is 1.
     */
    public int type;
    public MusicListAdapter adapter;
    /**
     * The list last passed to showMusicResult, kept so refreshDownloads and updateProgress can
     * edit entries; null until then.
     */
    public List<MusicEntity> musicList;
    /**
     * True while downloads are taken as running, so the header offers to pause; the first tap of
     * the toggle therefore cancels all tasks.
     */
    public boolean downloading = true;

    @Override
    public int getLayoutId() {
        return R.layout.bg;
    }

    /**
     * Click handler for the two header views wired by DListFragment_ViewBinding. R.id.ft is the
     * mHeadEd header that bindEvents shows for type 0, and R.id.fu is the mHeading header shown
     * for the other type.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ft://播放全部
                // Playback needs a first song, so an empty list makes the tap do nothing;
                // otherwise the whole adapter list goes to the music service starting at index 0.
                if (adapter.getData().size() > 0) {
                    try {
                        ((BaseActivity)requireActivity()).musicService.pickMusic(adapter.getData(), 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.fu://切换下载状态
                // Flips the flag and swaps the icon and label, then either cancels every download
                // task or queues every song now in the adapter again. A RemoteException from the
                // service is only printed, and the header stays switched.
                if (downloading) {
                    downloading = false;
                    mIvDown.setImageResource(R.drawable.fg);
                    mTvDown.setText(R.string.start_download);

                    try {
                        ((BaseActivity)requireActivity()).downloadService.cancelAll();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    downloading = true;
                    mIvDown.setImageResource(R.drawable.ff);
                    mTvDown.setText(R.string.pause_download);

                    try {
                        ((BaseActivity)requireActivity()).downloadService.addTasks(adapter.getData());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Pulls AppConfig and DaoSession from the app component; each checkNotNull throws a
        // NullPointerException with the given message if the component returns null.
        ComponentImpl componentImpl = (ComponentImpl) presenterComponent;
        AppConfig dataManager = ((DaggerAppComponent) componentImpl.appComponent).getBaseModel();
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        SongListPresenter songListPresenter = DeviceUtils.createSongListPresenter(dataManager);
        DaoSession session = ((DaggerAppComponent) componentImpl.appComponent).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        songListPresenter.daoSession = session;
        // bindEvents and the event handlers call presenter and daoSession, so they rely on both
        // being set here.
        presenter = songListPresenter;
        DaoSession fragmentSession = ((DaggerAppComponent) componentImpl.appComponent).getDaoSession();
        Preconditions.checkNotNull(fragmentSession, "Cannot return null from a non-@Nullable component method");
        daoSession = fragmentSession;
    }

    @Override
    public void bindEvents() {
        // Loading returns nothing here; showMusicResult is where a loaded list reaches the screen.
        if (type == 0) {
            presenter.loadCompletedSongs(daoSession.getSongListEntityDao());
        } else {
            presenter.loadUnfinishedSongs(daoSession.getSongListEntityDao());
        }
        // Only one header is made visible, which decides whether clickView can play all or toggle
        // downloads.
        if (type == 0) {
            mHeadEd.setVisibility(View.VISIBLE);
        } else {
            mHeading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave type at 0, the completed list.
            type = args.getInt("type");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        // Only the completed list marks the playing song; the unfinished list ignores playback
        // events.
        if (type == 0) {//已下载的//id，改变播放状态需要
            adapter.setPlayingId(event.getId());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDownloads(DownloadRefreshEvent event) {
        // For type 0, a download change reloads the whole completed list from the database.
        // Otherwise the song is taken out of the list in place, matched by comparing its id with
        // the event's name.
        if (type == 0) {
            presenter.loadCompletedSongs(daoSession.getSongListEntityDao());
        } else {
            if (musicList != null) {
                for (MusicEntity entity : musicList) {
                    // TextUtils.equals treats two nulls as equal and a single null as unequal.
                    if (TextUtils.equals(entity.getId(), event.getName())) {
                        musicList.remove(entity);
                        adapter.notifyDataSetChanged();
                        // Once the last row is gone, the empty layout is shown, as showMusicResult
                        // does for an empty load.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.b7, mRecView);
                        }
                        // Stopping right after the removal is required, because continuing a
                        // for-each loop over a list that was just changed throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void initViews(View view) {
        // Subscribes to the refresh events handled below, which are delivered on the main thread.
        // Each view made subscribes here, as onDestroyView unregisters.
        EventBus.getDefault().register(this);//订阅
        mRecView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // type 0 uses the two-argument adapter constructor and other types the four-argument one.
        // Both start with no data until showMusicResult.
        if (type == 0) {
            adapter = new MusicListAdapter(R.layout.bw, null);
            mRecView.setAdapter(adapter);
        } else {
            adapter = new MusicListAdapter(R.layout.bw, null, false, true);
            mRecView.setAdapter(adapter);
        }
        // The lambda parameter named adapter hides the field, so the body reaches the field
        // through DListFragment.this.adapter.
        adapter.setOnItemChildClickListener((adapter, child, position) -> {

            // The R.id.gu child of a row acts by mode. In the completed list it opens
            // MusicEditDialog with mode 2 and deletes only if the dialog calls deleteListener. In
            // the unfinished list it pauses the download, removes the song through the presenter
            // and drops the row at once.
            if (child.getId() == R.id.gu) {
                if (type == 0) {
                    MusicEditDialog dialog = MusicEditDialog.newInstance(DListFragment.this.adapter.getItem(position), 2);
                    // The delete reuses position from the click that opened the dialog. removeSong
                    // reads the item before adapter.remove, so both act on the same entity.
                    dialog.deleteListener = () -> {
                        presenter.removeSong(DListFragment.this.adapter.getItem(position));
                        DListFragment.this.adapter.remove(position);
                    };
                    dialog.show(requireFragmentManager(), DListFragment.class.getSimpleName());
                } else {
                    try {
                        ((BaseActivity)requireActivity()).downloadService.pauseTask(DListFragment.this.adapter.getItem(position));
                        presenter.removeSong(DListFragment.this.adapter.getItem(position));
                        // The row stays while the service call throws, as the download does.
                        DListFragment.this.adapter.remove(position);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        // In the completed list, a row tap plays the whole list from that row; for example,
        // tapping the third row calls pickMusic(list, 2). In the unfinished list, it pauses an
        // active download or queues an inactive one.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (type == 0) {
                try {
                    ((BaseActivity)requireActivity()).musicService.pickMusic(DListFragment.this.adapter.getData(), position);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    if (((BaseActivity)requireActivity()).downloadService.isTaskActive(DListFragment.this.adapter.getItem(position))) {
                        ((BaseActivity)requireActivity()).downloadService.pauseTask(DListFragment.this.adapter.getItem(position));
                    } else {
                        ((BaseActivity)requireActivity()).downloadService.addTask(DListFragment.this.adapter.getItem(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    public void showMusicResult(List<MusicEntity> musicList) {
        this.musicList = musicList;
        adapter.setNewData(musicList);
        // A null or empty result shows the empty layout in mRecView instead of rows.
        if (musicList == null || musicList.size() == 0) {
            adapter.setEmptyView(R.layout.b7, mRecView);
        }
    }

    public void updateProgress(String id, int position, String progressText) {
        // Only the type 1 list shows progress, and adapter is null before initViews, so both are
        // checked first.
        if (type == 1 && adapter != null) {
            // Every exception in the search is caught and ignored, so a failed update leaves the
            // old text.
            try {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (TextUtils.equals(adapter.getItem(i).getId(), id)) {
                        // The row is found by index in the adapter data and written through
                        // musicList at the same index, so the two are taken to hold entries in the
                        // same order.
                        musicList.get(i).setProgress(progressText);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
