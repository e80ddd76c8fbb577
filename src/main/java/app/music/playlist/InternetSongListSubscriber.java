/*
 * Passes song lists emitted for SongListPagePresenter to showSongListMore on the view as a
 * SongListPageView; LocalSongListSubscriber uses showSongListPage instead.
 */
package app.music.playlist;

import app.contract.SongListPageView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

public class InternetSongListSubscriber extends BaseObserver<List<SongListEntity>> {
    public final SongListPagePresenter presenter;

    public InternetSongListSubscriber(SongListPagePresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<SongListEntity> masterEntityList) {
        ((SongListPageView) presenter.view).showSongListMore(masterEntityList);
    }
}
