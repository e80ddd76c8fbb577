/*
 * Shows leaderboard entries in a vertical RecyclerView. initData requests the global list for the
 * app's language and ad media type, then runs the response through scheduler setup, response
 * flattening and lifecycle binding into a LeaderSubscriber. showLeaders replaces the adapter's
 * rows. Tapping a row copies that entry's id, name and picture into a new SongListEntity and opens
 * ASonglistDetailsActivity with INTENT_KEY 2 and the entity as INTENT_KEY2.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.LeaderListView;
import app.di.DaggerAppComponent;
import app.di.ActivityComponentImpl;
import app.net.AppConfig;
import app.music.playlist.LeaderPresenter;
import app.music.playlist.LeaderSubscriber;
import app.util.ViewUtils;

import com.box.music.adapter.LeaderBoardAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.LeaderEntity;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.SongListEntity;
import com.music.player.free.jp.R;

import java.util.List;

public class LLeaderBoardActivity extends BaseActivity<LeaderPresenter> implements LeaderListView {
    public RecyclerView mRecLeardeboard;

    public LeaderBoardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    @Override
    public void initData() {
        // The request chain is built here from the presenter's service and view, not through a
        // presenter method.
        LeaderPresenter leaderPresenter = presenter;
        // Order matters: schedulers are set first, the response is unwrapped next, and the
        // lifecycle binding comes last so the subscription ends with the view.
        leaderPresenter.service.api.getGlobalList(BaseApp.getInstance().getLanguage(), BaseApp.getInstance().getAdEntity().getMedia_type())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(leaderPresenter.view.bindLifecycle())
                .subscribe(new LeaderSubscriber(leaderPresenter, leaderPresenter.view, true));
    }

    @Override
    public void showLeaders(List<LeaderEntity> list) {
        // Needs the adapter created in initViews; a call before that hits a null adapter.
        adapter.setNewData(list);
    }

    @Override
    public void initInjector() {
        DaggerAppComponent component = (DaggerAppComponent) ((ActivityComponentImpl) appComponent).component;
        AppConfig repository = component.getBaseModel();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        // Unlike DActivity, this presenter is constructed directly from the repository.
        LeaderPresenter leaderPresenter = new LeaderPresenter(repository);
        DaoSession session = component.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        leaderPresenter.daoSession = session;
        presenter = leaderPresenter;
        // The activity's own daoSession is fetched separately from the presenter's.
        DaoSession activitySession = component.getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    @Override
    public void initViews() {
        mRecLeardeboard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Starts with no data; rows arrive later through showLeaders.
        adapter = new LeaderBoardAdapter(R.layout.bu, null);
        mRecLeardeboard.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Only id, name and picture are carried over to the details screen. Each is read
            // through getItem(position).
            SongListEntity entity = new SongListEntity();
            entity.setId(adapter.getItem(position).getId());
            entity.setName(adapter.getItem(position).getName());
            entity.setPic(adapter.getItem(position).getPic());
            Intent intent = new Intent(LLeaderBoardActivity.this, ASonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 2)
                    .putExtra("INTENT_KEY2", entity);
            startActivity(intent);
        });
    }
}
