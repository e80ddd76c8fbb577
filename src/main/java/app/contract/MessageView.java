package app.contract;

import app.mvp.base.MvpView;

/**
 * showToast sits beside the inherited showMessage; both take one string.
 */
public interface MessageView extends MvpView {
    void showToast(String msg);
}
