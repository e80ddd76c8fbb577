/*
 * Delivers song-list details through one callback and signals an empty result through a separate
 * one.
 */
package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

public interface SongListDetailView extends MvpView {

    void showSongListDetail(List<SongListEntity> songLists);

    void onEmpty();

}
