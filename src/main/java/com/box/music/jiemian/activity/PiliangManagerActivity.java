/*
 * initData reads the mode, relabels the action button in mode 0 and shows the checked count in the
 * title. refreshPlayState, when called, builds a fresh adapter from the service's play list with
 * every check cleared. Checkbox taps then keep each entity's checked flag, checkedCount and the
 * title in step. clickView, which the view binding attaches to view hy, reads those flags to act
 * on the checked songs.
 */
package com.box.music.jiemian.activity;

import android.content.Intent;
import android.os.RemoteException;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.EmptyMvpView;
import app.net.AppConfig;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.music.playlist.SongListDetailPresenter;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.music.player.free.jp.R;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch screen over the service's current play list. Mode 0 sends the checked songs to
 * LLocalSonglistManagerActivity. Any other mode passes each checked song to the service's
 * removeMusic and goes back.
 */
public class PiliangManagerActivity extends BaseActivity<SongListDetailPresenter> implements EmptyMvpView {

    /**
     * Filled by the view binding from the view with id jm.
     */
    public RecyclerView mRecView;

    @Override
    public int getLayoutId() {
        return R.layout.a2;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initInjector() {
        ActivityComponentImpl component = (ActivityComponentImpl) appComponent;
        // The presenter is built here from the base model rather than taken from the component,
        // then given the DAO session.
        AppConfig model = ((DaggerAppComponent) component.component).getBaseModel();
        Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable component method");
        SongListDetailPresenter songListPresenter = new SongListDetailPresenter(model);
        DaoSession session = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        songListPresenter.daoSession = session;
        presenter = songListPresenter;
        // The same getter is called again for the activity's own daoSession field.
        DaoSession appSession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(appSession, "Cannot return null from a non-@Nullable component method");
        daoSession = appSession;
    }

    public TextView mTvOk;

    public ImageView mIvOk;

    /**
     * From "INTENT_KEY", default 0 (add-to mode); also passed to the adapter and chooses the
     * branch in clickView.
     */
    public int mode;

    @Override
    public void initData() {
        mode = getIntent().getIntExtra("INTENT_KEY", 0);

        // Other modes keep the label and icon the layout already has.
        if (mode == 0) {
            mTvOk.setText(R.string.add_to);
            mIvOk.setImageResource(R.drawable.ew);
        }

        topBar.setMidTitleText(getString(R.string.checked_count, checkedCount));
    }

    @Override
    public void refreshPlayState() {
        super.refreshPlayState();

        // A new layout manager and adapter are made on each call, so checks from before are
        // dropped.
        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        try {
            // The list is copied, so the adapter holds a list separate from the one the service
            // call returned.
            List<MusicEntity> list = new ArrayList<>(musicService.getPlayList());
            // Every row starts unchecked, whatever flag the entities carried before, and so does
            // the count in the title.
            for (MusicEntity entity:list){
                entity.setChecked(false);
            }
            checkedCount = 0;
            topBar.setMidTitleText(getString(R.string.checked_count, checkedCount));
            adapter = new MusicListAdapter(R.layout.br, list, mode);
            mRecView.setAdapter(adapter);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Without a list from the service there are no rows to listen to.
        if (adapter == null) return;

        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // The box has already toggled when this runs, so isChecked is the new state; e.g.
            // check two rows, count 2, uncheck one, count 1 and the title shows 1.
            if (view.getId() == R.id.cf) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    adapter.getItem(position).setChecked(true);
                    checkedCount++;
                } else {
                    adapter.getItem(position).setChecked(false);
                    checkedCount--;
                }
                topBar.setMidTitleText(getString(R.string.checked_count, checkedCount));
            }
        });
    }

    public int checkedCount; //选择的数量

    /**
     * Called for taps on view hy; reads the checked flags that the checkbox listener keeps on the
     * adapter's entities.
     */
    public void clickView() {
        if (mode == 0) {
            // Mode 0 collects the checked songs in list order and sends them as a parcelable list
            // under "INTENT_KEY2", with 2 under "INTENT_KEY".
            ArrayList<MusicEntity> list = new ArrayList<>();
            for (MusicEntity entity : adapter.getData()) {
                if(entity.isChecked())
                    list.add(entity);
            }
            if (list.size() > 0) {
                startActivity(new Intent(this, LLocalSonglistManagerActivity.class).
                        putExtra("INTENT_KEY", 2).
                        putParcelableArrayListExtra("INTENT_KEY2", list));
                finish();
            } else {
                // With nothing checked, only a message appears and the screen stays open.
                showMessage(getString(R.string.batch_add));
            }
        } else {
            boolean success = false;
            for (MusicEntity entity : adapter.getData()) {
                if(entity.isChecked()) {
                    // success turns true once any checked song is found, even when removeMusic
                    // throws and the RemoteException is only logged.
                    success = true;
                    try {
                        musicService.removeMusic(entity);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!success) {
                showMessage(getString(R.string.batch_delete));
            } else {
                PiliangManagerActivity.this.onBackPressed();
            }
        }

    }

    /**
     * Stays null until refreshPlayState gets a list from the service.
     */
    public MusicListAdapter adapter;



}
