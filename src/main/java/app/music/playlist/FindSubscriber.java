/*
 * Delivers a FindEntity to FindPresenter's view, treating that view as a FindListFragment.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.FindEntity;
import com.box.music.jiemian.fragment.main.FindListFragment;

public class FindSubscriber extends BaseObserver<FindEntity> {
    public final FindPresenter presenter;

    public FindSubscriber(FindPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * The cast requires the presenter's view to be a FindListFragment; any other EmptyMvpView
     * would throw ClassCastException here.
     */
    @Override
    public void onNext(FindEntity response) {
        ((FindListFragment) presenter.view).setFindData(response);
    }

}
