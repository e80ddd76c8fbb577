package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class SetVisibleSubscriber extends BaseObserver<Boolean> {
    public final MusicPresenter presenter;

    public SetVisibleSubscriber(MusicPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean visible) {
        // Visibility updates are skipped once the presenter's view is null.
        if (presenter.view != null) {
            presenter.view.setLyricVisible(visible);
        }
    }
}
