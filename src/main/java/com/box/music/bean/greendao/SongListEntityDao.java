/*
 * Maps SongListEntity objects to SONG_LIST_ENTITY rows for greenDAO, in the same way
 * MusicEntityDao maps tracks. bindValues and readEntity use the property ordinals as column
 * positions, updateKeyAfterInsert stores the generated key, and attachEntity gives entities the
 * session their lazy track list needs. _queryMusicEntity_SongListEntities answers
 * MusicEntity.getSongListEntities through JOIN_MUSIC_LIST. The NULL-aware bind and string helpers
 * come from MusicEntityDao.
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

import static com.box.music.bean.greendao.MusicEntityDao.bind;
import static com.box.music.bean.greendao.MusicEntityDao.string;

/**
 * SONG_LIST_ENTITY 表的 DAO
 */
public class SongListEntityDao extends AbstractDao<SongListEntity, Long> {

    public static final String TABLENAME = "SONG_LIST_ENTITY";

    public static class Properties {
        /** Ordinals are the column order in the table and the cursor offsets readEntity uses. */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property Long_pic = new Property(4, String.class, "long_pic", false, "LONG_PIC");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * Sort and Len are ints in NOT NULL columns and are always bound, unlike the String
         * columns.
         */
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        public final static Property Len = new Property(7, int.class, "len", false, "LEN");
    }

    /**
     * Null with the one-argument constructor, which leaves attached entities without a session.
     */
    private final DaoSession daoSession;
    /**
     * Built once, on the first call, then reused for every track id.
     */
    private Query<SongListEntity> musicEntity_SongListEntitiesQuery;

    public SongListEntityDao(DaoConfig config) {
        this(config, null);
    }

    public SongListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The AUTOINCREMENT _id lets an insert with a null _id get a fresh key.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SONG_LIST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ID\" TEXT,\"NAME\" TEXT,\"PIC\" TEXT," +
                "\"LONG_PIC\" TEXT,\"TYPE\" TEXT,\"SORT\" INTEGER NOT NULL ,\"LEN\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ENTITY\"");
    }

    /**
     * Position is ordinal + 1: _id is 1, Id is 2, and so on to Len at 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListEntity entity) {
        // Clears earlier bindings so a null field binds NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id leaves slot 1 unbound, so SQLite generates the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        bind(stmt, 2, entity.getId());
        bind(stmt, 3, entity.getName());
        bind(stmt, 4, entity.getPic());
        bind(stmt, 5, entity.getLong_pic());
        bind(stmt, 6, entity.getType());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getLen());
    }

    /**
     * Wraps the raw statement so both overloads share one binding routine.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongListEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Attaches the session that getMusicEntities needs; without it, lazy loading throws.
     */
    @Override
    protected final void attachEntity(SongListEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SongListEntity readEntity(Cursor cursor, int offset) {
        SongListEntity entity = new SongListEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column i of the entity is read from cursor index offset + i, matching the ordinals.
     */
    @Override
    public void readEntity(Cursor cursor, SongListEntity entity, int offset) {
        entity.set_id(readKey(cursor, offset));
        entity.setId(string(cursor, offset + 1));
        entity.setName(string(cursor, offset + 2));
        entity.setPic(string(cursor, offset + 3));
        entity.setLong_pic(string(cursor, offset + 4));
        entity.setType(string(cursor, offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setLen(cursor.getInt(offset + 7));
    }

    /**
     * Writes the new row id back into _id, so later update or delete calls on the same object find
     * the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SongListEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongListEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    /**
     * Unlike getKey, this assumes a non-null entity.
     */
    @Override
    public boolean hasKey(SongListEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Lists holding the track whose _id is mId, joined through JOIN_MUSIC_LIST.L_ID. */
    public List<SongListEntity> _queryMusicEntity_SongListEntities(Long mId) {
        synchronized (this) {
            if (musicEntity_SongListEntitiesQuery == null) {
                QueryBuilder<SongListEntity> queryBuilder = queryBuilder();
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.LId)
                        .where(JoinMusicListDao.Properties.MId.eq(mId));
                musicEntity_SongListEntitiesQuery = queryBuilder.build();
            }
        }
        Query<SongListEntity> query = musicEntity_SongListEntitiesQuery.forCurrentThread();
        query.setParameter(0, mId);
        return query.list();
    }
}
