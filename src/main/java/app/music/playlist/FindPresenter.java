/*
 * A presenter base bound to an EmptyMvpView that issues no requests of its own.
 */
package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.EmptyMvpView;
import app.contract.BarePageContract;
import app.net.AppConfig;

public class FindPresenter extends BasePresenter<EmptyMvpView>  implements BarePageContract {

    public FindPresenter(AppConfig service) {
        super(service);
    }

}
