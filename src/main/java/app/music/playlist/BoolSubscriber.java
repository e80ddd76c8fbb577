/*
 * Receives Boolean results for a music presenter's view through the shared base observer, which is
 * given only the view.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class BoolSubscriber extends BaseObserver<Boolean> {
    public BoolSubscriber(MusicPresenter presenter, MvpView view) {
        super(view);
    }

    @Override
    public void onNext(Boolean value) {

    }
}
