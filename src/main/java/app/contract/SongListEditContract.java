/*
 * Declares song-list editing. Local lists are loaded in sorted order through a DAO. Modified lists
 * are saved, one or several MusicEntity tracks are added to a list, and selected lists are
 * deleted.
 */
package app.contract;

import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;

import java.util.List;

public interface SongListEditContract {
    void loadSortedLocalSongLists(SongListEntityDao songListEntityDao);

    void saveSongLists(List<SongListEntity> modifiedLists);

    void addMusicToSongList(SongListEntity songListEntity, MusicEntity musicEntity);

    void addMusicsToSongList(SongListEntity songListEntity, List<MusicEntity> musicEntities);

    void deleteSongLists(List<SongListEntity> selectedList);
}
