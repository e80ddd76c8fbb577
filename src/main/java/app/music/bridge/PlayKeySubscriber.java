/*
 * Receives a KeyEntity from an observed stream and stores its vkey and host on the PlayService as
 * the local URL suffix and prefix, then asks the service to reload its track only when built with
 * resumeOnPrepare set.
 */
package app.music.bridge;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.box.music.bean.KeyEntity;
import com.box.music.service.PlayService;

public class PlayKeySubscriber extends BaseObserver<KeyEntity> {
    /**
     * Fixed at construction; decides whether each received key also triggers
     * PlayService.reloadTrack.
     */
    public final boolean resumeOnPrepare;
    public final PlayService playService;

    public PlayKeySubscriber(PlayService playService, MvpView view, boolean resumeOnPrepare) {
        super(view);
        this.playService = playService;
        this.resumeOnPrepare = resumeOnPrepare;
    }

    @Override
    public void onNext(KeyEntity keyEntity) {
        PlayService.setLocalUrlSuffix(playService, keyEntity.getVkey());
        PlayService.setLocalUrlPrefix(playService, keyEntity.getHost());

        if (resumeOnPrepare) {
            PlayService.reloadTrack(playService);
        }
    }

}
