/*
 * Base view contract covering the loading indicator, message display, context access and an
 * RxLifecycle binding transformer.
 */
package app.mvp.base;

import android.content.Context;

public interface MvpView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    Context getViewContext();

    <V> com.trello.rxlifecycle3.LifecycleTransformer<V> bindLifecycle();
}
