/*
 * Single callback that hands a list of SongListEntity records to the view.
 */
package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

public interface SongListView extends MvpView {

    void showSongLists(List<SongListEntity> songLists);
}
