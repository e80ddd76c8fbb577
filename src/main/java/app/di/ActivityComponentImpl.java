/*
 * Builds presenters from the application component. Each create call fetches the AppConfig and the
 * DaoSession from it, checks both for null, constructs a new presenter and assigns the session. No
 * presenter is cached, so every call returns a fresh instance. The ModuleHolder argument is
 * accepted but not kept.
 */
package app.di;

import dagger.internal.Preconditions;

import app.music.playlist.MusicPresenter;
import app.music.playlist.PlaylistPresenter;
import app.net.AppConfig;

import com.box.music.bean.greendao.DaoSession;

public final class ActivityComponentImpl implements ActivityComponent {
    public final AppComponent component;

    /**
     * component must be a DaggerAppComponent; both create methods cast it and would throw
     * ClassCastException otherwise.
     */
    public ActivityComponentImpl(AppComponent appComponent, ModuleHolder moduleHolder) {
        this.component = appComponent;
    }

    public final PlaylistPresenter createPlaylistPresenter() {
        // checkNotNull throws NullPointerException with this message on null, so a null config
        // never reaches the constructor.
        AppConfig baseModel = ((DaggerAppComponent) component).getBaseModel();

        Preconditions.checkNotNull(baseModel, "Cannot return null from a non-@Nullable component method");

        PlaylistPresenter presenter = new PlaylistPresenter(baseModel);
        // The session is fetched only after the presenter exists. A null session still throws
        // before the presenter is returned.
        DaoSession daoSession = ((DaggerAppComponent) component).getDaoSession();

        Preconditions.checkNotNull(daoSession, "Cannot return null from a non-@Nullable component method");

        // The constructor takes only the config, so the session is assigned here, after
        // construction.
        presenter.daoSession = daoSession;

        return presenter;
    }

    public final MusicPresenter createMusicPresenter() {
        AppConfig baseModel = ((DaggerAppComponent) component).getBaseModel();

        Preconditions.checkNotNull(baseModel, "Cannot return null from a non-@Nullable component method");

        // Same steps as createPlaylistPresenter, but builds a MusicPresenter.
        MusicPresenter presenter = new MusicPresenter(baseModel);
        DaoSession daoSession = ((DaggerAppComponent) component).getDaoSession();

        Preconditions.checkNotNull(daoSession, "Cannot return null from a non-@Nullable component method");

        presenter.daoSession = daoSession;
        // The session is set before returning, so callers never get a MusicPresenter without one.
        return presenter;
    }
}
