package app.music.playlist;

import app.contract.EmptyMvpView;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond binding it to EmptyMvpView.
 */
public class SongListDetailPresenter extends BasePresenter<EmptyMvpView> {
    public SongListDetailPresenter(AppConfig appConfig) {
        super(appConfig);
    }
}
