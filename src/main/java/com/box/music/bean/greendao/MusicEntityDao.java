/*
 * Maps MusicEntity objects to MUSIC_ENTITY rows for greenDAO's AbstractDao. bindValues writes an
 * entity into a statement by column position, and readEntity reads a cursor row back using the
 * same positions. updateKeyAfterInsert copies the generated row id into _id. attachEntity gives
 * each loaded or inserted entity the session it needs for lazy relation loading.
 * _querySongListEntity_MusicEntities serves SongListEntity.getMusicEntities by joining through
 * JOIN_MUSIC_LIST, and the static bind and string helpers are shared with SongListEntityDao.
 */
package com.box.music.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * MUSIC_ENTITY 表的 DAO
 */
public class MusicEntityDao extends AbstractDao<MusicEntity, Long> {

    public static final String TABLENAME = "MUSIC_ENTITY";

    public static class Properties {
        /** Ordinals are the column order in the table and the cursor offsets readEntity uses. */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Album = new Property(4, String.class, "album", false, "ALBUM");
        public final static Property AlbumId = new Property(5, String.class, "albumId", false, "ALBUM_ID");
        public final static Property Pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Lrc = new Property(8, String.class, "lrc", false, "LRC");
        public final static Property Is_my = new Property(9, String.class, "is_my", false, "IS_MY");
        public final static Property FileName = new Property(10, String.class, "fileName", false, "FILE_NAME");
        /**
         * Primitive properties map to NOT NULL columns and bindValues always binds them, so only
         * the String columns can hold NULL.
         */
        public final static Property FileSize = new Property(11, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property IsDownload = new Property(12, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property IsLocalMusic = new Property(13, boolean.class, "isLocalMusic", false, "IS_LOCAL_MUSIC");
        public final static Property IsLocalSonglist = new Property(14, boolean.class, "isLocalSonglist", false, "IS_LOCAL_SONGLIST");
    }

    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity then hands
     * entities a null session, and their lazy getters throw.
     */
    private final DaoSession daoSession;
    /**
     * Built on first use and then reused for every list id; access is guarded by synchronizing on
     * this DAO.
     */
    private Query<MusicEntity> songListEntity_MusicEntitiesQuery;

    public MusicEntityDao(DaoConfig config) {
        this(config, null);
    }

    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null _id lets SQLite pick the
     * key; ifNotExists makes repeated calls harmless.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MUSIC_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ID\" TEXT,\"TITLE\" TEXT,\"AUTHOR\" TEXT," +
                "\"ALBUM\" TEXT,\"ALBUM_ID\" TEXT,\"PIC\" TEXT,\"URL\" TEXT,\"LRC\" TEXT,\"IS_MY\" TEXT," +
                "\"FILE_NAME\" TEXT,\"FILE_SIZE\" INTEGER NOT NULL ,\"IS_DOWNLOAD\" INTEGER NOT NULL ," +
                "\"IS_LOCAL_MUSIC\" INTEGER NOT NULL ,\"IS_LOCAL_SONGLIST\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"");
    }

    /**
     * Statement positions are property ordinals plus one: _id is 1, Id is 2, and so on up to
     * IsLocalSonglist at 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        // Old bindings are cleared first because the statement may be reused across entities;
        // without this, a null field would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id leaves slot 1 NULL, which on insert makes SQLite assign the key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        bind(stmt, 2, entity.getId());
        bind(stmt, 3, entity.getTitle());
        bind(stmt, 4, entity.getAuthor());
        bind(stmt, 5, entity.getAlbum());
        bind(stmt, 6, entity.getAlbumId());
        bind(stmt, 7, entity.getPic());
        bind(stmt, 8, entity.getUrl());
        bind(stmt, 9, entity.getLrc());
        bind(stmt, 10, entity.getIs_my());
        bind(stmt, 11, entity.getFileName());
        stmt.bindLong(12, entity.getFileSize());
        // Booleans are stored as 1 or 0.
        stmt.bindLong(13, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsLocalMusic() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsLocalSonglist() ? 1L : 0L);
    }

    /** Binds a nullable text column; null leaves the slot NULL. */
    static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Checks isNull first, so a NULL column always reads back as null.
     */
    static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Wraps the raw SQLite statement so both overloads share the single binding routine above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Besides the base attach, gives the entity this DAO's session, which getSongListEntities
     * needs.
     */
    @Override
    protected final void attachEntity(MusicEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        MusicEntity entity = new MusicEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads each column at offset + ordinal, so a nonzero offset lets the same code read a row
     * that starts later in the cursor; a row whose _id is NULL yields a null key.
     */
    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        entity.set_id(readKey(cursor, offset));
        entity.setId(string(cursor, offset + 1));
        entity.setTitle(string(cursor, offset + 2));
        entity.setAuthor(string(cursor, offset + 3));
        entity.setAlbum(string(cursor, offset + 4));
        entity.setAlbumId(string(cursor, offset + 5));
        entity.setPic(string(cursor, offset + 6));
        entity.setUrl(string(cursor, offset + 7));
        entity.setLrc(string(cursor, offset + 8));
        entity.setIs_my(string(cursor, offset + 9));
        entity.setFileName(string(cursor, offset + 10));
        entity.setFileSize(cursor.getLong(offset + 11));
        // Any nonzero stored value reads as true.
        entity.setIsDownload(cursor.getShort(offset + 12) != 0);
        entity.setIsLocalMusic(cursor.getShort(offset + 13) != 0);
        entity.setIsLocalSonglist(cursor.getShort(offset + 14) != 0);
    }

    /**
     * Copies SQLite's new row id into _id, so the inserted object carries its key from then on and
     * later updates find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MusicEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    /**
     * Throws on a null entity, unlike getKey, which returns null for one.
     */
    @Override
    public boolean hasKey(MusicEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Tracks of the list whose _id is lId, joined through JOIN_MUSIC_LIST.M_ID. */
    public List<MusicEntity> _querySongListEntity_MusicEntities(Long lId) {
        synchronized (this) {
            if (songListEntity_MusicEntitiesQuery == null) {
                QueryBuilder<MusicEntity> queryBuilder = queryBuilder();
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.MId)
                        .where(JoinMusicListDao.Properties.LId.eq(lId));
                songListEntity_MusicEntitiesQuery = queryBuilder.build();
            }
        }
        Query<MusicEntity> query = songListEntity_MusicEntitiesQuery.forCurrentThread();
        query.setParameter(0, lId);
        return query.list();
    }
}
