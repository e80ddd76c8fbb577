/*
 * Passes the Boolean from MusicEntityPresenter.toggleInSongList to the dialog's updateCollection
 * with true as the second argument, where IsInSongListSubscriber passes false.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.jiemian.dialog.MusicEditDialog;

public class ToggleSongListSubscriber extends BaseObserver<Boolean> {
    public final MusicEntityPresenter presenter;

    public ToggleSongListSubscriber(MusicEntityPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean add) {
        // The update is skipped when the presenter holds no view at the time the value arrives.
        if (null != presenter.view) {
            ((MusicEditDialog) presenter.view).updateCollection(add, true);
        }
    }
}
