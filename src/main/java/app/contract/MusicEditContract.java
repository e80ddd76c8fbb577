/*
 * Declares per-track actions on a MusicEntity: toggle or check whether it is in a song list, and
 * mark it as downloaded.
 */
package app.contract;

import com.box.music.bean.greendao.MusicEntity;

public interface MusicEditContract {
    void toggleInSongList(MusicEntity musicEntity);

    void isInSongList(MusicEntity musicEntity);

    void markAsDownloaded(MusicEntity musicEntity);
}
