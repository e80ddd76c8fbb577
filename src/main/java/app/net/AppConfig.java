/*
 * Holder given to presenters, pairing the server API with the search request body builder.
 */
package app.net;

import android.content.Context;

import app.net.api.MusicApi;
import app.net.api.SearchBodyBuilder;

/**
 * The app-wide data access every presenter gets: the server API and the search body builder
 * (the context is not kept).
 */
public class AppConfig {
    /**
     * Both fields are final and set once, so a config's API and builder never change after
     * construction.
     */
    public final MusicApi api;
    public final SearchBodyBuilder searchBodyBuilder;

    public AppConfig(Context context, MusicApi api, SearchBodyBuilder searchBodyBuilder) {
        this.api = api;
        this.searchBodyBuilder = searchBodyBuilder;
    }
}
