package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class SetEmptySubscriber extends BaseObserver<Boolean> {
    public final MusicPresenter presenter;

    public SetEmptySubscriber(MusicPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean isEmpty) {
        // The value goes to setPlaying unchanged, as in SetLoadingSubscriber; it is dropped when
        // the view is null.
        if (presenter.view != null) {
            presenter.view.setPlaying(isEmpty);
        }
    }
}
