/*
 * Passes the Boolean from MusicEntityPresenter.isInSongList to the dialog's updateCollection with
 * false as the second argument, where ToggleSongListSubscriber passes true.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.jiemian.dialog.MusicEditDialog;

public class IsInSongListSubscriber extends BaseObserver<Boolean> {
    public final MusicEntityPresenter presenter;

    public IsInSongListSubscriber(MusicEntityPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean contain) {
        // The update is skipped when the presenter holds no view at the time the value arrives.
        if (null != presenter.view) {
            ((MusicEditDialog) presenter.view).updateCollection(contain, false);
        }
    }
}
