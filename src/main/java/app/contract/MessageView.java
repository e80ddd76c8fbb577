package app.contract;

import app.mvp.base.MvpView;

/**
 * showCacheSize sits beside the inherited showMessage; both take one string.
 */
public interface MessageView extends MvpView {
    void showCacheSize(String cacheSize);
}
