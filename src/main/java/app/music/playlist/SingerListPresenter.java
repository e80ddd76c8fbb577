/*
 * Loads one page of singers from the API and hands the unwrapped list to a SingerListView through
 * SingerListSubscriber.
 */
package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.BarePageContract;
import app.contract.SingerListView;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;

public class SingerListPresenter extends BasePresenter<SingerListView>
        implements BarePageContract {
    public SingerListPresenter(AppConfig service) {
        super(service);
    }

    /**
     * page is sent unchanged, with a page size fixed at 30 and the language and media type taken
     * from BaseApp.
     */
    public void loadSingers(int page) {
        service.api.getSingerList(BaseApp.getInstance().getLanguage(), page, 30,BaseApp.getInstance().getAdEntity().getMedia_type())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(view.bindLifecycle())
                .subscribe(new SingerListSubscriber(this, view));
    }
}
