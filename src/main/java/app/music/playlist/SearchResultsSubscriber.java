/*
 * Forwards the songs found by SearchPresenter.search to its SearchResultView through
 * showSearchSongs.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.SearchResultView;
import app.player.BaseObserver;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

public class SearchResultsSubscriber extends BaseObserver<List<MusicEntity>> {
    public final SearchPresenter presenter;

    public SearchResultsSubscriber(SearchPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    /**
     * The list is passed on as flattenResponse delivered it, without a null check on the view.
     */
    @Override
    public void onNext(List<MusicEntity> response) {
        ((SearchResultView) presenter.view).showSearchSongs(response);
    }

}
