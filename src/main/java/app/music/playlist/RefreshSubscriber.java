/*
 * Reacts to a change in a song list by posting a SonglistRefreshEvent on the default EventBus, so
 * its subscribers can reload, and then showing the list's new cover on the presenter's view.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

import com.box.music.bean.eventbus.SonglistRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class RefreshSubscriber extends BaseObserver<String> {
    public final PlaylistPresenter presenter;

    public RefreshSubscriber(PlaylistPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String cover) {
        SonglistRefreshEvent refreshEvent = new SonglistRefreshEvent();
        EventBus.getDefault().post(refreshEvent);
        presenter.view.showCover(cover);
    }
}
