/*
 * Loads one page of song lists from the API and hands the unwrapped SongListEntity list to a
 * SongListView through SongListsSubscriber.
 */
package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.BarePageContract;
import app.contract.SongListView;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;

public class SongListsPresenter extends BasePresenter<SongListView>
        implements BarePageContract {

    public SongListsPresenter(AppConfig service) {
        super(service);
    }

    /**
     * page is sent unchanged, with a page size fixed at 30 and the language and media type taken
     * from BaseApp.
     */
    public void loadSongLists(int page) {
        service.api.getSongLists(BaseApp.getInstance().getLanguage(), page, 30,BaseApp.getInstance().getAdEntity().getMedia_type())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(view.bindLifecycle())
                .subscribe(new SongListsSubscriber(this, view));
    }

}
