package app.music.playlist;

import app.contract.ImportPageView;
import app.data.AppConfig;
import app.mvp.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond binding it to ImportPageView.
 */
public class SongListImportPresenter extends BasePresenter<ImportPageView> {
    public SongListImportPresenter(AppConfig appConfig) {
        super(appConfig);
    }
}
