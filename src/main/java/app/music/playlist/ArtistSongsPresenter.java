package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.MusicListView;
import app.contract.SplashContract;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;

import e.b.l_2;

public class ArtistSongsPresenter extends BasePresenter<MusicListView>
        implements SplashContract {
    public ArtistSongsPresenter(AppConfig service) {
        super(service);
    }

    public void loadSingerSongs(String sId, int page) {
        service.api.getSingerSongs(BaseApp.getInstance().getLanguage(), sId, page, 30,BaseApp.getInstance().getAdEntity().getMedia_type())
                .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                .a((l_2<?, ?>) ViewUtils::responseTransformer)
                .a(view.bindLifecycle())
                .a(new ArtistSongsSubscriber(this, view));

    }
}
