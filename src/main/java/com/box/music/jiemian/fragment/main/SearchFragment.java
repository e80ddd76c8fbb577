/*
 * Search tab that shows hot keywords and recent history as tag clouds and opens SousuoActivity
 * with a keyword from the text box, the keyboard search action or a tapped tag. bindEvents asks
 * the presenter for hot keywords and loads the history from the HistoryDb table "HISTORY";
 * showHotKeywords and showSearchSongs are the SearchResultView callbacks that fill the views.
 * EventBus events reload the history and mark the playing track in the result list. The EventBus
 * registration in initViews is paired with unregister in onDestroy.
 */
package com.box.music.jiemian.fragment.main;

import app.util.DeviceUtils;
import dagger.internal.Preconditions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.BaseLazyFragment;
import app.contract.SearchResultView;
import app.di.DaggerAppComponent;
import app.di.ComponentImpl;
import app.ui.fragment.listeners.SearchTextWatcher;
import app.ui.fragment.listeners.SearchTagAdapter;
import app.music.playlist.SearchPresenter;
import app.util.HistoryDb;
import app.net.AppConfig;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.bean.eventbus.HistoryRefreshEvent;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.activity.SousuoActivity;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseLazyFragment<SearchPresenter> implements SearchResultView {

    public EditText mEtView;
    public SmartRefreshLayout mSmartRefresh;
    public RecyclerView mRecMusic;
    public TagFlowLayout mHotFlow;
    public TagFlowLayout mHistoryFlow;
    public ImageView mIvClearInput;
    /**
     * Kept so that the tag click listeners can map a tapped position back to its text; both are
     * null until first loaded, which the listeners check.
     */
    public List<String> hotTags;
    public ArrayList<String> historyTags;
    public MusicListAdapter adapter;

    public SearchFragment() {}

    public static SearchFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bl;
    }

    @Override
    public void initData() {
        // Same wiring as in the MV list fragment, but the presenter comes from
        // DeviceUtils.createSearchPresenter.
        ComponentImpl component = (ComponentImpl) presenterComponent;
        AppConfig appConfig = ((DaggerAppComponent) component.appComponent).getBaseModel();
        Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
        SearchPresenter searchPresenter = DeviceUtils.createSearchPresenter(appConfig);
        DaoSession presenterSession = ((DaggerAppComponent) component.appComponent).getDaoSession();
        Preconditions.checkNotNull(presenterSession, "Cannot return null from a non-@Nullable component method");
        searchPresenter.daoSession = presenterSession;
        presenter = searchPresenter;
        DaoSession session = ((DaggerAppComponent) component.appComponent).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public void bindEvents() {
        //加载搜索关键字
        presenter.loadKeywords();

        //加载搜索历史
        refreshHistory();
    }

    public void clickView(View view) {
        switch (view.getId()) {
            // The show and hide calls run back to back, so the keyboard ends up hidden after the
            // box loses focus.
            case R.id.jh: {
                mEtView.clearFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制键盘弹起
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                //强制键盘隐藏
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } break;

            case R.id.h6: {
                // An empty or blank entry returns without clearing the box; otherwise the box is
                // cleared and the trimmed text goes to SousuoActivity under "INTENT_KEY".
                String key = mEtView.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                mEtView.setText("");
                startActivity(new Intent(requireActivity(), SousuoActivity.class).putExtra("INTENT_KEY", key));
            } break;

            case R.id.mo: {
                // Clears the stored history and reloads it, which empties the tag cloud.
                HistoryDb.getInstance(requireActivity()).clearTable("HISTORY");
                refreshHistory();
            } break;

            case R.id.gn: mEtView.setText(""); break;
        }
    }

    public final void refreshHistory() {
        // historyTags is reassigned before the adapter is set, so taps index the same list that is
        // shown.
        historyTags = HistoryDb.getInstance(requireActivity()).queryRecent("HISTORY");
        mHistoryFlow.setAdapter(new SearchTagAdapter(this, historyTags));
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
    public void onDestroy() {
        // Unregisters before super so no event reaches the fragment while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        adapter.setPlayingId(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryRefresh(HistoryRefreshEvent event) {
        refreshHistory();
    }

    @Override
    public void initViews(View view) {
        //注册事件
        EventBus.getDefault().register(this);

        //初始化RecyclerView
        mRecMusic.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data; showSearchSongs fills it later.
        adapter = new MusicListAdapter(R.layout.bw, null);
        mRecMusic.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            // The whole adapter list and the tapped position go to the activity's music service;
            // any exception is printed and the tap is ignored.
            try {
                ((MainActivity) requireActivity()).musicService.pickMusic(adapter.getData(), position);
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        //列表音频子控件监听
        adapter.setOnItemChildClickListener((quickAdapter, child, position) -> {
            switch (child.getId()) {
                // The item's child view opens MusicEditDialog for that item, tagged with this
                // class's simple name.
                case R.id.gu: {
                    MusicEditDialog.newInstance(adapter.getItem(position), 0)
                            .show(requireFragmentManager(), SearchFragment.class.getSimpleName());
                } break;
            }
        });

        //搜索框监听
        mEtView.setOnEditorActionListener((v, actionId, event) -> {
            // The search action is consumed even when the box is empty, while other actions return
            // false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = mEtView.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    mEtView.setText("");
                    startActivity(new Intent(requireActivity(), SousuoActivity.class).putExtra("INTENT_KEY", key));
                }
                return true;
            }
            return false;
        });

        // SearchTextWatcher gets the fragment so it can react to edits.
        mEtView.addTextChangedListener(new SearchTextWatcher(this));

        //搜索热词监听
        mHotFlow.setOnTagClickListener((tagView, position, parent) -> {
            if(hotTags!=null) {
                startActivity(new Intent(requireActivity(), SousuoActivity.class).putExtra("INTENT_KEY", hotTags.get(position)));
            }
            return false;
        });

        //搜索历史监听
        mHistoryFlow.setOnTagClickListener((tagView, position, parent) -> {
            if(historyTags!=null) {
                startActivity(new Intent(requireActivity(), SousuoActivity.class).putExtra("INTENT_KEY", historyTags.get(position)));
            }
            return false;
        });
    }

    @Override
    public void showHotKeywords(List<String> tags) {
        // Stored before the adapter is set so a tap on a hot tag reads the list on screen.
        hotTags = tags;
        mHotFlow.setAdapter(new SearchTagAdapter(this, tags));
    }

    @Override
    public void showSearchSongs(List<MusicEntity> music) {
        // setNewData replaces the previous results; an empty list also gets the empty-state
        // layout, and the refresh layout is shown in both cases.
        adapter.setNewData(music);
        if(music.size()==0){
            adapter.setEmptyView(R.layout.b8, mRecMusic);
        }
        mSmartRefresh.setVisibility(View.VISIBLE);
    }
}
