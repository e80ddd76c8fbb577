/*
 * Search screen with a text box, tag flows of hot keywords and past searches, and a list of
 * matching songs. Each way to search calls presenter.search: the keyboard action, the search
 * button, a tag tap, or an INTENT_KEY extra in the launching or new intent. Most of these also
 * write the query to the HISTORY table of HistoryDb and rebuild the history tags through
 * loadSearchHistory. Results come back through showSearchSongs, and hot keywords through
 * showHotKeywords, which stores the list that hot-tag taps index into. The activity stays
 * registered on EventBus from initViews until onDestroy, so refreshMusic can mark the playing
 * track.
 */
package com.box.music.jiemian.activity;

import app.util.DeviceUtils;
import dagger.internal.Preconditions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.SearchResultView;
import app.net.AppConfig;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.SearchPresenter;
import app.player.listener.SousuoFlowAdapter;
import app.player.listener.SousuoTextWatcher;
import app.util.AppUtils;
import app.util.HistoryDb;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.eventbus.HistoryRefreshEvent;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.iad.BannerView;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索音乐
 */
public class SousuoActivity extends BaseActivity<SearchPresenter> implements SearchResultView {

    public EditText      mEtView;
    public SmartRefreshLayout mSmartRefresh;
    public RecyclerView       mRecMusic;
    public TagFlowLayout      mHotFlow;
    public TagFlowLayout      mHistoryFlow;
    public ImageView          mIvClearInput;
    public View               mViewStatus;

    public MusicListAdapter mAdapter;
    /**
     * Set only by showHotKeywords, and null until then.
     */
    public List<String>     mHotKeywords;
    /**
     * Mirrors the tags shown in mHistoryFlow, so a tap position indexes the same keyword.
     */
    public ArrayList<String> mHistoryKeywords;

    @Override
    public int getLayoutId() {
        return R.layout.ac;
    }

    @Override
    public void showAd() {
        // Banner mode 1 always loads the banner in R.id.bw, and mode 2 picks it or bannerView at
        // random; any other value shows no banner.
        if (BaseApp.getInstance().getAdEntity().getAd_banner() == 1) {
            ((BannerView) findViewById(R.id.bw)).loadAd();
        } else if (BaseApp.getInstance().getAdEntity().getAd_banner() == 2) {
            // Math.random() is in [0, 1), so multiplying by 2 and truncating gives 0 or 1 with
            // equal chance.
            int i = (int) (Math.random() * 2);
            if (i == 0) {
                ((BannerView) findViewById(R.id.bw)).loadAd();
            } else {
                // bannerView may be null, in which case this branch loads nothing.
                if (bannerView != null) {
                    bannerView.loadAd();
                }
            }
        }
    }

    /**
     * Same wiring as other activities, except the presenter comes from
     * DeviceUtils.createSearchPresenter.
     */
    @Override
    public void initInjector() {
        // Build the presenter and hand out the DAO session from the app component
        ActivityComponentImpl component = (ActivityComponentImpl) appComponent;
        AppConfig repository = ((DaggerAppComponent) component.component).getBaseModel();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        SearchPresenter searchPresenter = DeviceUtils.createSearchPresenter(repository);
        DaoSession presenterSession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(presenterSession, "Cannot return null from a non-@Nullable component method");
        searchPresenter.daoSession = presenterSession;
        presenter = searchPresenter;
        DaoSession activitySession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    @Override
    public void initData() {
        // Hot keywords arrive later through showHotKeywords.
        presenter.loadKeywords();
        loadSearchHistory();
        // A query passed in the launching intent is run at once and recorded as history, the same
        // as a typed query.
        String searchQuery = getIntent().getStringExtra("INTENT_KEY");
        if (!TextUtils.isEmpty(searchQuery)) {
            mEtView.setText(searchQuery);
            presenter.search(searchQuery);
            // The insert comes before loadSearchHistory reloads the tags, so the new query appears
            // in the history flow.
            HistoryDb.getInstance(this).insertRecord("HISTORY", searchQuery);
            loadSearchHistory();
        }
    }

    @Override
    public void initViews() {
        AppUtils.showWithStatusBarHeight(this, mViewStatus);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mRecMusic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new MusicListAdapter(R.layout.bw, null);

        mRecMusic.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                // pickMusic receives the whole current result list and the tapped index. Any
                // exception it throws is only printed, so the tap does not crash the screen.
                musicService.pickMusic(mAdapter.getData(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the child view R.id.gu opens the edit dialog; other child clicks are ignored.
            if (view.getId() == R.id.gu) {
                MusicEditDialog editDialog = MusicEditDialog.newInstance(mAdapter.getItem(position), 0);
                editDialog.show(getSupportFragmentManager(), SousuoActivity.class.getSimpleName());
            }
        });
        mEtView.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; other actions fall through to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchQuery = mEtView.getText().toString().trim();
                // A query that is blank after trimming does nothing beyond consuming the action.
                if (!TextUtils.isEmpty(searchQuery)) {
                    presenter.search(searchQuery);
                    HistoryDb.getInstance(this).insertRecord("HISTORY", searchQuery);
                    loadSearchHistory();
                }
                return true;
            }
            return false;
        });
        mEtView.addTextChangedListener(new SousuoTextWatcher(this));
        mHotFlow.setOnTagClickListener((view, position, parent) -> {
            // mHotKeywords is null until showHotKeywords runs, so taps before then do nothing.
            if (mHotKeywords != null) {
                mEtView.setText(mHotKeywords.get(position));
                presenter.search(mHotKeywords.get(position));
                // Old results are cleared and the results area is shown before the new search
                // returns.
                mAdapter.setNewData(new ArrayList<>());
                mSmartRefresh.setVisibility(View.VISIBLE);
                HistoryDb.getInstance(this).insertRecord("HISTORY", mHotKeywords.get(position));
                loadSearchHistory();
            }
            return false;
        });
        mHistoryFlow.setOnTagClickListener((view, position, parent) -> {
            // History tag taps rerun the search but add no new history record, unlike hot tags.
            if (mHistoryKeywords != null) {
                mEtView.setText(mHistoryKeywords.get(position));
                presenter.search(mHistoryKeywords.get(position));
                mAdapter.setNewData(new ArrayList<>());
                mSmartRefresh.setVisibility(View.VISIBLE);
            }
            return false;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        // Runs on the main thread, since the adapter changes list views.
        mAdapter.setPlayingId(event.getId());
    }

    @Override
    public void showSearchSongs(List<MusicEntity> musicEntities) {
        mAdapter.setNewData(musicEntities);
        // An empty result shows the empty layout; the results area is made visible either way.
        if (musicEntities.size() == 0) {
            mAdapter.setEmptyView(R.layout.b8, mRecMusic);
        }
        mSmartRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the hot-keyword flow and the list that hot-tag clicks index into.
     */
    @Override
    public void showHotKeywords(List<String> keywords) {
        mHotKeywords = keywords;
        mHotFlow.setAdapter(new SousuoFlowAdapter(this, keywords));
    }

    public final void loadSearchHistory() {
        // Notifies any EventBus subscribers of the change before the tags are reloaded.
        EventBus.getDefault().post(new HistoryRefreshEvent());
        // Re-reads the recent records from the HISTORY table and replaces both the keyword list
        // and the tag adapter, keeping taps and tags in step.
        mHistoryKeywords = HistoryDb.getInstance(this).queryRecent("HISTORY");
        mHistoryFlow.setAdapter(new SousuoFlowAdapter(this, mHistoryKeywords));
    }

    /**
     * Shared click handler for the views wired in SousuoActivity_ViewBinding; ids not listed here
     * are ignored.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.bv:
                onBackPressed();
                break;
            case R.id.gn:
                // Clearing the text fires the attached SousuoTextWatcher like any other edit.
                mEtView.setText("");
                break;
            case R.id.h6: {
                String searchQuery = mEtView.getText().toString().trim();
                if (!TextUtils.isEmpty(searchQuery)) {
                    presenter.search(searchQuery);
                    mAdapter.setNewData(new ArrayList<>());
                    mSmartRefresh.setVisibility(View.VISIBLE);
                    HistoryDb.getInstance(this).insertRecord("HISTORY", searchQuery);
                    loadSearchHistory();
                }
                break;
            }
            case R.id.jh: {
                // Drops focus from the search box and hides the soft keyboard from this view's
                // window.
                mEtView.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            }
            case R.id.mo:
                // Empties the whole HISTORY table, then reloads so the history flow shows no tags.
                HistoryDb.getInstance(this).clearTable("HISTORY");
                loadSearchHistory();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that started
        // the activity.
        setIntent(intent);
        String searchQuery = intent.getStringExtra("INTENT_KEY");
        if (!TextUtils.isEmpty(searchQuery)) {
            mEtView.setText(searchQuery);
            presenter.search(searchQuery);
            HistoryDb.getInstance(this).insertRecord("HISTORY", searchQuery);
            loadSearchHistory();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops further refreshMusic deliveries to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
