package app.music.playlist;

import app.contract.SongListPageView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

/**
 * Receives the LOCAL song lists loaded by SongListPagePresenter and passes them to showSongListPage
 * in the order they were queried.
 */
public class LocalSongListSubscriber extends BaseObserver<List<SongListEntity>> {
    public final SongListPagePresenter presenter;

    public LocalSongListSubscriber(SongListPagePresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<SongListEntity> localList) {
        ((SongListPageView) presenter.view).showSongListPage(localList);
    }
}
