package app.di.module;

import a.x.ka;

import i.F;

public final class ProvideClientFactory implements d.a.b_2 {

    public final AppModule module;

    public final f.a.a_2<F.a_2> builderProvider;

    public ProvideClientFactory(AppModule appModuleParam, f.a.a_2<F.a_2> builderProvider) {
        this.module = appModuleParam;
        this.builderProvider = builderProvider;
    }

    @Override
    public Object get() {
        // Each get() calls provideOkHttpClient again with whatever builder builderProvider returns
        // at that moment.
        F provideOkHttpClient = module.provideOkHttpClient(builderProvider.get());

        ka.c(provideOkHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpClient;
    }

}
