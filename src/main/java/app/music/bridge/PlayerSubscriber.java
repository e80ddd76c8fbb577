/*
 * Observer of String emissions, attached to an MvpView via BaseObserver; its onNext leaves every
 * value unused.
 */
package app.music.bridge;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

import com.box.music.service.PlayService;

public class PlayerSubscriber extends BaseObserver<String> {

    public PlayerSubscriber(PlayService service, MvpView view) {
        super(view);
    }

    @Override
    public void onNext(String s) {

    }
}
