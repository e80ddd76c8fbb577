/*
 * Observer of String emissions tied to an MvpView through BaseObserver; its onNext ignores every
 * value it receives.
 */
package app.music.bridge;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

import com.box.music.service.PlayService;

public class PlaybackSubscriber extends BaseObserver<String> {

    public PlaybackSubscriber(PlayService service, MvpView view) {
        super(view);
    }

    @Override
    public void onNext(String s) {

    }
}
