/*
 * Data holder for one board, with public fields and matching getters; getData returns the stored
 * list itself, so a caller that changes it changes the board.
 */
package com.box.music.bean;

import com.box.music.bean.greendao.MusicEntity;

import java.util.List;

/** One leader board of MusicApi.getGlobalList; data holds its top tracks. */
public class LeaderEntity {

    public String id;
    public String name;
    public String pic;
    public List<MusicEntity> data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<MusicEntity> getData() {
        return data;
    }
}
