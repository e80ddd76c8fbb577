package app.music.playlist;

import app.contract.SongListPageView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

/**
 * Receives the LOCAL song lists loaded by SongListPresenter2 and passes them to showSongListPage
 * in the order they were queried.
 */
public class LocalSongListSubscriber extends BaseObserver<List<SongListEntity>> {
    public final SongListPresenter2 presenter;

    public LocalSongListSubscriber(SongListPresenter2 presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<SongListEntity> localList) {
        ((SongListPageView) presenter.view).showSongListPage(localList);
    }
}
