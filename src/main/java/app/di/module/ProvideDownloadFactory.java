package app.di.module;

import a.x.ka;

import app.net.api.SearchBodyBuilder;

public final class ProvideDownloadFactory implements d.a.b_2 {
    public final AppModule module;

    public ProvideDownloadFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        // Each get() returns a new SearchBodyBuilder; provideDownloadBuilder constructs one per
        // call.
        SearchBodyBuilder provideRetrofitBuilder = module.provideDownloadBuilder();

        ka.c(provideRetrofitBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofitBuilder;
    }

}
