/*
 * Forwards a list of LeaderEntity to LeaderPresenter's view through showLeaders.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.LeaderListView;
import app.player.BaseObserver;

import com.box.music.bean.LeaderEntity;

import java.util.List;

public class LeaderSubscriber extends BaseObserver<List<LeaderEntity>>  {
    public final LeaderPresenter presenter;

    /**
     * isLoading is handed to BaseObserver unchanged.
     */
    public LeaderSubscriber(LeaderPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<LeaderEntity> response) {
        ((LeaderListView) presenter.view).showLeaders(response);
    }


}
