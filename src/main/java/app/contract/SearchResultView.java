package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

/**
 * Songs and hot keywords arrive separately; keywords are plain strings.
 */
public interface SearchResultView extends MvpView {

    void showSearchSongs(List<MusicEntity> songs);

    void showHotKeywords(List<String> keywords);
}
