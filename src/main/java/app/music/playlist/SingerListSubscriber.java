/*
 * Forwards one page of SingerBean results from SingerListPresenter to its SingerListView through
 * showSingerList.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.SingerListView;
import app.player.BaseObserver;

import com.box.music.bean.SingerBean;

import java.util.List;

public class SingerListSubscriber extends BaseObserver<List<SingerBean>> {
    public final SingerListPresenter presenter;

    public SingerListSubscriber(SingerListPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * The view is used without a null check, unlike the download list subscribers.
     */
    @Override
    public void onNext(List<SingerBean> response) {
        ((SingerListView) presenter.view).showSingerList(response);
    }

}
