package app.di.module;

import dagger.internal.Preconditions;

import app.net.api.SearchBodyBuilder;

public final class ProvideDownloadFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideDownloadFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        // Each get() returns a new SearchBodyBuilder; provideDownloadBuilder constructs one per
        // call.
        SearchBodyBuilder provideRetrofitBuilder = module.provideDownloadBuilder();

        Preconditions.checkNotNull(provideRetrofitBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofitBuilder;
    }

}
