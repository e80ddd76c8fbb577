package app.di;

import a.x.ka;

import android.content.Context;

import app.di.module.AppModule;
import app.di.module.ProvideAppFactory;
import app.di.module.ProvideClientFactory;
import app.di.module.ProvideDaoSessionFactory;
import app.di.module.ProvideDownloadFactory;
import app.di.module.ProvideModelFactory;
import app.di.module.ProvideOkHttpBuilderFactory;
import app.di.module.ProvideRetrofitBuilderFactory;
import app.di.module.ProvideRetrofitFactory;
import app.net.AppConfig;
import app.net.AppConfigFactory;
import app.net.api.MusicApi;
import app.net.api.SearchBodyBuilder;

import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;

import i.F;

import l.G;

public final class DaggerAppComponent implements AppComponent {
    public f.a.a_2<AppConfig> appConfigProvider;

    public f.a.a_2<G> retrofitProvider;

    public f.a.a_2<Context> contextProvider;

    public f.a.a_2<G.a_2> retrofitBuilderProvider;

    public f.a.a_2<F> okHttpClientProvider;

    public f.a.a_2<F.a_2> okHttpBuilderProvider;

    public f.a.a_2<SearchBodyBuilder> searchBodyBuilderProvider;

    public f.a.a_2<MusicApi> musicApiProvider;

    public f.a.a_2<DaoSession> daoSessionProvider;

    public DaggerAppComponent(AppModule appModuleParam, AppComponentAccess access) {

        initialize(appModuleParam);

    }

    /**
     * The Builder argument is null; its constructor ignores the parameter.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    /**
     * Order matters: each provider receives its dependencies at construction, so those must
     * already be assigned; e.g. okHttpClientProvider needs okHttpBuilderProvider.
     */
    private void initialize(final AppModule appModuleParam) {
        this.contextProvider = new ProvideAppFactory(appModuleParam);

        this.retrofitBuilderProvider =
                d.a.a_2.a(
                        new ProvideRetrofitBuilderFactory(appModuleParam));

        this.okHttpBuilderProvider =
                d.a.a_2.a(
                        new ProvideOkHttpBuilderFactory(appModuleParam));

        this.okHttpClientProvider =
                d.a.a_2.a(
                        new ProvideClientFactory(appModuleParam,
                                okHttpBuilderProvider));

        this.retrofitProvider =
                d.a.a_2.a(
                        new ProvideRetrofitFactory(
                                appModuleParam, retrofitBuilderProvider, okHttpClientProvider));

        this.musicApiProvider =
                d.a.a_2.a(new ProvideModelFactory(appModuleParam, retrofitProvider));

        this.searchBodyBuilderProvider = d.a.a_2.a(new ProvideDownloadFactory(appModuleParam));

        // Comes after the context, MusicApi and SearchBodyBuilder providers because it takes all
        // three.
        this.appConfigProvider = d.a.a_2.a(new AppConfigFactory(this.contextProvider, this.musicApiProvider, this.searchBodyBuilderProvider));

        // Depends only on the module, so its position in this order is free.
        this.daoSessionProvider = d.a.a_2.a(new ProvideDaoSessionFactory(appModuleParam));
    }

    public DaoSession getDaoSession() {
        return daoSessionProvider.get();
    }

    public AppConfig getBaseModel() {
        return appConfigProvider.get();
    }

    /**
     * Assigns both BaseApp fields, overwriting any values already there.
     */
    public void injectApp(BaseApp app) {
        app.daoSession = daoSessionProvider.get();
        app.configApi = appConfigProvider.get();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder(AppComponentAccess access) {
        }

        /**
         * Requires appModule(...) to have been called first; the module is the only required
         * input.
         */
        public AppComponent build() {
            ka.a(appModule, AppModule.class);
            return new DaggerAppComponent(appModule, null);
        }

        /**
         * Rejects null at once with NullPointerException rather than leaving failure to build().
         */
        public Builder appModule(AppModule appModule) {
            if (appModule == null) {
                throw new NullPointerException();
            } else {
                this.appModule = appModule;
                return this;
            }
        }
    }
}
