package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

/**
 * Title, shuffle state and playlist each reach the view through separate callbacks.
 */
public interface MusicPlayerView extends MvpView {
    void showSongTitle(String title);

    void setShuffle(boolean shuffle);

    void showPlaylist(List<MusicEntity> entity);
}
