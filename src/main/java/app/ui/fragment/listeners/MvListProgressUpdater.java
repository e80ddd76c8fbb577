/*
 * Refreshes the MV list seek bar once a second from the player's duration and position, reposting
 * itself on the fragment's handler for as long as a player exists.
 */
package app.ui.fragment.listeners;

import com.box.music.jiemian.fragment.main.MvListFragment;
import com.box.music.jiemian.uiview.MySeekBar;

public class MvListProgressUpdater implements java.lang.Runnable{
    public final MvListFragment fragment;

    public MvListProgressUpdater(MvListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (MvListFragment.getPlayer(fragment) != null) {
            MySeekBar.SeekBarConfig config = fragment.mSeekbar.getConfig();
            config.setMax((int) MvListFragment.getPlayer(fragment).getDuration());
            config.progress = (int) MvListFragment.getPlayer(fragment).getCurrentPosition();
            MySeekBar.applyConfig(config.seekBar, config);

            // Rescheduling only inside the null check ends the loop once the player is gone;
            // something else must post it to start.
            MvListFragment.getHandler(fragment).postDelayed(this, 1000L);
        }
    }
}
