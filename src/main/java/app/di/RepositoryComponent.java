package app.di;

import app.music.playlist.MusicPresenter;
import app.music.playlist.PlaylistPresenter;

/**
 * Per-activity component (RepositoryFactory) kept in BaseActivity.appComponent.
 */
public interface RepositoryComponent {
    PlaylistPresenter createSongRepository();

    MusicPresenter createListRepository();
}
