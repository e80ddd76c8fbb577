/*
 * Returns a new Retrofit.Builder from the module on every get(); the sharing comes only from the
 * DoubleCheck wrapper the component adds, and a null builder raises NullPointerException.
 */
package app.di.module;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideRetrofitBuilderFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideRetrofitBuilderFactory(AppModule appModuleParam) {
        this.module = appModuleParam;
    }

    @Override
    public Object get() {
        Retrofit.Builder provideRetrofitBuilder = module.provideRetrofitBuilder();

        Preconditions.checkNotNull(provideRetrofitBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofitBuilder;
    }

}
