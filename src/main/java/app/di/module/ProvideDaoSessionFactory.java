package app.di.module;

import a.x.ka;

import com.box.music.bean.greendao.DaoSession;

public final class ProvideDaoSessionFactory implements d.a.b_2 {

    public final AppModule module;

    public ProvideDaoSessionFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        // Each get() opens the database and creates a new DaoSession through the module.
        DaoSession provideDaoSession = module.provideDaoSession();

        ka.c(provideDaoSession, "Cannot return null from a non-@Nullable @Provides method");
        return provideDaoSession;
    }

}
