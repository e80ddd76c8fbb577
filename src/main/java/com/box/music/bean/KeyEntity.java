/*
 * Serializable pair of strings, host and vkey, with getters and setters; both stay null until
 * assigned.
 */
package com.box.music.bean;

import java.io.Serializable;

public class KeyEntity implements Serializable {

    public String host;
    public String vkey;

    public String getHost() {
        return host;
    }

    public String getVkey() {
        return vkey;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setVkey(String vkey) {
        this.vkey = vkey;
    }
}
