/*
 * Dagger factory that takes a Retrofit instance from its provider and passes it to
 * AppModule.provideMusicApi, returning the resulting MusicApi.
 */
package app.di.module;

import dagger.internal.Preconditions;

import app.net.api.MusicApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideMusicApiFactory implements dagger.internal.Factory {

    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public ProvideMusicApiFactory(AppModule appModuleParam, Provider<Retrofit> retrofitProvider) {
        this.module = appModuleParam;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Each get() calls provideMusicApi again with whatever instance retrofitProvider returns.
        MusicApi provideMusicApi = module.provideMusicApi(retrofitProvider.get());

        // A null from provideMusicApi becomes a NullPointerException here and is never handed to
        // whatever is injected with it.
        Preconditions.checkNotNull(provideMusicApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideMusicApi;
    }

}
