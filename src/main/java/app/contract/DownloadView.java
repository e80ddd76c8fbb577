package app.contract;

import app.mvp.base.MvpView;

/**
 * View of DownloadPresenter (MvListFragment); its subscribers call MvListFragment directly.
 */
public interface DownloadView extends MvpView {
}
