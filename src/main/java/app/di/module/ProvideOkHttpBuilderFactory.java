package app.di.module;

import a.x.ka;

import i.F;

public final class ProvideOkHttpBuilderFactory implements d.a.b_2 {
    public final AppModule module;

    public ProvideOkHttpBuilderFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        // Each get() returns a freshly constructed builder from provideOkHttpBuilder.
        F.a_2 provideRetrofitBuilder = module.provideOkHttpBuilder();

        ka.c(provideRetrofitBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofitBuilder;
    }

}
