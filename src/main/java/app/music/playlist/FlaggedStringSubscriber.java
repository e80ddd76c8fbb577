/*
 * Receives String results for a view through the shared base observer, which is given the view and
 * a loading flag.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

public class FlaggedStringSubscriber extends BaseObserver<String> {
    public FlaggedStringSubscriber(PlaylistPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
    }

    @Override
    public void onNext(String value) {
    }
}
