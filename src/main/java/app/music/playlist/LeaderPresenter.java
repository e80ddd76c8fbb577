/*
 * A presenter base for a LeaderListView with no request methods; LeaderSubscriber delivers leader
 * lists to its view.
 */
package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.LeaderListView;
import app.contract.BarePageContract;
import app.net.AppConfig;

public class LeaderPresenter extends BasePresenter<LeaderListView> implements BarePageContract {

    public LeaderPresenter(AppConfig service) {
        super(service);
    }

}
