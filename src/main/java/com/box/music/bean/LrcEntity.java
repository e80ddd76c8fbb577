/*
 * Serializable holder for lyric text plus a no-cache flag.
 */
package com.box.music.bean;

import java.io.Serializable;

public class LrcEntity implements Serializable {
    public String lrc;
    public boolean isNoCache;

    /**
     * Leaves lrc null, so new LrcEntity(true) carries only the flag.
     */
    public LrcEntity(boolean noCache) {
        isNoCache = noCache;
    }

    /**
     * Leaves isNoCache at its default of false.
     */
    public LrcEntity(String content) {
        lrc = content;
    }

    public String getLrc() {
        return lrc;
    }

    public boolean isNoCache() {
        return isNoCache;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public void setNoCache(boolean noCache) {
        isNoCache = noCache;
    }
}
