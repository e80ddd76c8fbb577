/*
 * Self-rescheduling task on PlayService's handler that pushes the player's position, buffered
 * position and duration to registered listeners, and about once an hour calls requestPlayKey.
 * Every run ends by posting itself again with a 1000 ms delay, so it repeats once a second until
 * removed from the handler.
 */
package app.music.bridge;

import android.os.RemoteException;

import com.box.music.service.PlayService;

public class ProgressTicker implements Runnable {
    public final PlayService service;

    public ProgressTicker(PlayService service) {
        this.service = service;
    }

    // 定时推送播放进度
    @Override
    public void run() {
        if (PlayService.getPlayer(service) != null) {
            int count = PlayService.getListeners(service).beginBroadcast();
            // 没有监听时直接等待下一次刷新
            if (count == 0) {
                // With no listeners, the early return skips both the broadcast and the hourly key
                // check for this tick; only the re-post happens.
                PlayService.getHandler(service).postDelayed(this, 1000);
                return;
            }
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
        // 每隔一小时调用一次，并记录本次的时间
        if (System.currentTimeMillis() - PlayService.getLastKeyRequestTime(service) > 3600000) {
            PlayService.requestPlayKey(service, false);
            PlayService.setLastKeyRequestTime(service, System.currentTimeMillis());
        }
        // 1秒刷新一次
        PlayService.getHandler(service).postDelayed(this, 1000);
    }
}
