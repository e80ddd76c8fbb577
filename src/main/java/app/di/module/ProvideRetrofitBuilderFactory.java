package app.di.module;

import a.x.ka;

import l.G;

public final class ProvideRetrofitBuilderFactory implements d.a.b_2 {
    public final AppModule module;

    public ProvideRetrofitBuilderFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        // Each get() returns a newly constructed builder from provideRetrofitBuilder.
        G.a_2 provideRetrofitBuilder = module.provideRetrofitBuilder();

        ka.c(provideRetrofitBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofitBuilder;
    }

}
