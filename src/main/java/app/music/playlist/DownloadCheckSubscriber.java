/*
 * Observer that pushes a downloaded flag to whichever view the MusicPresenter holds when the value
 * arrives.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class DownloadCheckSubscriber extends BaseObserver<Boolean> {
    public final MusicPresenter presenter;

    public DownloadCheckSubscriber(MusicPresenter presenter, MvpView view) {
        // BaseObserver receives the view given here, while this class keeps only the presenter.
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean downloaded) {
        // Updates are skipped once the presenter's view is null.
        if (presenter.view != null) {
            presenter.view.setDownloaded(downloaded);
        }
    }
}
