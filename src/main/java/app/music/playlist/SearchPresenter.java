/*
 * Runs song searches and loads hot keywords for a SearchResultView. search rejects empty input
 * with a hint message. Otherwise it sends an AdManager event with the text, builds a search body,
 * and queries the API, routing the songs to SearchResultsSubscriber. loadKeywords routes the
 * keyword strings to SuggestionsSubscriber.
 */
package app.music.playlist;

import android.text.TextUtils;

import app.mvp.base.BasePresenter;
import app.contract.BarePageContract;
import app.contract.SearchResultView;
import app.ads.AdManager;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;
import com.music.player.free.jp.R;

public class SearchPresenter extends BasePresenter<SearchResultView>
        implements BarePageContract {

    public SearchPresenter(AppConfig service) {
        super(service);
    }

    public void search(String content) {
        // Empty or null input only shows the search hint, so no event is sent and no request is
        // made.
        if (TextUtils.isEmpty(content)) {
            view.showMessage(view.getViewContext().getString(R.string.search_hint));
        } else {
            AdManager.sendEventWithAction("搜索内容", content);
            service.searchBodyBuilder.buildSearchBody(content);
            // The search text goes out as the text query parameter together with the ad entity's
            // media type, and results arrive with isLoading true.
            service.api.search(content, BaseApp.getInstance().getAdEntity().getMedia_type())
                    .compose(ViewUtils::applySchedulers)
                    .compose(ViewUtils::flattenResponse)
                    .compose(view.bindLifecycle())
                    .subscribe(new SearchResultsSubscriber(this, view, true));
        }
    }

    /**
     * Takes no page arguments and subscribes with isLoading false, so loading keywords is handled
     * differently from a search.
     */
    public void loadKeywords() {
        service.api.getKeyWords(BaseApp.getInstance().getLanguage(),BaseApp.getInstance().getAdEntity().getMedia_type())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(view.bindLifecycle())
                .subscribe(new SuggestionsSubscriber(this, view, false));
    }

}
