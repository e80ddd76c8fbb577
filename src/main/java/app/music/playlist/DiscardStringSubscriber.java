/*
 * Subscribes to a String stream and does nothing with each value; the presenter argument is not
 * stored.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

public class DiscardStringSubscriber extends BaseObserver<String> {
    public DiscardStringSubscriber(MusicEntityPresenter presenter, MvpView view) {
        super(view);
    }

    @Override
    public void onNext(String value) {

    }
}
