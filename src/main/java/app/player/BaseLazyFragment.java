/*
 * Base for MVP fragments in pagers that delay their first data load until the page is both created
 * and visible to the user. onCreateView inflates and binds the layout, builds a ComponentImpl from
 * the AppComponent, runs initData and initViews and arms lazyLoaded. onViewCreated attaches the
 * presenter, calls bindEvents and loads at once if the page is already visible; otherwise
 * setUserVisibleHint loads on the first visible call. onLazyLoad therefore runs at most once per
 * created view.
 */
package app.player;

import app.util.DeviceUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.di.AppComponent;
import app.di.ComponentContract;
import app.di.ComponentImpl;
import app.mvp.base.BasePresenter;
import app.mvp.base.Detachable;
import app.mvp.base.MvpView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseLazyFragment<T extends Detachable> extends RxFragment implements MvpView {
    public ComponentContract presenterComponent;
    public T presenter;
    public DaoSession daoSession;
    public Context context;
    /**
     * True from the end of onCreateView until the first lazy load or onDestroyView; only while it
     * is true can setUserVisibleHint trigger the load.
     */
    public boolean lazyLoaded = false;
    public Unbinder unbinder;

    /**
     * The loading indicator belongs to the host, which must be a BaseActivity; requireActivity
     * throws IllegalStateException once the fragment is detached.
     */
    @Override
    public void showLoading() {
        ((BaseActivity) requireActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) requireActivity()).hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        ((BaseActivity) this.context).showMessage(msg);
    }

    @Override
    public Context getViewContext() {
        return requireActivity();
    }

    @Override
    public <V> LifecycleTransformer<V> bindLifecycle() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        this.context = getContext();
        // With useLazyLoad true, initLazy runs here before the component exists and again in
        // onViewCreated, so an override runs twice per created view.
        if (useLazyLoad()) {
            initLazy();
        }
        AppComponent appComponent = ((BaseApp) getContext().getApplicationContext()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        DeviceUtils.checkRequirement(appComponent, AppComponent.class);
        this.presenterComponent = new ComponentImpl(appComponent, null);
        initData();
        initViews(view);
        // Until this point the flag is false, so a setUserVisibleHint(true) that arrives before
        // the view exists loads nothing; onViewCreated covers that case through
        // getUserVisibleHint.
        this.lazyLoaded = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disarmed until the next view exists, so a visibility change in between loads nothing.
        this.lazyLoaded = false;
        if (this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }
        if (!(this.unbinder == null || this.unbinder == Unbinder.EMPTY)) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.presenter != null) {
            ((BasePresenter) this.presenter).attachView(this);
        }
        if (useLazyLoad()) {
            initLazy();
        }
        bindEvents();
        // A page that is already marked visible loads here and clears the flag; one created
        // off-screen keeps the flag and loads on a later setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            onLazyLoad();
            this.lazyLoaded = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.lazyLoaded && isVisibleToUser) {
            onLazyLoad();
            this.lazyLoaded = false;
        }
    }

    /**
     * Returning false only skips the initLazy calls; onLazyLoad is still triggered.
     */
    public boolean useLazyLoad() {
        return true;
    }

    public void initLazy() {
    }

    public void onLazyLoad() {
    }

    public abstract void bindEvents();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews(View view);
}
