package app.music.playlist;

import android.text.TextUtils;

import app.mvp.base.BasePresenter;
import app.contract.KeywordSearchContract;
import app.contract.SearchResultView;
import app.ads.AdManager;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;
import com.music.player.free.jp.R;

import e.b.l_2;

public class SearchPresenter extends BasePresenter<SearchResultView>
        implements KeywordSearchContract {

    public SearchPresenter(AppConfig service) {
        super(service);
    }

    public void search(String content) {
        if (TextUtils.isEmpty(content)) {
            view.showMessage(view.getContext2().getString(R.string.search_hint));
        } else {
            AdManager.sendEventWithAction("搜索内容", content);
            service.searchBodyBuilder.buildSearchBody(content);
            service.api.search(content, BaseApp.getInstance().getAdEntity().getMedia_type())
                    .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                    .a((l_2<?, ?>) ViewUtils::responseTransformer)
                    .a(view.bindLifecycle())
                    .a(new SearchResultsSubscriber(this, view, true));
        }
    }

    public void loadKeywords() {
        service.api.getKeyWords(BaseApp.getInstance().getLanguage(),BaseApp.getInstance().getAdEntity().getMedia_type())
                .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                .a((l_2<?, ?>) ViewUtils::responseTransformer)
                .a(view.bindLifecycle())
                .a(new SuggestionsSubscriber(this, view, false));
    }

}
