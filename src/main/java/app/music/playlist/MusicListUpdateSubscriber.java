/*
 * Passes an updated music list from PlaylistPresenter to showPlaylist on the view as a
 * MusicPlayerView, keeping the order in which it was emitted.
 */
package app.music.playlist;

import app.contract.MusicPlayerView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

public class MusicListUpdateSubscriber extends BaseObserver<List<MusicEntity>> {
    public final PlaylistPresenter presenter;

    public MusicListUpdateSubscriber(PlaylistPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<MusicEntity> newEntityList) {
        ((MusicPlayerView) presenter.view).showPlaylist(newEntityList);
    }
}
