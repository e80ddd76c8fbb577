/*
 * Two callbacks both deliver SongListEntity lists: one named for a page, the other for more
 * results.
 */
package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

public interface SongListPageView extends MvpView {
    void showSongListPage(List<SongListEntity> songLists);

    void showSongListMore(List<SongListEntity> songLists);
}
