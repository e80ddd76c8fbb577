/*
 * Completes SongListPresenter.removeSong; onNext ignores its empty string result.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

public class RemoveSongSubscriber extends BaseObserver<String> {

    /**
     * The presenter argument is not stored.
     */
    public RemoveSongSubscriber(SongListPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
    }

    @Override
    public void onNext(String response) {

    }
}
