/*
 * Observer that stores each received ZAdEntity on the app as adEntity after applying two stored
 * preference flags.
 */
package app.player;

import app.ads.AdManager;
import app.mvp.base.MvpView;
import app.util.Prefs;

import com.box.music.base.BaseApp;
import com.box.music.bean.ZAdEntity;
import com.google.firebase.messaging.FirebaseMessaging;

public class AdSubscriber extends BaseObserver<ZAdEntity> {
    public final BaseApp app;

    public AdSubscriber(BaseApp baseApp, MvpView mvpView) {
        super(mvpView);
        this.app = baseApp;
    }

    @Override
    public void onNext(ZAdEntity obj) {
        ZAdEntity zAdEntity = (ZAdEntity) obj;
        // Runs only until FIRST_LUNCH2 is written below, so the event and the topic subscription
        // happen once per stored preferences.
        if (!Prefs.getBoolean(this.app, "FIRST_LUNCH2", false)) {
            if (zAdEntity.getMedia_type() == 2) {
                AdManager.sendEventWithAction("open_wefound", "符合条件");
                FirebaseMessaging.getInstance().subscribeToTopic("open_download");
            } else {
                AdManager.sendEventWithAction("open_wefound", "审核条件");
            }
            Prefs.putValue(this.app, "FIRST_LUNCH2", Boolean.valueOf(true));
        }
        // MUMA is sticky: once any entity has media type 2, every later entity is stored with
        // media type 2, whatever value it arrived with.
        if (zAdEntity.getMedia_type() == 2) {
            Prefs.putValue(this.app, "MUMA", Boolean.valueOf(true));
        }
        if (Prefs.getBoolean(this.app, "MUMA", false)) {
            zAdEntity.setMedia_type(2);
        }
        this.app.adEntity = zAdEntity;
    }
}
