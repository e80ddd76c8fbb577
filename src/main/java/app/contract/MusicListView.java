/*
 * View contract that receives a list of MusicEntity records to show.
 */
package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

public interface MusicListView extends MvpView {

    void showMusicList(List<MusicEntity> musics);
}
