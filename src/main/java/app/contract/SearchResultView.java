package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

/**
 * Songs and search history arrive separately; history entries are plain strings.
 */
public interface SearchResultView extends MvpView {

    void showSearchSongs(List<MusicEntity> songs);

    void showSearchHistory(List<String> history);
}
