/*
 * Forwards one page of SongListEntity results from SongListsPresenter to its SongListView through
 * showSongLists.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.SongListView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

public class SongListsSubscriber extends BaseObserver<List<SongListEntity>> {
    public final SongListsPresenter presenter;

    public SongListsSubscriber(SongListsPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * The cast matches SongListsPresenter's SongListView type parameter.
     */
    @Override
    public void onNext(List<SongListEntity> response) {
        ((SongListView) presenter.view).showSongLists(response);
    }

}
