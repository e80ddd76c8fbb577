/*
 * Wires the application's object graph from an AppModule: the constructor builds one chain of
 * providers, and the accessors and injectApp read from them. Every provider except the context one
 * is wrapped in DoubleCheck, so its factory runs once on the first get() and later calls return
 * that same instance. Data flows from the OkHttp builder to the client, then together with the
 * Retrofit builder into Retrofit, then into MusicApi, and along with the context and search body
 * builder into AppConfig. Instances are created through builder(), which requires appModule to be
 * set before build().
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;

import app.di.module.AppModule;
import app.di.module.ProvideAppFactory;
import app.di.module.ProvideClientFactory;
import app.di.module.ProvideDaoSessionFactory;
import app.di.module.ProvideSearchBodyBuilderFactory;
import app.di.module.ProvideMusicApiFactory;
import app.di.module.ProvideOkHttpBuilderFactory;
import app.di.module.ProvideRetrofitBuilderFactory;
import app.di.module.ProvideRetrofitFactory;
import app.net.AppConfig;
import app.net.AppConfigFactory;
import app.net.api.MusicApi;
import app.net.api.SearchBodyBuilder;

import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    public Provider<AppConfig> appConfigProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<Context> contextProvider;

    public Provider<Retrofit.Builder> retrofitBuilderProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    public Provider<SearchBodyBuilder> searchBodyBuilderProvider;

    public Provider<MusicApi> musicApiProvider;

    public Provider<DaoSession> daoSessionProvider;

    public DaggerAppComponent(AppModule appModuleParam, AppComponentAccess access) {

        initialize(appModuleParam);

    }

    public static Builder builder() {
        // Passes null for the access argument, which the Builder constructor does not read.
        return new Builder(null);
    }

    /**
     * Order matters: each factory captures the provider references passed to it, so a provider
     * must be assigned before any later factory that depends on it.
     */
    private void initialize(final AppModule appModuleParam) {
        // This provider is not memoized, so every get() calls the factory again, and each call
        // returns the same module.app field.
        this.contextProvider = new ProvideAppFactory(appModuleParam);

        this.retrofitBuilderProvider =
                DoubleCheck.provider(
                        new ProvideRetrofitBuilderFactory(appModuleParam));

        this.okHttpBuilderProvider =
                DoubleCheck.provider(
                        new ProvideOkHttpBuilderFactory(appModuleParam));

        // The client factory pulls its builder from the memoized okHttpBuilderProvider, so both
        // resolve to single shared instances.
        this.okHttpClientProvider =
                DoubleCheck.provider(
                        new ProvideClientFactory(appModuleParam,
                                okHttpBuilderProvider));

        this.retrofitProvider =
                DoubleCheck.provider(
                        new ProvideRetrofitFactory(
                                appModuleParam, retrofitBuilderProvider, okHttpClientProvider));

        this.musicApiProvider =
                DoubleCheck.provider(new ProvideMusicApiFactory(appModuleParam, retrofitProvider));

        this.searchBodyBuilderProvider = DoubleCheck.provider(new ProvideSearchBodyBuilderFactory(appModuleParam));

        this.appConfigProvider = DoubleCheck.provider(new AppConfigFactory(this.contextProvider, this.musicApiProvider, this.searchBodyBuilderProvider));

        // The database is opened lazily, on the first getDaoSession() or injectApp() call, not
        // while initialize runs.
        this.daoSessionProvider = DoubleCheck.provider(new ProvideDaoSessionFactory(appModuleParam));
    }

    public DaoSession getDaoSession() {
        return daoSessionProvider.get();
    }

    public AppConfig getBaseModel() {
        return appConfigProvider.get();
    }

    /**
     * Fills the application's fields from the memoized providers; repeated calls hand back the
     * same session and config.
     */
    public void injectApp(BaseApp app) {
        app.daoSession = daoSessionProvider.get();
        app.configApi = appConfigProvider.get();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder(AppComponentAccess access) {
        }

        public AppComponent build() {
            // Throws IllegalStateException when appModule(...) was never called.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule, null);
        }

        public Builder appModule(AppModule appModule) {
            // Rejects null at this call, so a missing module is caught here rather than later at
            // build().
            if (appModule == null) {
                throw new NullPointerException();
            } else {
                this.appModule = appModule;
                return this;
            }
        }
    }
}
