/*
 * Declares loading of internet and local song lists, each through a DAO the caller supplies.
 */
package app.contract;

import com.box.music.bean.greendao.SongListEntityDao;

public interface SongListContract {
    void loadInternetSongLists(SongListEntityDao songListEntityDao);

    void loadLocalSongLists(SongListEntityDao songListEntityDao);
}
