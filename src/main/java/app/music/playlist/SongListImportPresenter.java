package app.music.playlist;

import app.contract.BarePageView;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond binding it to BarePageView.
 */
public class SongListImportPresenter extends BasePresenter<BarePageView> {
    public SongListImportPresenter(AppConfig appConfig) {
        super(appConfig);
    }
}
