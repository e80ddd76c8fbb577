package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.LrcEntity;

/**
 * Callbacks for the whole lyric, one line, and the download and collected state.
 */
public interface LyricPlayerView extends MvpView {
    void showLyric(LrcEntity lyric);
    void showLyricLine(String line);
    void setDownloaded(boolean downloaded);
    void setCollected(boolean collected);

}
