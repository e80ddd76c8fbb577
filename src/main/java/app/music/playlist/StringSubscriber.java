/*
 * Receives String results for a view through the shared base observer, which is given only the
 * view.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class StringSubscriber extends BaseObserver<String> {
    public StringSubscriber(MusicPresenter presenter, MvpView view) {
        super(view);
    }

    @Override
    public void onNext(String value) {
    }
}
