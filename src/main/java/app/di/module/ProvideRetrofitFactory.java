package app.di.module;

import a.x.ka;

import i.F;

import l.G;

public final class ProvideRetrofitFactory implements d.a.b_2 {

    public final AppModule module;

    public final f.a.a_2<G.a_2> retrofitBuilderProvider;

    public final f.a.a_2<F> okHttpClientProvider;

    public ProvideRetrofitFactory(
            AppModule appModuleParam,
            f.a.a_2<G.a_2> retrofitBuilderProvider,
            f.a.a_2<F> okHttpClientProvider) {
        this.module = appModuleParam;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Object get() {
        // provideRetrofit appends factories to the given builder's lists, so reusing one builder
        // across get() calls accumulates entries.
        G provideRetrofit =
                module.provideRetrofit(retrofitBuilderProvider.get(), okHttpClientProvider.get());

        ka.c(provideRetrofit, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofit;
    }

}
