/*
 * Delivers the downloaded songs whose files are complete, as filtered by
 * SongListPresenter.loadCompletedSongs, to a MusicResultView.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.MusicResultView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

public class FinishedSongsSubscriber extends BaseObserver<List<MusicEntity>> {
    public final SongListPresenter presenter;

    public FinishedSongsSubscriber(SongListPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<MusicEntity> response) {
        // Skips the display when presenter.view is null at delivery time, so a late result does
        // nothing rather than throwing.
        if (presenter.view != null)
            ((MusicResultView) presenter.view).showMusicResult(response);
    }

}
