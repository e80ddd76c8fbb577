/*
 * Shows a music list from PlaylistPresenter in reverse order through showPlaylist on the view as a
 * MusicPlayerView.
 */
package app.music.playlist;

import app.contract.MusicPlayerView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.MusicEntity;

import java.util.Collections;
import java.util.List;

public class ReversedMusicListSubscriber extends BaseObserver<List<MusicEntity>> {
    public final PlaylistPresenter presenter;

    public ReversedMusicListSubscriber(PlaylistPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<MusicEntity> reversedList) {
        // Collections.reverse works in place, so the emitted list object itself is reversed, and a
        // list that does not support set would throw here.
        Collections.reverse(reversedList);
        ((MusicPlayerView) presenter.view).showPlaylist(reversedList);
    }
}
