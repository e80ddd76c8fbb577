/*
 * Forwards the keyword strings loaded by SearchPresenter.loadKeywords to its SearchResultView
 * through showHotKeywords.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.SearchResultView;
import app.player.BaseObserver;

import java.util.List;

public class SuggestionsSubscriber extends BaseObserver<List<String>> {
    public final SearchPresenter presenter;

    /**
     * SearchPresenter passes isLoading false here.
     */
    public SuggestionsSubscriber(SearchPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<String> response) {
        ((SearchResultView) presenter.view).showHotKeywords(response);
    }

}
