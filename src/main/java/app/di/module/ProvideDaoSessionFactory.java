/*
 * Opens the music database through the module each time get() runs, and the component's
 * DoubleCheck wrapper makes one session shared. A null session raises NullPointerException.
 */
package app.di.module;

import dagger.internal.Preconditions;

import com.box.music.bean.greendao.DaoSession;

public final class ProvideDaoSessionFactory implements dagger.internal.Factory {

    public final AppModule module;

    public ProvideDaoSessionFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        DaoSession provideDaoSession = module.provideDaoSession();

        Preconditions.checkNotNull(provideDaoSession, "Cannot return null from a non-@Nullable @Provides method");
        return provideDaoSession;
    }

}
