/*
 * Relays play-bar clicks to the bound music service, which the service connection must already
 * have stored as musicService; a RemoteException is printed and dropped.
 */
package app.player;

import android.os.RemoteException;

import com.box.music.base.BaseActivity;
import com.box.music.jiemian.uiview.MPlayView;

public class PlayViewCallback implements MPlayView.ClickListener {
    public final BaseActivity activity;

    public PlayViewCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void playNext() {
        try {
            this.activity.musicService.getNextMusic();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void togglePlay() {
        try {
            this.activity.musicService.togglePlayback();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
