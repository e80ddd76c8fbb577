/*
 * Handles the result of SongListEditPresenter.addMusicsToSongList: after the batch write finishes,
 * it calls onEmpty on the presenter's view as a SongListDetailView and ignores the emitted string.
 */
package app.music.playlist;

import app.contract.SongListDetailView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

public class AddMusicsSubscriber extends BaseObserver<String> {
    public final SongListEditPresenter presenter;

    public AddMusicsSubscriber(SongListEditPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String s) {
        ((SongListDetailView) presenter.view).onEmpty();
    }
}
