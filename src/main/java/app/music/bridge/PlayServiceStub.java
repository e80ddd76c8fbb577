/*
 * Binder-side implementation of the playback AIDL interface that turns remote calls into reads and
 * edits of PlayService's playlist, play index, player, play mode, countdown and listener list.
 * Queue edits keep the play index on the same track: removing or moving an earlier entry first
 * decrements it, and tracks are inserted right after it while a pending-skip count is raised.
 * Seeks and play-mode changes broadcast the new state to registered IMusicListener callbacks
 * between beginBroadcast and finishBroadcast. getNextMusic and getPreviousMusic move playback
 * before they return the new current track.
 */
package app.music.bridge;

import android.os.RemoteException;
import android.text.TextUtils;

import com.box.music.IMusicListener;
import com.box.music.IMyAidlInterface;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.MainActivity;
import com.box.music.service.PlayService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ActivityStack;

public class PlayServiceStub extends IMyAidlInterface.Stub {
    public final PlayService service;

    public PlayServiceStub(PlayService service){
        this.service = service;
    }

    /**
     * 从播放列表中移除歌曲
     *
     * @param music 要移除的歌曲
     */
    @Override
    public void removeMusic(MusicEntity music) throws RemoteException {
        if (null == PlayService.getPlaylist(service)) return;
        Iterator<MusicEntity> iterator = PlayService.getPlaylist(service).iterator();
        while (iterator.hasNext()) {
            MusicEntity curPlay = iterator.next();
            // Tracks are matched by URL, and the loop breaks after the first match, so only one
            // entry of a repeated URL is removed.
            if (TextUtils.equals(curPlay.getUrl(), music.getUrl())) {
                // An earlier entry's removal shifts the current track down one slot, so the index
                // is decremented to stay on it: with index 3 and a match at 1, the index becomes
                // 2.
                if (PlayService.getPlaylist(service).indexOf(curPlay) < PlayService.getPlayIndex(service)) PlayService.decrementPlayIndex(service);
                PlayService.getPlaylist(service).remove(curPlay);
                // An emptied queue calls stopIfQueueEmpty and finishes every activity on
                // ActivityStack except MainActivity.
                if (PlayService.getPlaylist(service).size() == 0) {
                    PlayService.stopIfQueueEmpty(service);
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                } else {
                    // 如果是当前正在播放的则切换到下一首
                    if (TextUtils.equals(PlayService.getCurrentMusic(service).getUrl(), music.getUrl())) {
                        // The removed track held the play index, so the following entry now sits
                        // there; the index steps back one before skipToNext so the skip starts
                        // from the slot before it.
                        PlayService.decrementPlayIndex(service);
                        PlayService.skipToNext(service);
                    }
                }  break;
            }
        }
    }

    @Override
    public MusicEntity getCurrentMusic() throws RemoteException {
        return PlayService.getCurrentMusic(service);
    }

    @Override
    public long getBufferedPosition() throws RemoteException {
        return PlayService.getPlayer(service).getBufferedPosition();
    }

    /**
     * 播放模式
     */
    @Override
    public int getPlayMode() throws RemoteException {
        return PlayService.getPlayMode(service);
    }

    /**
     * 当前播放的下一首
     */
    @Override
    public MusicEntity getNextMusic() throws RemoteException {
        // 用于将当前播放顺延到下一首
        PlayService.skipToNext(service);
        // The track returned is the one current after the skip, so this call changes playback
        // rather than just peeking.
        return PlayService.getCurrentMusic(service);
    }

    /**
     * 获取进度
     */
    @Override
    public long getCurrentPosition() throws RemoteException {
        return PlayService.getPlayer(service).getCurrentPosition();
    }

    /**
     * 当前歌曲的总时长
     */
    @Override
    public long getDuration() throws RemoteException {
        return PlayService.getPlayer(service).getDuration();
    }

    /**
     * 跳转到指定进度并通知监听
     *
     * @param position 目标进度
     */
    @Override
    public void seekTo(long position) throws RemoteException {
        // Listeners get the position read back from the player after the seek, along with the
        // buffered position and the duration.
        PlayService.getPlayer(service).seekTo(position);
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

    /**
     * 移除播放监听
     *
     * @param listener 监听
     */
    @Override
    public void unregisterListener(IMusicListener listener) throws RemoteException {
        PlayService.getListeners(service).unregister(listener);
    }

    /**
     * 把歌曲放到当前播放的下一首，列表为空时直接播放
     *
     * @param music 歌曲
     */
    @Override
    public void playMusic(MusicEntity music) throws RemoteException {
        // An absent or empty queue is replaced by a one-track list that starts at index 0.
        if (PlayService.getPlaylist(service) == null || PlayService.getPlaylist(service).size() == 0) {
            List<MusicEntity> playMusic = new ArrayList<>();
            playMusic.add(music);
            PlayService.setPlaylist(service, playMusic, 0);
        } else {
            Iterator<MusicEntity> iterator = PlayService.getPlaylist(service).iterator();
            boolean found = false;
            while (iterator.hasNext()) {
                MusicEntity next = iterator.next();
                // Existing entries are matched by id, not by URL as in removeMusic, and are moved
                // instead of being added twice.
                if (TextUtils.equals(next.getId(), music.getId())) {
                    int preIndex = PlayService.getPlaylist(service).indexOf(next);
                    // The entry is before the current track: the index is decremented because the
                    // removal shifts the current track down. Example: index 4 with the match at 1
                    // gives index 3, then insertion at 4, so the track plays next.
                    if (PlayService.getPlayIndex(service) > preIndex) {
                        PlayService.decrementPlayIndex(service);
                        PlayService.getPlaylist(service).remove(preIndex);
                        PlayService.getPlaylist(service).add(PlayService.getPlayIndex(service) + 1, music);
                        PlayService.incrementPendingSkips(service);
                    } else {
                        // An entry after the current track moves to directly after it; if it is
                        // the current track itself, nothing changes and no skip is counted.
                        if (PlayService.getPlayIndex(service) != preIndex) {
                            PlayService.getPlaylist(service).remove(preIndex);
                            PlayService.getPlaylist(service).add(PlayService.getPlayIndex(service) + 1, music);
                            PlayService.incrementPendingSkips(service);
                        }
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                // A new track goes right after the current one: with index 2, it is inserted at 3.
                PlayService.getPlaylist(service).add(PlayService.getPlayIndex(service) + 1, music);
                // An inserted or moved track raises the pending-skip count, which
                // PlayerEventListener checks before repeating a single track.
                PlayService.incrementPendingSkips(service);
            }
        }
    }

    /**
     * 切换播放/暂停
     *
     * @return 切换后是否在播放
     */
    @Override
    public boolean togglePlayback() throws RemoteException {
        // Pausing also abandons audio focus; resuming goes through resumePlayback alone.
        if (PlayService.getPlayer(service).getPlayWhenReady()) {
            PlayService.getAudioManager(service).abandonAudioFocus(PlayService.getAudioFocusListener(service));
            PlayService.pausePlayback(service);
        } else {
            PlayService.resumePlayback(service);
        }
        // The result is read back from the player instead of being inferred from the branch taken.
        return PlayService.getPlayer(service).getPlayWhenReady();
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        return PlayService.getPlayer(service).getPlayWhenReady();
    }

    @Override
    public List<MusicEntity> getPlayList() throws RemoteException {
        return PlayService.getPlaylist(service);
    }

    @Override
    public MusicEntity pickMusic(List<MusicEntity> playlist, int playIndex) throws RemoteException {
        // A null or empty list leaves the current queue untouched and returns null.
        if (playlist == null || playlist.size() == 0) return null;
        PlayService.setPlaylist(service, playlist, playIndex);
        return PlayService.getCurrentMusic(service);
    }

    /**
     * 添加播放监听
     *
     * @param listener 监听
     */
    @Override
    public void registerListener(IMusicListener listener) throws RemoteException {
        PlayService.getListeners(service).register(listener);
    }

    /**
     * 设置倒计时，并重新启动倒计时任务
     *
     * @param countdown 倒计时
     */
    @Override
    public void setCountdown(long countdown) throws RemoteException {
        PlayService.setCountdown(service, countdown);
        // Pending posts of the ticker are removed first, and it is posted again only for a
        // positive countdown, so 0 or a negative value just stops it.
        PlayService.getHandler(service).removeCallbacks(PlayService.getCountdownTicker(service));
        if (PlayService.getCountdown(service) > 0) PlayService.getHandler(service).post(PlayService.getCountdownTicker(service));

    }

    /**
     * 获取剩余的倒计时
     */
    @Override
    public long getCountdown() throws RemoteException {
        return PlayService.getCountdown(service);
    }

    /**
     * 切换到下一个播放模式并通知监听
     *
     * @return 切换后的播放模式
     */
    @Override
    public int switchPlayMode() throws RemoteException {
        // Modes cycle 0, 1, 2 and back to 0: from 2 the increment gives 3, which is reset to 0.
        // PlayerEventListener treats mode 1 as single-track repeat.
        PlayService.incrementPlayMode(service);
        int playMode = PlayService.getPlayMode(service);
        if (playMode > 2) PlayService.setPlayMode(service, 0);
        // 通知更新
        int count = PlayService.getListeners(service).beginBroadcast();
        if (count == 0) return PlayService.getPlayMode(service);
        try {
            for (int i = 0; i < count; ++i) {
                PlayService.getListeners(service).getBroadcastItem(i).onPlayModeChanged(PlayService.getPlayMode(service));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            PlayService.getListeners(service).finishBroadcast();
        }
        return PlayService.getPlayMode(service);
    }

    /**
     * 播放上一首
     */
    @Override
    public MusicEntity getPreviousMusic() throws RemoteException {
        // 用于将当前播放调整到前一首
        PlayService.playPreviousTrack(service);
        // As with getNextMusic, playback moves to the previous track before that track is
        // returned.
        return PlayService.getCurrentMusic(service);
    }
}
