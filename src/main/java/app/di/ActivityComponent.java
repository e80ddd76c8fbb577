/*
 * Declares the presenter factories an activity's component offers, one for playlists and one for
 * music.
 */
package app.di;

import app.music.playlist.MusicPresenter;
import app.music.playlist.PlaylistPresenter;

/**
 * Per-activity component (ActivityComponentImpl) kept in BaseActivity.appComponent.
 */
public interface ActivityComponent {
    PlaylistPresenter createPlaylistPresenter();

    MusicPresenter createMusicPresenter();
}
