/*
 * Factory that returns the BaseApp held by the AppModule, throwing NullPointerException if the
 * module's app field is null.
 */
package app.di.module;

import dagger.internal.Preconditions;

import com.box.music.base.BaseApp;

public final class ProvideAppFactory implements dagger.internal.Factory {

    public final AppModule module;

    public ProvideAppFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        BaseApp provideApp = module.app;

        Preconditions.checkNotNull(provideApp, "Cannot return null from a non-@Nullable @Provides method");
        return provideApp;
    }
}
