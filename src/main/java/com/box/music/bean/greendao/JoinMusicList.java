/*
 * Row object linking two ids, lId and mId, under its own key id; JoinMusicListDao reads and writes
 * it.
 */
package com.box.music.bean.greendao;

public class JoinMusicList {
    /**
     * Null until inserted, when the DAO writes the generated row id here.
     */
    public Long id;

    public Long lId;
    public Long mId;

    public JoinMusicList(Long id, Long lId, Long mId) {
        this.id = id;
        this.lId = lId;
        this.mId = mId;
    }

    public JoinMusicList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLId() {
        return this.lId;
    }

    public void setLId(Long lId) {
        this.lId = lId;
    }

    public Long getMId() {
        return this.mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }


}
