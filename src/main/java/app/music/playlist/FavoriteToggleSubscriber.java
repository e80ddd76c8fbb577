package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class FavoriteToggleSubscriber extends BaseObserver<Boolean> {
    public final MusicPresenter presenter;

    public FavoriteToggleSubscriber(MusicPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean collected) {
        // The value goes to setCollected unchanged, as in FavoriteCheckSubscriber; it is dropped when
        // the view is null.
        if (presenter.view != null) {
            presenter.view.setCollected(collected);
        }
    }
}
