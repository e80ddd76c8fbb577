/*
 * Holds one song list as a greenDAO row and as a Parcelable. SongListEntityDao fills the stored
 * fields and attaches a session. getMusicEntities uses that session to lazily load the tracks
 * joined through JOIN_MUSIC_LIST. Only stored fields cross a parcel, so an unparceled copy is
 * detached and unchecked.
 */
package com.box.music.bean.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A song list: a SONG_LIST_ENTITY row (local key _id; type "INTERNET" or "LOCAL") and the server's list JSON.
 */
public class SongListEntity implements Parcelable {
    private Long _id;
    private String id, name, pic, long_pic, type;
    private int sort, len;
    /** Not stored. */
    private transient boolean checked;
    /** Tracks of this list, through JOIN_MUSIC_LIST (lId = _id); loaded on first get. */
    private transient List<MusicEntity> musicEntities;
    /**
     * Null until __setDaoSession runs, so getMusicEntities throws on instances built with new or
     * from a parcel.
     */
    private transient DaoSession daoSession;

    public SongListEntity() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the two methods must change
     * together.
     */
    protected SongListEntity(Parcel in) {
        _id = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readString();
        name = in.readString();
        pic = in.readString();
        long_pic = in.readString();
        type = in.readString();
        sort = in.readInt();
        len = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null _id null across the parcel.
        dest.writeValue(_id);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(long_pic);
        dest.writeString(type);
        dest.writeInt(sort);
        dest.writeInt(len);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongListEntity> CREATOR = new Creator<SongListEntity>() {
        @Override
        public SongListEntity createFromParcel(Parcel in) {
            return new SongListEntity(in);
        }

        @Override
        public SongListEntity[] newArray(int size) {
            return new SongListEntity[size];
        }
    };

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getLong_pic() { return long_pic; }
    public void setLong_pic(String long_pic) { this.long_pic = long_pic; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }
    public int getLen() { return len; }
    public void setLen(int len) { this.len = len; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    /**
     * Lazy load keyed on _id: it queries once, caches the result, and returns the same list until
     * resetMusicEntities. Concurrent first calls may each query, but only the first result is
     * stored.
     */
    public List<MusicEntity> getMusicEntities() {
        if (musicEntities == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries by _id, the local row key, not by the server id.
            List<MusicEntity> loaded = daoSession.getMusicEntityDao()._querySongListEntity_MusicEntities(_id);
            synchronized (this) {
                if (musicEntities == null) {
                    musicEntities = loaded;
                }
            }
        }
        return musicEntities;
    }

    /**
     * Clears the cache so the next getMusicEntities queries again; DService calls this on the
     * download list after adding a join row.
     */
    public synchronized void resetMusicEntities() {
        musicEntities = null;
    }

    /** Called by SongListEntityDao when the entity is loaded or inserted. */
    void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
