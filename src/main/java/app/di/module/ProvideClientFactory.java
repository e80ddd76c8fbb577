/*
 * Builds the OkHttpClient by having the module configure a builder fetched from the injected
 * provider each time get() runs; a null result fails with NullPointerException.
 */
package app.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideClientFactory implements dagger.internal.Factory {

    public final AppModule module;

    public final Provider<OkHttpClient.Builder> builderProvider;

    public ProvideClientFactory(AppModule appModuleParam, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = appModuleParam;
        this.builderProvider = builderProvider;
    }

    @Override
    public Object get() {
        // DaggerAppComponent wraps this factory in DoubleCheck, so for each component this call
        // runs only once.
        OkHttpClient provideOkHttpClient = module.provideOkHttpClient(builderProvider.get());

        Preconditions.checkNotNull(provideOkHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpClient;
    }

}
