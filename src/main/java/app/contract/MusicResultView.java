/*
 * View contract that receives music results as a list of MusicEntity records.
 */
package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

public interface MusicResultView extends MvpView {
    void showMusicResult(List<MusicEntity> musics);
}
