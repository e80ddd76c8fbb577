/*
 * Returns a new OkHttpClient.Builder from the module on every get(); the sharing comes only from
 * the DoubleCheck wrapper the component adds, and a null builder raises NullPointerException.
 */
package app.di.module;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpBuilderFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideOkHttpBuilderFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        OkHttpClient.Builder provideOkHttpBuilder = module.provideOkHttpBuilder();

        Preconditions.checkNotNull(provideOkHttpBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpBuilder;
    }

}
