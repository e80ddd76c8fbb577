/*
 * Runnable for a playback countdown timer. Each run takes one tick off the PlayService countdown
 * and reposts itself on the service handler a second later while time remains. It then reports the
 * new count to every registered remote listener and pauses playback at zero. For example, at 1 the
 * count drops to 0, the task is not reposted, listeners get 0 and playback pauses.
 */
package app.music.bridge;

import android.os.RemoteException;

import com.box.music.service.PlayService;

public class CountdownTicker implements Runnable {
    public final PlayService service;

    public CountdownTicker(PlayService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // 倒计时减一
        PlayService.decrementCountdown(service);
        // With no player the task is not reposted, so the countdown chain stops here.
        if (PlayService.getPlayer(service) != null) {
            // Reposting before the broadcast keeps the chain alive even if a listener throws. At zero
            // the task is not reposted, so pausePlayback below runs once and the ticks stop.
            if (PlayService.getCountdown(service) > 0) PlayService.getHandler(service).postDelayed(this, 1000);
            // finishBroadcast runs in the finally block, so every begun broadcast is closed. When
            // the count is 0 the loop is skipped and finishBroadcast is not called.
            int count = PlayService.getListeners(service).beginBroadcast();
            if (count != 0) {
                try {
                    for (int i = 0; i < count; ++i) {
                        PlayService.getListeners(service).getBroadcastItem(i).onDurationChanged(PlayService.getCountdown(service));
                    }
                } catch (RemoteException e) {
                    // A RemoteException from one listener ends the loop, so the remaining
                    // listeners miss this tick.
                    e.printStackTrace();
                } finally {
                    PlayService.getListeners(service).finishBroadcast();
                }
            }
            // 倒计时结束时暂停播放
            if (PlayService.getCountdown(service) <= 0) PlayService.pausePlayback(service);
        }
    }
}
