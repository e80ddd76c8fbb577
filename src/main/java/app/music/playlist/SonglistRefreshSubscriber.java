package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.eventbus.SonglistRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class SonglistRefreshSubscriber extends BaseObserver<Boolean> {
    public final PlaylistPresenter presenter;

    public SonglistRefreshSubscriber(PlaylistPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean added) {
        // The refresh event is posted on every emission, before setCollected and regardless of the
        // value passed to it.
        EventBus.getDefault().post(new SonglistRefreshEvent());
        presenter.view.setCollected(added);
    }
}
