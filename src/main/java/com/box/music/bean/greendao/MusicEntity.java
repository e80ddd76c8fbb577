/*
 * Holds one track both as a greenDAO row and as a Parcelable passed between components.
 * MusicEntityDao fills the stored fields and attaches a DaoSession. That session lets
 * getSongListEntities lazily query the lists joined to this track through JOIN_MUSIC_LIST. A
 * parcel carries only the stored fields, in a fixed order, so an unparceled copy has no session,
 * no cached lists, and default progress and checked values. Code that changes join rows must call
 * resetSongListEntities, or the cached list stays stale.
 */
package com.box.music.bean.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A track: a MUSIC_ENTITY row (local key _id) and the server's song JSON (id is the remote or media id).
 */
public class MusicEntity implements Parcelable {
    private Long _id;
    private String id, title, author, album, albumId, pic, url, lrc, is_my, fileName;
    private long fileSize;
    private boolean isDownload, isLocalMusic, isLocalSonglist;
    /** Not stored. */
    private transient String progress;
    /**
     * Neither stored nor written to the parcel, so it returns to false on every load or unparcel.
     */
    private transient boolean checked;
    /** Lists holding this track, through JOIN_MUSIC_LIST (mId = _id); loaded on first get. */
    private transient List<SongListEntity> songListEntities;
    /**
     * Set only through __setDaoSession; it is null on objects built with new or from a parcel, so
     * getSongListEntities throws until the entity is attached.
     */
    private transient DaoSession daoSession;

    public MusicEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go in the same
     * position in both methods, or every later field is read shifted.
     */
    protected MusicEntity(Parcel in) {
        // readValue pairs with writeValue, so a null _id comes back null, which a plain readLong
        // could not do.
        _id = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readString();
        title = in.readString();
        author = in.readString();
        album = in.readString();
        albumId = in.readString();
        pic = in.readString();
        url = in.readString();
        lrc = in.readString();
        is_my = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        // Booleans travel as ints: 1 for true, 0 for false.
        isDownload = in.readInt() != 0;
        isLocalMusic = in.readInt() != 0;
        isLocalSonglist = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Long, so an entity not yet inserted, with a null _id, survives the
        // round trip.
        dest.writeValue(_id);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(album);
        dest.writeString(albumId);
        dest.writeString(pic);
        dest.writeString(url);
        dest.writeString(lrc);
        dest.writeString(is_my);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeInt(isDownload ? 1 : 0);
        dest.writeInt(isLocalMusic ? 1 : 0);
        dest.writeInt(isLocalSonglist ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel in) {
            return new MusicEntity(in);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getAlbumId() { return albumId; }
    public void setAlbumId(String albumId) { this.albumId = albumId; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getLrc() { return lrc; }
    public void setLrc(String lrc) { this.lrc = lrc; }
    public String getIs_my() { return is_my; }
    public void setIs_my(String is_my) { this.is_my = is_my; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public boolean getIsDownload() { return isDownload; }
    public void setIsDownload(boolean isDownload) { this.isDownload = isDownload; }
    public boolean getIsLocalMusic() { return isLocalMusic; }
    public void setIsLocalMusic(boolean isLocalMusic) { this.isLocalMusic = isLocalMusic; }
    public boolean getIsLocalSonglist() { return isLocalSonglist; }
    public void setIsLocalSonglist(boolean isLocalSonglist) { this.isLocalSonglist = isLocalSonglist; }
    public String getProgress() { return progress; }
    public void setProgress(String progress) { this.progress = progress; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    /**
     * Lazy load: the first call queries by _id and caches the result, and later calls return the
     * same list until resetSongListEntities. The query runs outside the lock, so two threads may
     * both query, but only the first result is kept.
     */
    public List<SongListEntity> getSongListEntities() {
        if (songListEntities == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SongListEntity> loaded = daoSession.getSongListEntityDao()._queryMusicEntity_SongListEntities(_id);
            synchronized (this) {
                if (songListEntities == null) {
                    songListEntities = loaded;
                }
            }
        }
        return songListEntities;
    }

    /**
     * Drops the cache so the next getSongListEntities queries again; this is needed after join
     * rows for this track are added or removed.
     */
    public synchronized void resetSongListEntities() {
        songListEntities = null;
    }

    /** Called by MusicEntityDao when the entity is loaded or inserted. */
    void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
