/*
 * Extends the base view with a single refresh callback that takes no arguments.
 */
package app.contract;

import app.mvp.base.MvpView;

public interface LoadingView extends MvpView {

    void onRefresh();
}
