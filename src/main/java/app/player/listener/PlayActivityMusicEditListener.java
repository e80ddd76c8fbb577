/*
 * Holds the play activity, so the music edit dialog's edit listener can be tied to that screen.
 */
package app.player.listener;

import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.jiemian.dialog.MusicEditDialog;

public class PlayActivityMusicEditListener implements MusicEditDialog.EditListener {

    public final PlayActivity activity;

    public PlayActivityMusicEditListener(final PlayActivity activity) {
        this.activity = activity;
    }
}
