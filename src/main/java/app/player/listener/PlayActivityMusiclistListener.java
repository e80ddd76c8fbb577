/*
 * Turns song and list selections from the music list dialog into calls on the play activity's
 * music service, which can throw RemoteException; such failures are printed and otherwise ignored.
 */
package app.player.listener;

import android.os.RemoteException;

import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.jiemian.dialog.MusiclistDialog;

import java.util.List;

public class PlayActivityMusiclistListener implements MusiclistDialog.SelectListener {

    public final PlayActivity activity;

    public PlayActivityMusiclistListener(final PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playSong(MusicEntity data) {
        try {
            // The service is read from the activity at each call, so a replaced service is picked
            // up.
            activity.musicService.playMusic(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playList(List<MusicEntity> playList, int size) {
        try {
            activity.musicService.pickMusic(playList, size);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
