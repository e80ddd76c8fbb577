package app.music.playlist;

import app.contract.EmptyMvpView;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond binding it to EmptyMvpView.
 */
public class SongListImportPresenter extends BasePresenter<EmptyMvpView> {
    public SongListImportPresenter(AppConfig appConfig) {
        super(appConfig);
    }
}
