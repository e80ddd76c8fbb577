/*
 * Immutable event that carries a single id, set in the constructor and never changed.
 */
package com.box.music.bean.eventbus;

/** The playing track changed; id is its MusicEntity id. */
public class MusicRefreshEvent {

    private final String id;

    public MusicRefreshEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
