/*
 * Fetches one page of a singer's songs from the music API and hands the unwrapped list to a
 * MusicListView through ArtistSongsSubscriber.
 */
package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.MusicListView;
import app.contract.BarePageContract;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;

public class ArtistSongsPresenter extends BasePresenter<MusicListView>
        implements BarePageContract {
    public ArtistSongsPresenter(AppConfig service) {
        super(service);
    }

    /**
     * page is passed through unchanged, while page size is fixed at 30 and the language and
     * resourcetype values come from the BaseApp singleton.
     */
    public void loadSingerSongs(String sId, int page) {
        service.api.getSingerSongs(BaseApp.getInstance().getLanguage(), sId, page, 30,BaseApp.getInstance().getAdEntity().getMedia_type())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(view.bindLifecycle())
                .subscribe(new ArtistSongsSubscriber(this, view));

    }
}
