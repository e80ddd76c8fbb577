package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.LrcEntity;

/**
 * Callbacks for the whole lyric, one line, visibility and playing state.
 */
public interface LyricPlayerView extends MvpView {
    void showLyric(LrcEntity lyric);
    void showLyricLine(String line);
    void setLyricVisible(boolean visible);
    void setPlaying(boolean playing);

}
