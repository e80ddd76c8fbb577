/*
 * Base for MVP dialog fragments. onCreateView inflates getLayoutId, binds ButterKnife views,
 * builds a ComponentImpl from the application's AppComponent, then runs initData and initViews.
 * onViewCreated attaches the presenter and calls bindEvents, and onDestroyView detaches the
 * presenter and releases the bindings. When the IS_ACTION_BAR preference is true, the dialog
 * window is put into sticky immersive mode when the view is created and again on every resume.
 */
package app.player;

import app.util.DeviceUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.di.AppComponent;
import app.di.ComponentContract;
import app.di.ComponentImpl;
import app.mvp.base.BasePresenter;
import app.mvp.base.Detachable;
import app.mvp.base.MvpView;
import app.util.Prefs;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public abstract class BaseFragment<T extends Detachable> extends RxDialogFragment implements MvpView {
    public ComponentContract presenterComponent;
    public T presenter;
    public Context context;
    public Unbinder unbinder;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Needs onCreateView to have run and the host to be a BaseActivity, since the message goes
     * through the activity's showMessage.
     */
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
        // Rx streams bound with this end when the view is destroyed, before the fragment itself
        // is, so they stop before the views they update go away.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * Works only while the fragment has a dialog window to change.
     */
    public final void setupActionBarVisibility() {
        Window window = getDialog().getWindow();
        setSystemUiFlags(window);
        // Re-apply the flags whenever the system bars change visibility.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUiFlags(window));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        this.context = getContext();
        // A missing AppComponent fails fast with NullPointerException before any subclass setup
        // runs.
        AppComponent appComponent = ((BaseApp) getContext().getApplicationContext()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        DeviceUtils.checkRequirement(appComponent, AppComponent.class);
        this.presenterComponent = new ComponentImpl(appComponent, null);
        // Both run before onViewCreated, so a presenter assigned in either one is attached there.
        initData();
        initViews(view);
        if (Prefs.getBoolean(requireContext(), "IS_ACTION_BAR", false)) {
            setupActionBarVisibility();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }
        // ButterKnife returns Unbinder.EMPTY when nothing was bound; only a real binder is unbound
        // and then dropped.
        if (!(this.unbinder == null || this.unbinder == Unbinder.EMPTY)) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Prefs.getBoolean(requireContext(), "IS_ACTION_BAR", false)) {
            setupActionBarVisibility();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.presenter != null) {
            ((BasePresenter) this.presenter).attachView(this);
        }
        bindEvents();
    }

    public void setSystemUiFlags(Window window) {
        // Hides the navigation bar; the sticky immersive flag lets a swipe show it briefly before
        // it hides again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public abstract void bindEvents();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews(View view);
}
