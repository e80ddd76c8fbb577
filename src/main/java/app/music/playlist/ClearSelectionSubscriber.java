/*
 * Prepares LOCAL song lists loaded by SongListEditPresenter for editing by clearing every entity's
 * checked flag, then passes the list to showSongListDetail.
 */
package app.music.playlist;

import app.contract.SongListDetailView;
import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

public class ClearSelectionSubscriber extends BaseObserver<List<SongListEntity>> {
    public final SongListEditPresenter presenter;

    public ClearSelectionSubscriber(SongListEditPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<SongListEntity> localList) {
        // Flags are reset in place on the emitted entities and not saved, so the view starts with
        // nothing selected whatever was stored.
        for (SongListEntity entity : localList) {
            entity.setChecked(false);
        }
        ((SongListDetailView) presenter.view).showSongListDetail(localList);
    }
}
