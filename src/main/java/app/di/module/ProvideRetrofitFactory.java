/*
 * Combines the Retrofit builder and OkHttp client providers into a Retrofit instance through the
 * module. Both dependencies are resolved when get() runs, not at construction, so the providers
 * passed in may still be lazy when this factory is created.
 */
package app.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements dagger.internal.Factory {

    public final AppModule module;

    public final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public ProvideRetrofitFactory(
            AppModule appModuleParam,
            Provider<Retrofit.Builder> retrofitBuilderProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = appModuleParam;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Object get() {
        Retrofit provideRetrofit =
                module.provideRetrofit(retrofitBuilderProvider.get(), okHttpClientProvider.get());

        // A null Retrofit from the module fails here with NullPointerException rather than later,
        // when provideMusicApi uses it.
        Preconditions.checkNotNull(provideRetrofit, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofit;
    }

}
