package app.di.module;

import a.x.ka;

import app.net.api.MusicApi;

import l.G;

public final class ProvideModelFactory implements d.a.b_2 {

    public final AppModule module;

    public final f.a.a_2<G> retrofitProvider;

    public ProvideModelFactory(AppModule appModuleParam, f.a.a_2<G> retrofitProvider) {
        this.module = appModuleParam;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Each get() calls provideMusicApi again with whatever instance retrofitProvider returns.
        MusicApi provideMusicApi = module.provideMusicApi(retrofitProvider.get());

        ka.c(provideMusicApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideMusicApi;
    }

}
