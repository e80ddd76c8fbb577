/*
 * Dagger factory that builds a new AppConfig from the context, MusicApi and SearchBodyBuilder
 * providers.
 */
package app.net;

import android.content.Context;

import app.net.api.MusicApi;
import app.net.api.SearchBodyBuilder;

import javax.inject.Provider;

public final class AppConfigFactory implements dagger.internal.Factory {

    public final Provider<Context> contextProvider;

    public final Provider<MusicApi> musicApiProvider;

    public final Provider<SearchBodyBuilder> searchBodyBuilderProvider;

    public AppConfigFactory(Provider<Context> contextProvider, Provider<MusicApi> musicApiProvider,
                            Provider<SearchBodyBuilder> searchBodyBuilderProvider) {
        this.contextProvider = contextProvider;
        this.musicApiProvider = musicApiProvider;
        this.searchBodyBuilderProvider = searchBodyBuilderProvider;
    }

    @Override
    public Object get() {
        // The three providers are asked in argument order on each call, and nothing is cached, so
        // every get() returns a separate AppConfig. Unlike the module factories, no null check is
        // made.
        return new AppConfig(contextProvider.get(), musicApiProvider.get(), searchBodyBuilderProvider.get());
    }
}
