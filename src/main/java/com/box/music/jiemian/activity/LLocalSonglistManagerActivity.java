/*
 * Manages local song lists in one of three modes taken from INTENT_KEY, default 0. In modes 1 and
 * 2 the delete control is hidden, and tapping a row adds the music passed as INTENT_KEY2 to that
 * list: one MusicEntity in mode 1, a list in mode 2. In other modes the header row is hidden and a
 * Save action stores each row's position as its sort order. Rows can be reordered by dragging the
 * gu handle. initData depends on type and the adapter, both set in initViews. The EventBus
 * registration made in initViews is removed in onDestroy.
 */
package com.box.music.jiemian.activity;

import androidx.recyclerview.widget.ItemTouchHelper;

import dagger.internal.Preconditions;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.SongListDetailView;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.net.AppConfig;
import app.music.playlist.SongListEditPresenter;

import com.box.music.adapter.SonglistAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.eventbus.SonglistRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.SongListEntity;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.music.player.free.jp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * type = 1
 *      添加歌单界面
 * type = 2
 *      添加音乐到歌单界面
 * type = 0
 *      本地歌单管理界面
 */
public class LLocalSonglistManagerActivity extends BaseActivity<SongListEditPresenter> implements SongListDetailView {
    public TextView mDeleteView;
    public RecyclerView mRecView;
    public View mHeadView;

    public SonglistAdapter adapter;
    /**
     * 1 and 2 select the adding modes. Any other value gets the management layout in initData and
     * does nothing on row taps.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.a7;
    }

    @Override
    public void initData() {
        if (type == 1 || type == 2) {
            mDeleteView.setVisibility(View.GONE);
            topBar.setMidTitleText(getString(R.string.add_songlist));
        } else {
            mHeadView.setVisibility(View.GONE);
            topBar.setRightText(getString(R.string.save));
            // Save turns the current on-screen order, including any drags, into sort values: the
            // top row gets 0, the next 1, and so on, and then all rows are saved.
            topBar.setBarRightClickListener(() -> {
                for (int i = 0, length = adapter.getData().size(); i < length; i++) {
                    adapter.getItem(i).setSort(i);
                }
                presenter.saveSongLists(adapter.getData());
            });
        }
        // Runs in every mode, so the list always loads in saved sort order.
        presenter.loadSortedLocalSongLists(daoSession.getSongListEntityDao());
    }

    @Override
    public void initInjector() {
        DaggerAppComponent component = (DaggerAppComponent) ((ActivityComponentImpl) appComponent).component;
        AppConfig repository = component.getBaseModel();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        SongListEditPresenter editPresenter = new SongListEditPresenter(repository);
        DaoSession session = component.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        editPresenter.daoSession = session;
        presenter = editPresenter;
        DaoSession activitySession = component.getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    /**
     * Runs on the main thread because it touches the adapter through the presenter's callback. It
     * reloads the lists whenever any screen posts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(SonglistRefreshEvent event) {
        presenter.loadSortedLocalSongLists(daoSession.getSongListEntityDao());
    }

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("INTENT_KEY", 0);
        // Registered here and unregistered in onDestroy. Registering the same object twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);

        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SonglistAdapter(R.layout.bv, null, true, type);
        mRecView.setAdapter(adapter);
        // The header row, visible only in modes 1 and 2, opens AddSonglistActivity to create a new
        // list.
        mHeadView.setOnClickListener(v -> startActivity(new Intent(LLocalSonglistManagerActivity.this, AddSonglistActivity.class)));

        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        // 将拖拽助手绑定到列表
        itemTouchHelper.attachToRecyclerView(mRecView);
        // With false, dragging does not start on long press and is driven by the gu handle view.
        adapter.enableDragItem(itemTouchHelper, R.id.gu, false);
        adapter.setOnItemClickListener((quickAdapter, v, pos) -> {
            switch (type) {
                case 1:
                    // Mode 1 expects one Parcelable MusicEntity; if it is missing, the tap is
                    // ignored.
                    MusicEntity entity = getIntent().getParcelableExtra("INTENT_KEY2");
                    if (entity == null) return;
                    presenter.addMusicToSongList(adapter.getItem(pos), entity);
                    break;
                case 2:
                    // Mode 2 expects a Parcelable list; a missing or empty list is ignored.
                    List<MusicEntity> list = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
                    if (list == null || list.size() == 0) return;
                    presenter.addMusicsToSongList(adapter.getItem(pos), list);
                    break;

            }
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cf:
                    // Copies the checkbox state into the row's entity, because clickView reads
                    // selection from the entities, not from the views.
                    if (((CheckBox) view).isChecked()) {
                        adapter.getItem(position).setChecked(true);
                    } else {
                        adapter.getItem(position).setChecked(false);
                    }
                    break;
            }
        });
    }

    @Override
    public void onEmpty() {
        // This activity is itself registered, so the posted event also reloads its own list before
        // it closes.
        EventBus.getDefault().post(new SonglistRefreshEvent());
        onBackPressed();
    }

    /**
     * Deletes only the rows whose entity is checked. With none checked it shows a hint instead of
     * calling the presenter.
     */
    public void clickView() {
        List<SongListEntity> list = new ArrayList<>();
        for (SongListEntity entity : adapter.getData()) {
            if (entity.isChecked()) {
                list.add(entity);
            }
        }
        if (list.size() > 0) {
            presenter.deleteSongLists(list);
        } else {
            showMessage(getString(R.string.delete_hint));
        }
    }

    @Override
    public void showSongListDetail(List<SongListEntity> list) {
        // A null or empty result shows the b_ empty layout instead of replacing the data.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
        } else {
            adapter.setEmptyView(R.layout.b_, mRecView);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy() so no refresh event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
