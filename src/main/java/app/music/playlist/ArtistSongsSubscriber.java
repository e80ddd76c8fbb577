/*
 * Receives the song list once flattenResponse has unwrapped it, and forwards it to the presenter's
 * view as a MusicListView.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.MusicListView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

public class ArtistSongsSubscriber extends BaseObserver<List<MusicEntity>> {
    public final ArtistSongsPresenter presenter;

    public ArtistSongsSubscriber(ArtistSongsPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * The cast matches ArtistSongsPresenter's MusicListView type parameter, and the response is
     * forwarded without filtering or copying.
     */
    @Override
    public void onNext(List<MusicEntity> response) {
        ((MusicListView) presenter.view).showMusicList(response);
    }

}
