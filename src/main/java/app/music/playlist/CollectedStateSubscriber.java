/*
 * Observer that forwards a collected or not-collected Boolean to the MusicPresenter's current
 * view.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class CollectedStateSubscriber extends BaseObserver<Boolean> {
    public final MusicPresenter presenter;

    public CollectedStateSubscriber(MusicPresenter presenter, MvpView view) {
        // The view given here goes to BaseObserver. onNext instead reads presenter.view afresh on
        // each value.
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean collected) {
        // Updates arriving after the presenter's view is cleared are dropped.
        if (presenter.view != null) {
            presenter.view.setCollected(collected);
        }
    }
}
