/*
 * Shows the user's song lists in two vertical RecyclerViews and opens other screens from its
 * buttons and list items. initData builds a SongListPagePresenter from the app component's
 * AppConfig and DaoSession and keeps a DaoSession of its own. bindEvents reads presenter and
 * daoSession, so it needs initData to have run first. It takes the SongListEntityDao from that
 * session and asks the presenter for both lists, which come back through showSongListPage and
 * showSongListMore. A SonglistRefreshEvent on the EventBus repeats both loads, and the adapters
 * they fill must already exist from initViews.
 */
package com.box.music.jiemian.fragment.main;

import dagger.internal.Preconditions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.BaseLazyFragment;
import app.contract.SongListPageView;
import app.net.AppConfig;
import app.di.ComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.SongListPagePresenter;

import com.box.music.adapter.SonglistAdapter;
import com.box.music.base.BaseApp;
import com.box.music.bean.eventbus.SonglistRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.box.music.jiemian.activity.ASonglistDetailsActivity;
import com.box.music.jiemian.activity.AddSonglistActivity;
import com.box.music.jiemian.activity.DActivity;
import com.box.music.jiemian.activity.MusicListActivity;
import com.box.music.jiemian.activity.SousuoActivity;
import com.box.music.jiemian.dialog.SonglistEditDialog;
import com.music.player.free.jp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalMusicFragment extends BaseLazyFragment<SongListPagePresenter> implements SongListPageView {

    public LocalMusicFragment() {
    }

    /**
     * The type is stored in the arguments Bundle under "type", so it survives the fragment being
     * re-created by the system.
     */
    public static LocalMusicFragment newInstance(int type) {
        LocalMusicFragment fragment = new LocalMusicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These four views are assigned by LocalMusicFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only while the view is bound.
     */
    public RecyclerView mRecSonglist;
    public RecyclerView mRecLocalSonglist;
    public ConstraintLayout mDownload;
    public LinearLayout mSearch;

    /**
     * Dispatches on the id of the tapped view; these ids match the seven views the binding class
     * attaches LocalMusicClickListener to, and an id with no case does nothing.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.hr:
                //搜索
                startActivity(new Intent(requireActivity(), SousuoActivity.class));
                break;
            case R.id.cr:
                //下载
                startActivity(new Intent(requireActivity(), DActivity.class));
                break;
            case R.id.cv:
                // The three list entries open the same MusicListActivity and differ only in the
                // INTENT_KEY extra: 0, 1 or 2.
                startActivity(new Intent(requireActivity(), MusicListActivity.class).putExtra("INTENT_KEY", 0));
                break;
            case R.id.d0:
                startActivity(new Intent(requireActivity(), MusicListActivity.class).putExtra("INTENT_KEY", 1));
                break;
            case R.id.cq:
                startActivity(new Intent(requireActivity(), MusicListActivity.class).putExtra("INTENT_KEY", 2));
                break;
            case R.id.h8:
                // 编辑列表
                SonglistEditDialog songlistDialog = SonglistEditDialog.newInstance();
                // The fragment's simple class name is used as the dialog's fragment tag.
                songlistDialog.show(requireFragmentManager(), LocalMusicFragment.class.getSimpleName());
                break;
            case R.id.cw:
                // 添加歌单
                startActivity(new Intent(requireActivity(), AddSonglistActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bi;
    }

    @Override
    public void initData() {
        // builds the presenter and hands out the DAO session from the component
        ComponentImpl appComponentHolder = (ComponentImpl) presenterComponent;
        AppConfig appConfig = ((DaggerAppComponent) appComponentHolder.appComponent).getBaseModel();
        // checkNotNull throws NullPointerException with this message if the component returns
        // null, so a missing dependency fails here and not later inside the presenter.
        Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
        SongListPagePresenter songListPresenter = new SongListPagePresenter(appConfig);
        DaoSession presenterSession = ((DaggerAppComponent) appComponentHolder.appComponent).getDaoSession();
        Preconditions.checkNotNull(presenterSession, "Cannot return null from a non-@Nullable component method");
        songListPresenter.daoSession = presenterSession;
        presenter = songListPresenter;
        DaoSession session = ((DaggerAppComponent) appComponentHolder.appComponent).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public void bindEvents() {
        // For any media type other than 2, the download entry is removed from layout (GONE) and
        // the search entry is hidden but keeps its space (INVISIBLE). For type 2 only the download
        // entry is made visible, and search keeps whatever visibility the layout gives it.
        if (BaseApp.getInstance().getAdEntity().getMedia_type() != 2){
            mDownload.setVisibility(View.GONE);
            mSearch.setVisibility(View.INVISIBLE);
        }else {
            mDownload.setVisibility(View.VISIBLE);
        }
        // Kept in a field so that refreshSonglist can reuse the same DAO without going back to
        // daoSession.
        songListEntityDao = daoSession.getSongListEntityDao();
        //加载本地歌单数据
        presenter.loadLocalSongLists(songListEntityDao);
        //加载网络歌单数据
        presenter.loadInternetSongLists(songListEntityDao);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters in step with the register call in initViews, so events stop reaching a
        // fragment whose views the binding may already have cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it, so both
     * reloads start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(SonglistRefreshEvent event) {
        //加载本地歌单数据
        presenter.loadLocalSongLists(songListEntityDao);
        //加载网络歌单数据
        presenter.loadInternetSongLists(songListEntityDao);
    }

    @Override
    public void initViews(View view) {

        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // object is registered twice, so a second initViews without a destroy in between would
        // fail.
        EventBus.getDefault().register(this);

        mRecLocalSonglist.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // The local adapter starts with the songLists field, an empty list at first, and the flag
        // true; the second adapter below starts with null data and no flag.
        localSonglistAdapter = new SonglistAdapter(R.layout.bv, songLists, true);
        mRecLocalSonglist.setAdapter(localSonglistAdapter);

        mRecSonglist.setLayoutManager(new LinearLayoutManager(requireActivity()));
        songlistAdapter = new SonglistAdapter(R.layout.bv, null);
        mRecSonglist.setAdapter(songlistAdapter);

        // Local items pass mode 0 together with the entity's id, name and pic as separate extras.
        localSonglistAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            SongListEntity songListEntity = localSonglistAdapter.getItem(position);
            startActivity(new Intent(requireActivity(), ASonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 0)
                    .putExtra("INTENT_KEY2", songListEntity.get_id())
                    .putExtra("INTENT_KEY3", songListEntity.getName())
                    .putExtra("INTENT_KEY4", songListEntity.getPic())
            );
        });

        // Network items pass mode 1 and put the whole item from the adapter under INTENT_KEY2
        // instead of its separate fields.
        songlistAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            startActivity(new Intent(requireActivity(), ASonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 1)
                    .putExtra("INTENT_KEY2", songlistAdapter.getItem(position))
            );
        });
    }

    /**
     * Starts empty so the local adapter has a list before the presenter replies; showSongListPage
     * later replaces this reference.
     */
    public List<SongListEntity> songLists = new ArrayList<>();
    public SonglistAdapter localSonglistAdapter;
    public SonglistAdapter songlistAdapter;

    public SongListEntityDao songListEntityDao;

    @Override
    public void showSongListPage(List<SongListEntity> songLists) {
        // The field and the adapter end up holding the same list object that the presenter passed
        // in.
        this.songLists = songLists;
        //本地歌单列表
        localSonglistAdapter.setNewData(this.songLists);

    }

    @Override
    public void showSongListMore(List<SongListEntity> songLists) {
        // Unlike the local list, this data is kept only by the adapter, not in a field.
        songlistAdapter.setNewData(songLists);
    }
}
