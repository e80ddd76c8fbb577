/*
 * Immutable event object; name is fixed at construction and only read after that.
 */
package com.box.music.bean.eventbus;

/** A download finished; name is the task's file name. */
public class DownloadRefreshEvent {

    private final String name;

    public DownloadRefreshEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
