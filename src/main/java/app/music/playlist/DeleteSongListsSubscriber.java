/*
 * Handles the result of SongListEditPresenter.deleteSongLists: after the lists and their join rows
 * are removed, it calls onEmpty on the view and ignores the emitted string.
 */
package app.music.playlist;

import app.contract.SongListDetailView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

public class DeleteSongListsSubscriber extends BaseObserver<String> {
    public final SongListEditPresenter presenter;

    public DeleteSongListsSubscriber(SongListEditPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String s) {
        ((SongListDetailView) presenter.view).onEmpty();
    }
}
