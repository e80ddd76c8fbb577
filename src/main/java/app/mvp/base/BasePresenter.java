/*
 * Base presenter that holds an AppConfig, a DaoSession field and the attached view, plus an Rx
 * disposable container that is cleared on detach.
 */
package app.mvp.base;

import app.net.AppConfig;

import com.box.music.bean.greendao.DaoSession;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements Detachable<V> {
    public V view;
    public AppConfig service;
    public WeakReference<V> viewRef;

    public io.reactivex.disposables.CompositeDisposable disposables;

    public DaoSession daoSession;

    public BasePresenter(AppConfig service) {
        this.service = service;
    }

    /**
     * The view field keeps a strong reference to the same object the weak reference holds, so the
     * view stays reachable until detach() nulls it.
     */
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        this.view = viewRef.get();
    }

    @Override
    public void detach() {
        view = null;
        if (viewRef != null) {
            viewRef.clear();
        }
        // clear() disposes the current subscriptions but leaves the container reusable; the null
        // check lets detach run when no container was assigned.
        if (disposables != null) disposables.clear();
    }
}
