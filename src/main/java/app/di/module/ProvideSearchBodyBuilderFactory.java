/*
 * Dagger factory with no dependencies of its own; it delegates straight to
 * AppModule.provideSearchBodyBuilder.
 */
package app.di.module;

import dagger.internal.Preconditions;

import app.net.api.SearchBodyBuilder;

public final class ProvideSearchBodyBuilderFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideSearchBodyBuilderFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        // Each get() returns a new SearchBodyBuilder; provideSearchBodyBuilder constructs one per
        // call.
        SearchBodyBuilder provideSearchBodyBuilder = module.provideSearchBodyBuilder();

        // A null result throws NullPointerException with this message, so consumers always receive
        // a builder.
        Preconditions.checkNotNull(provideSearchBodyBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideSearchBodyBuilder;
    }

}
