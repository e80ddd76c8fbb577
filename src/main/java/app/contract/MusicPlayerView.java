package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

/**
 * Cover, collected state and playlist each reach the view through separate callbacks.
 */
public interface MusicPlayerView extends MvpView {
    void showCover(String cover);

    void setCollected(boolean collected);

    void showPlaylist(List<MusicEntity> entity);
}
