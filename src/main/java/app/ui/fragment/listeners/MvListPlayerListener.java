/*
 * Drives the MV list screen from ExoPlayer events. When playback ends while still set to play, it
 * either restarts the current item (play mode 1) or moves to the next one. When the player becomes
 * ready it hides the loading bar, and on every state change the play button icon follows
 * playWhenReady. On timeline changes it copies the player's duration and position into the custom
 * seek bar. The remaining callbacks are empty.
 */
package app.ui.fragment.listeners;

import android.util.Log;
import android.view.View;

import com.box.music.jiemian.fragment.main.MvListFragment;
import com.box.music.jiemian.uiview.MySeekBar;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.music.player.free.jp.R;

public class MvListPlayerListener implements Player.EventListener{
    public final MvListFragment fragment;

    public MvListPlayerListener(MvListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Requiring playWhenReady means reaching the end while paused does not restart or advance
        // playback.
        if(playWhenReady && playbackState == Player.STATE_ENDED) {
            if (MvListFragment.getPlayMode(fragment) == 1) {
                MvListFragment.startCurrentPlayback(fragment);
            }else{
                MvListFragment.playNextOf(fragment);
            }
        }else if (playbackState == Player.STATE_READY){
            fragment.mProgressBar.setVisibility(View.INVISIBLE);
        }

        // Runs after the state checks on every callback, so the icon tracks playWhenReady even
        // while buffering or after an item ends.
        if (playWhenReady) {
            fragment.mPlayStartView.setImageResource(R.drawable.bw);
        } else {
            fragment.mPlayStartView.setImageResource(R.drawable.hu);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.e("jfy","onTimelineChanged=="
                +"nu="
                );
        MySeekBar.SeekBarConfig config = fragment.mSeekbar.getConfig();
        // Duration and position are in milliseconds and are cast to int for the seek bar's config.
        config.setMax((int)MvListFragment.getPlayer(fragment).getDuration());
        config.progress = (int)MvListFragment.getPlayer(fragment).getCurrentPosition();
        // Pushes the edited config onto the seek bar it refers to.
        MySeekBar.applyConfig(config.seekBar,config);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
