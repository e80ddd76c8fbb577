package app.di;

import dagger.internal.Preconditions;

import app.music.playlist.MusicPresenter;
import app.music.playlist.PlaylistPresenter;
import app.net.AppConfig;

import com.box.music.bean.greendao.DaoSession;

public final class RepositoryFactory implements RepositoryComponent {
    public final AppComponent component;

    /**
     * component must be a DaggerAppComponent; both create methods cast it and would throw
     * ClassCastException otherwise.
     */
    public RepositoryFactory(AppComponent appComponent, ModuleHolder moduleHolder) {
        this.component = appComponent;
    }

    public final PlaylistPresenter createSongRepository() {
        AppConfig baseModel = ((DaggerAppComponent) component).getBaseModel();

        Preconditions.checkNotNull(baseModel, "Cannot return null from a non-@Nullable component method");

        PlaylistPresenter songRepository = new PlaylistPresenter(baseModel);
        DaoSession _daoSession = ((DaggerAppComponent) component).getDaoSession();

        Preconditions.checkNotNull(_daoSession, "Cannot return null from a non-@Nullable component method");

        // The constructor takes only the config, so the session is assigned here, after
        // construction.
        songRepository.daoSession = _daoSession;

        return songRepository;
    }

    public final MusicPresenter createListRepository() {
        AppConfig baseModel = ((DaggerAppComponent) component).getBaseModel();

        Preconditions.checkNotNull(baseModel, "Cannot return null from a non-@Nullable component method");

        // Same steps as createSongRepository, but builds a MusicPresenter.
        MusicPresenter songRepository = new MusicPresenter(baseModel);
        DaoSession _daoSession = ((DaggerAppComponent) component).getDaoSession();

        Preconditions.checkNotNull(_daoSession, "Cannot return null from a non-@Nullable component method");

        songRepository.daoSession = _daoSession;
        return songRepository;
    }
}
