/*
 * Runs the discover screen: a banner of featured song lists, a grid of singers, a grid of
 * recommended song lists, shortcut buttons that open other screens, and a picture that follows the
 * day of the month. initData builds a FindPresenter that shares the app's DaoSession. bindEvents
 * hides the search bar unless the ad entity's media type is 2, draws the day picture and starts a
 * minute-tick receiver. It then requests the first page through the presenter's API and hands the
 * stream to a FindSubscriber. setFindData fills the banner and both grids from a FindEntity, and
 * onDestroyView unregisters the receiver that bindEvents registered.
 */
package com.box.music.jiemian.fragment.main;

import dagger.internal.Preconditions;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.holder.ImageViewHolder;
import app.ads.AdManager;
import app.player.BaseLazyFragment;
import app.contract.EmptyMvpView;
import app.net.AppConfig;
import app.di.ComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.FindPresenter;
import app.music.playlist.FindSubscriber;
import app.ui.fragment.listeners.FindListViewHolderFactory;
import app.player.listener.TimeTickReceiver;
import app.util.ViewUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.box.music.adapter.SingerAdapter;
import com.box.music.adapter.SonglistAdapter;
import com.box.music.base.BaseApp;
import com.box.music.bean.FindEntity;
import com.box.music.bean.SingerBean;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.util.image.GlideApp;
import com.box.music.jiemian.activity.AInternetMusicListActivity;
import com.box.music.jiemian.activity.ASonglistDetailsActivity;
import com.box.music.jiemian.activity.LLeaderBoardActivity;
import com.box.music.jiemian.activity.PopleDetailsActivity;
import com.box.music.jiemian.activity.PopleListActivity;
import com.box.music.jiemian.activity.SonglistActivity;
import com.box.music.jiemian.activity.SousuoActivity;
import com.music.player.free.jp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FindListFragment extends BaseLazyFragment<FindPresenter> implements EmptyMvpView {

    public RecyclerView mRecSinger;
    public RecyclerView mRecSonglist;
    public ConvenientBanner mBgabanner;
    public FrameLayout mSingerTitle;
    public LinearLayout mSearch;
    public ImageView mDay;

    public SingerAdapter singerAdapter;
    public SonglistAdapter songlistAdapter;

    // Static accessor that refreshes the day image of the given fragment.
    public static void refreshDayImage(FindListFragment fragment) {
        // Lets code that holds only a fragment reference redraw the picture; there is no null
        // check, so the fragment must be non-null.
        fragment.updateDayImage();
    }

    public static FindListFragment newInstance(int type) {
        FindListFragment fragment = new FindListFragment();
        Bundle args = new Bundle();
        // The type is stored in the arguments bundle, which Android keeps when the fragment is
        // created again; onCreate reads it back.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bh;
    }

    /**
     * Click handler wired by FindListFragment_ViewBinding to the search bar and six shortcut
     * views. AInternetMusicListActivity gets INTENT_KEY 0 for daily, 1 for newest and 2 for hot
     * songs. Only those three and the leaderboard log a click event through AdManager before
     * starting their screen.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.f2://热门歌曲
                AdManager.sendEvent("热门歌曲点击次数");
                this.startActivity(new Intent(requireActivity(), AInternetMusicListActivity.class)
                        .putExtra("INTENT_KEY", 2));
                break;
            case R.id.nc://歌手列表
                this.startActivity(new Intent(requireActivity(), PopleListActivity.class));
                break;
            case R.id.f4://最新歌曲
                AdManager.sendEvent("最新歌曲点击次数");
                this.startActivity(new Intent(requireActivity(), AInternetMusicListActivity.class)
                        .putExtra("INTENT_KEY", 1));
                break;
            case R.id.f5://每日推荐
                AdManager.sendEvent("每日推荐点击次数");
                this.startActivity(new Intent(requireActivity(), AInternetMusicListActivity.class)
                        .putExtra("INTENT_KEY", 0));
                break;
            case R.id.f3://全球榜单
                AdManager.sendEvent("全球榜单点击次数");
                this.startActivity(new Intent(requireActivity(), LLeaderBoardActivity.class));
                break;
            case R.id.ne://歌单列表
                this.startActivity(new Intent(requireActivity(), SonglistActivity.class));
                break;
            case R.id.hr://Search
                this.startActivity(new Intent(requireActivity(), SousuoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Builds the presenter by hand from the app component. AppConfig becomes the
        // FindPresenter's data source, and a DaoSession goes both to the presenter and to the
        // fragment; checkNotNull throws if either getter returns null.
        ComponentImpl componentImpl = (ComponentImpl) presenterComponent;
        AppConfig dataManager = ((DaggerAppComponent) componentImpl.appComponent).getBaseModel();
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        FindPresenter findPresenter = new FindPresenter(dataManager);
        DaoSession session = ((DaggerAppComponent) componentImpl.appComponent).getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        findPresenter.daoSession = session;
        presenter = findPresenter;
        DaoSession fragmentSession = ((DaggerAppComponent) componentImpl.appComponent).getDaoSession();
        Preconditions.checkNotNull(fragmentSession, "Cannot return null from a non-@Nullable component method");
        daoSession = fragmentSession;
    }

    @Override
    public void bindEvents() {
        if (BaseApp.getInstance().getAdEntity().getMedia_type() != 2) {

            // INVISIBLE rather than GONE keeps the search bar's space in the layout, so the header
            // does not shift when it is hidden.
            mSearch.setVisibility(View.INVISIBLE);
        }
        // Drawn now so the picture is right before any tick arrives.
        updateDayImage();
        // ACTION_TIME_TICK is sent once a minute and is delivered only to receivers registered in
        // code, not in the manifest, which is why it is registered here against the activity.
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        requireActivity().registerReceiver(timeTickReceiver, timeFilter);
        FindPresenter findPresenter = this.presenter;
        // The request carries the app language and the same media type that decided the search bar
        // above. The Rx chain applies the ViewUtils schedulers, unwraps the response, ties the
        // subscription to the view's lifecycle and passes the result to FindSubscriber.
        findPresenter.service.api.getFirstPage(BaseApp.getInstance().getLanguage(), BaseApp.getInstance().getAdEntity().getMedia_type())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(findPresenter.view.bindLifecycle())
                .subscribe(new FindSubscriber(findPresenter, findPresenter.view));
    }

    // Shows the image matching the current day of the month.
    public final void updateDayImage() {
        // Calendar.getInstance uses the device's default time zone and locale, so the day is the
        // local one. For example, on the 15th the switch picks R.drawable.gt.
        Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // DAY_OF_MONTH runs from 1 to 31 in the Gregorian calendar, so each day has its own case.
        switch (day) {
            case 1:
                mDay.setImageResource(R.drawable.gn);
                break;
            case 2:
                mDay.setImageResource(R.drawable.gy);
                break;
            case 3:
                mDay.setImageResource(R.drawable.h9);
                break;
            case 4:
                mDay.setImageResource(R.drawable.hb);
                break;
            case 5:
                mDay.setImageResource(R.drawable.hc);
                break;
            case 6:
                mDay.setImageResource(R.drawable.hd);
                break;
            case 7:
                mDay.setImageResource(R.drawable.he);
                break;
            case 8:
                mDay.setImageResource(R.drawable.hf);
                break;
            case 9:
                mDay.setImageResource(R.drawable.hg);
                break;
            case 10:
                mDay.setImageResource(R.drawable.go);
                break;
            case 11:
                mDay.setImageResource(R.drawable.gp);
                break;
            case 12:
                mDay.setImageResource(R.drawable.gq);
                break;
            case 13:
                mDay.setImageResource(R.drawable.gr);
                break;
            case 14:
                mDay.setImageResource(R.drawable.gs);
                break;
            case 15:
                mDay.setImageResource(R.drawable.gt);
                break;
            case 16:
                mDay.setImageResource(R.drawable.gu);
                break;
            case 17:
                mDay.setImageResource(R.drawable.gv);
                break;
            case 18:
                mDay.setImageResource(R.drawable.gw);
                break;
            case 19:
                mDay.setImageResource(R.drawable.gx);
                break;
            case 20:
                mDay.setImageResource(R.drawable.gz);
                break;
            case 21:
                mDay.setImageResource(R.drawable.h0);
                break;
            case 22:
                mDay.setImageResource(R.drawable.h1);
                break;
            case 23:
                mDay.setImageResource(R.drawable.h2);
                break;
            case 24:
                mDay.setImageResource(R.drawable.h3);
                break;
            case 25:
                mDay.setImageResource(R.drawable.h4);
                break;
            case 26:
                mDay.setImageResource(R.drawable.h5);
                break;
            case 27:
                mDay.setImageResource(R.drawable.h6);
                break;
            case 28:
                mDay.setImageResource(R.drawable.h7);
                break;
            case 29:
                mDay.setImageResource(R.drawable.h8);
                break;
            case 30:
                mDay.setImageResource(R.drawable.h_);
                break;
            case 31:
                mDay.setImageResource(R.drawable.ha);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            args.getInt("type");
        }
    }

    /**
     * Receiver built with this fragment, registered in bindEvents and unregistered in
     * onDestroyView.
     */
    public BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered,
        // such as when bindEvents did not run for this view. The catch lets teardown go on to
        // super.onDestroyView.
        try {
            requireActivity().unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            //donothing
        }
        super.onDestroyView();
    }

    @Override
    public void initViews(View view) {
        // Both grids use three columns and start empty until setFindData supplies their data.
        mRecSinger.setLayoutManager(new GridLayoutManager(requireActivity(), 3, GridLayoutManager.VERTICAL, false));
        singerAdapter = new SingerAdapter(R.layout.bx, null);
        mRecSinger.setAdapter(singerAdapter);

        mRecSonglist.setLayoutManager(new GridLayoutManager(requireActivity(), 3, GridLayoutManager.VERTICAL, false));
        songlistAdapter = new SonglistAdapter(R.layout.bz, null);
        mRecSonglist.setAdapter(songlistAdapter);

        // Opens the singer detail screen with the tapped SingerBean under INTENT_KEY.
        singerAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            //歌手详情
            startActivity(new Intent(requireActivity(), PopleDetailsActivity.class)
                    .putExtra("INTENT_KEY", singerAdapter.getItem(position)));
        });
        // Opens song list details with INTENT_KEY 1 and the tapped SongListEntity under
        // INTENT_KEY2, the same extras the banner click uses.
        songlistAdapter.setOnItemClickListener((adapter, itemView, position) -> {

            startActivity(new Intent(requireActivity(), ASonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", songlistAdapter.getItem(position)));
        });
    }

    /**
     * Fills the screen from the first-page response: banner pages from getBanner, singers from
     * getArtists and recommended lists from getRecommends. getBanner must not return null, since
     * its size is read directly; an empty list leaves the banner as it was.
     */
    public void setFindData(FindEntity entity) {

        List<SongListEntity> bannerList = entity.getBanner();
        if (bannerList.size() != 0) {
            List<View> viewList = new ArrayList<>();
            List<String> imgList = new ArrayList<>();
            List<String> idList = new ArrayList<>();
            // imgList gets one long_pic address per banner entry, in order, and becomes the page
            // data for setPages.
            for (int i = 0; i < bannerList.size(); i++) {
                viewList.add(View.inflate(requireActivity(), R.layout.bt, null));
                imgList.add(bannerList.get(i).getLong_pic());
                idList.add(bannerList.get(i).getId());

            }
            mBgabanner.setPages(new FindListViewHolderFactory(this), imgList)
                    .setPageIndicator(new int[]{R.drawable.bz, R.drawable.by})
                    .setOnItemClickListener(position -> {
                        AdManager.sendEvent("发现banner点击次数");
                        startActivity(new Intent(requireActivity(), ASonglistDetailsActivity.class)
                                .putExtra("INTENT_KEY", 1)
                                .putExtra("INTENT_KEY2", bannerList.get(position)));
                    });
            // Looping is turned on only for two or more pages, so a single entry gives a banner
            // that does not loop; startTurning then begins automatic paging.
            mBgabanner.setCanLoop(bannerList.size() > 1);
            mBgabanner.startTurning();
        }
        List<SingerBean> singerBeanList = entity.getArtists();
        // With no artists, the singer section title is removed with GONE. Otherwise it is made
        // visible again, so a later call with artists restores it.
        if (singerBeanList == null || singerBeanList.size() == 0) {
            mSingerTitle.setVisibility(View.GONE);
        } else {
            mSingerTitle.setVisibility(View.VISIBLE);
        }
        // The lists go to the adapters even when null or empty.
        singerAdapter.setNewData(singerBeanList);
        List<SongListEntity> hotList = entity.getRecommends();
        songlistAdapter.setNewData(hotList);
    }

    /**
     * Banner page holder that draws one image address. image must be set before updateUI runs,
     * since it is both the Glide target and the view Glide is started from.
     */
    public class BannerHolder extends ImageViewHolder<String> {
        public ImageView image;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateUI(String data) {
            GlideApp.with(image).load(data).into(image);
        }

    }

}
