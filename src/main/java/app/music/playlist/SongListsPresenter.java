package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.SearchContract;
import app.contract.SongListView;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;

import e.b.l_2;

public class SongListsPresenter extends BasePresenter<SongListView>
        implements SearchContract {

    public SongListsPresenter(AppConfig service) {
        super(service);
    }

    public void loadSongLists(int page) {
        service.api.getSongLists(BaseApp.getInstance().getLanguage(), page, 30,BaseApp.getInstance().getAdEntity().getMedia_type())
                .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                .a((l_2<?, ?>) ViewUtils::responseTransformer)
                .a(view.bindLifecycle())
                .a(new SongListsSubscriber(this, view));
    }

}
