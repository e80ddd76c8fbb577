/*
 * Passes a filtered music list from PlaylistPresenter to showPlaylist on the view as a
 * MusicPlayerView, in the order it was received, unlike ReversedMusicListSubscriber.
 */
package app.music.playlist;

import app.contract.MusicPlayerView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

public class MusicListFilterSubscriber extends BaseObserver<List<MusicEntity>> {
    public final PlaylistPresenter presenter;

    public MusicListFilterSubscriber(PlaylistPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<MusicEntity> filteredEntityList) {
        ((MusicPlayerView) presenter.view).showPlaylist(filteredEntityList);
    }
}
