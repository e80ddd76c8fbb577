/*
 * Plain holder for three lists: artists as SingerBean items, and banner and recommends as
 * SongListEntity items. Each list is read and replaced through its own getter and setter, and all
 * three stay null until set, since nothing here creates empty lists.
 */
package com.box.music.bean;

import com.box.music.bean.greendao.SongListEntity;

import java.util.List;

public class FindEntity {
    public List<SingerBean> artists;
    public List<SongListEntity> banner;
    public List<SongListEntity> recommends;

    public List<SingerBean> getArtists() {
        return artists;
    }

    public List<SongListEntity> getBanner() {
        return banner;
    }

    public List<SongListEntity> getRecommends() {
        return recommends;
    }

    public void setArtists(List<SingerBean> artists) {
        this.artists = artists;
    }

    public void setBanner(List<SongListEntity> banner) {
        this.banner = banner;
    }

    public void setRecommends(List<SongListEntity> recommends) {
        this.recommends = recommends;
    }
}
