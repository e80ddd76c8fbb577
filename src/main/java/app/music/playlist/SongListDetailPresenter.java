package app.music.playlist;

import app.contract.BasicPageView;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond binding it to BasicPageView.
 */
public class SongListDetailPresenter extends BasePresenter<BasicPageView> {
    public SongListDetailPresenter(AppConfig appConfig) {
        super(appConfig);
    }
}
