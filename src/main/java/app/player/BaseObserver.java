package app.player;

import a.x.DeviceUtils;

import android.text.TextUtils;

import app.mvp.base.MvpView;
import app.util.ActivityStack;

import e.b.b.b_2;
import e.b.e.b.a_2;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer base that drives the view's loading indicator and error messages. Each instance may be
 * subscribed only once.
 */
public class BaseObserver<T> implements e.b.m, b_2 {
    public final AtomicReference<b_2> subscription = new AtomicReference();
    public final e.b.e.a.b_2 disposables = new e.b.e.a.b_2();
    public MvpView callback;
    public boolean errorRecoverable = false;

    public BaseObserver(MvpView mvpView) {
        this.callback = mvpView;
    }

    public BaseObserver(MvpView mvpView, boolean z) {
        this.callback = mvpView;
        this.errorRecoverable = z;
    }

    @Override
    public final void onSubscribe(b_2 disposable) {
        Class cls = getClass();
        a_2.a(disposable, "next is null");
        // The first subscription wins. A later one is disposed at once and reported, unless this
        // observer was already disposed.
        if (this.subscription.compareAndSet(null, disposable)) {
            if (this.callback != null) {
                // Loading is shown only when errorRecoverable is set; onError and onComplete hide
                // it under the same flag.
                if (this.errorRecoverable) {
                    this.callback.showLoading();
                }
            }
            return;
        }
        disposable.dispose();
        if ((Object) this.subscription.get() != DisposableHelper.DISPOSED) {
            StringBuilder message = new StringBuilder("It is not allowed to subscribe with a(n) ");
            message.append(cls.getName());
            message.append(" multiple times. Please create a fresh instance of ");
            message.append(cls.getName());
            message.append(" and subscribe that to the target source instead.");
            DeviceUtils.reportError(new e.b.c.c_2(message.toString()));
        }
    }

    // Subclasses handle the emitted items.
    @Override
    public void onNext(Object obj) {
    }

    @Override
    public void onError(Throwable th) {
        // An error whose message is "700" finishes all activities and skips the usual message.
        if (TextUtils.equals(th.getMessage(), "700")) {
            ActivityStack.getInstance().finishAllExcept(null);
            return;
        }
        if (this.callback != null) {
            if (this.errorRecoverable) {
                this.callback.hideLoading();
            }
        }
        if (this.callback != null) {
            this.callback.showMessage(th.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (!(this.callback == null || !this.errorRecoverable || this.callback == null)) {
            this.callback.hideLoading();
        }
    }

    @Override
    public final void dispose() {
        // The composite is disposed only when this call actually disposed the subscription, so
        // repeated calls do nothing more.
        if (DisposableHelper.dispose(this.subscription)) {
            this.disposables.dispose();
        }
    }
}
