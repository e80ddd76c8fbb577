/*
 * Reacts to ExoPlayer events for PlayService. When a track ends while playback is set to play, it
 * either reloads the same track or moves on to the next one. A timeline change pushes the player's
 * current position, buffered position and duration to registered IMusicListener callbacks, and
 * every other event is only logged.
 */
package app.music.bridge;

import android.os.RemoteException;
import android.util.Log;

import com.box.music.service.PlayService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * 播放器的事件回调
 */
public class PlayerEventListener implements Player.EventListener {

    public final PlayService service;

    public PlayerEventListener(PlayService service) {
        this.service = service;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // An end reached with playWhenReady false is ignored, so a paused player does not advance.
        if (playWhenReady) {
            if (playbackState == Player.STATE_ENDED) {
                // Mode 1 replays the track only while no skips are pending; tracks queued through
                // PlayServiceStub.playMusic raise that count, so a queued track still plays next.
                // Any other mode, or a positive count, moves on to the next track.
                if (PlayService.getPlayMode(service) == 1 && PlayService.getPendingSkips(service) <= 0) { // 单曲循环
                    PlayService.reloadTrack(service);
                } else {
                    PlayService.skipToNext(service);
                }
            }
        }
        Log.e("jfy", "onPlayerStateChanged==progress==" + playWhenReady);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.e("jfy", "onTimelineChanged==nu=");
        // After a timeline change, listeners receive the player's current position, buffered
        // position and duration read at that moment.
        int count = PlayService.getListeners(service).beginBroadcast();
        if (count == 0) return;
        try {
            for (int i = 0; i < count; ++i) {
                PlayService.getListeners(service).getBroadcastItem(i).onProgressChanged(PlayService.getPlayer(service).getCurrentPosition(), PlayService.getPlayer(service).getBufferedPosition(), PlayService.getPlayer(service).getDuration());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            PlayService.getListeners(service).finishBroadcast();
        }
    }

    @Override
    public void onSeekProcessed() {
        Log.e("jfy", "onSeekProcessed==nu=");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.e("jfy", "onPlaybackParametersChanged==nu=");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.e("jfy", "onRepeatModeChanged==nu=");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.e("jfy", "onShuffleModeEnabledChanged==nu=");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e("jfy", "onPlayerError==nu=");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.e("jfy", "onPositionDiscontinuity==nuX=" + reason);
    }

}
