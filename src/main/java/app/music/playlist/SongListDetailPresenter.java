package app.music.playlist;

import app.contract.DetailPageView;
import app.data.AppConfig;
import app.mvp.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond binding it to DetailPageView.
 */
public class SongListDetailPresenter extends BasePresenter<DetailPageView> {
    public SongListDetailPresenter(AppConfig appConfig) {
        super(appConfig);
    }
}
