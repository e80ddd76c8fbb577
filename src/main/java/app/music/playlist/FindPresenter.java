package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.EmptyMvpView;
import app.contract.FindContract;
import app.net.AppConfig;

public class FindPresenter extends BasePresenter<EmptyMvpView>  implements FindContract {

    public FindPresenter(AppConfig service) {
        super(service);
    }

}
