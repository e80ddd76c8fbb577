/*
 * Base RxJava observer that reports a request to an MvpView: an optional loading indicator around
 * the stream, and error messages shown through the view. An error whose message is 700 finishes
 * activities instead.
 */
package app.player;

import android.text.TextUtils;

import app.mvp.base.MvpView;
import app.util.ActivityStack;

import io.reactivex.observers.ResourceObserver;

public class BaseObserver<T> extends ResourceObserver<T> {
    public MvpView callback;
    public boolean isLoading = false;

    public BaseObserver(MvpView mvpView) {
        this.callback = mvpView;
    }

    public BaseObserver(MvpView mvpView, boolean isLoading) {
        this.callback = mvpView;
        this.isLoading = isLoading;
    }

    @Override
    protected void onStart() {
            if (this.callback != null) {
                // Loading is shown only when isLoading is set; onError and onComplete hide
                // it under the same flag.
                if (this.isLoading) {
                    this.callback.showLoading();
                }
            }
    }

    // Subclasses handle the emitted items.
    @Override
    public void onNext(T obj) {
    }

    @Override
    public void onError(Throwable e) {
        // A 700 error finishes activities through ActivityStack and returns early, so no message
        // is shown and loading is not hidden. A null message fails this check and is passed as is
        // to showMessage.
        if (TextUtils.equals(e.getMessage(), "700")) {
            ActivityStack.getInstance().finishAllExcept(null);
            return;
        }
        if (this.callback != null) {
            if (this.isLoading) {
                this.callback.hideLoading();
            }
        }
        if (this.callback != null) {
            this.callback.showMessage(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (this.callback != null && this.isLoading) {
            this.callback.hideLoading();
        }
    }
}
