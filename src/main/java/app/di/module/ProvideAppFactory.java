package app.di.module;

import a.x.ka;

import com.box.music.base.BaseApp;

public final class ProvideAppFactory implements d.a.b_2 {

    public final AppModule module;

    public ProvideAppFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        // Returns the BaseApp passed to AppModule's constructor; no new instance is created.
        BaseApp provideApp = module.app;

        ka.c(provideApp, "Cannot return null from a non-@Nullable @Provides method");
        return provideApp;
    }
}
