package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

/**
 * Pushes the boolean from hasInternetSongList into the view's collected state.
 */
public class ToggleSubscriber extends BaseObserver<Boolean> {
    public final PlaylistPresenter presenter;

    public ToggleSubscriber(PlaylistPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean value) {
        presenter.view.setCollected(value);
    }
}
