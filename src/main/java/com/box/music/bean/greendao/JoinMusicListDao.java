/*
 * Maps JoinMusicList objects to the JOIN_MUSIC_LIST table. The three columns _id, L_ID and M_ID
 * sit in the same order in the Properties ordinals, the bind indexes and the cursor offsets, so
 * changing one of them requires changing all. Inserts bind the entity's values, then the new row
 * id is written back into it; reads turn cursor rows into new objects or refresh existing ones.
 */
package com.box.music.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * JOIN_MUSIC_LIST 表的 DAO
 */
public class JoinMusicListDao extends AbstractDao<JoinMusicList, Long> {

    public static final String TABLENAME = "JOIN_MUSIC_LIST";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and the ordinals follow the column order of the CREATE
         * statement below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LId = new Property(1, Long.class, "lId", false, "L_ID");
        public final static Property MId = new Property(2, Long.class, "mId", false, "M_ID");
    }

    public JoinMusicListDao(DaoConfig config) {
        super(config, null);
    }

    public JoinMusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 根据传入boolean判断数据库表不存在的情况，新建数据库表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_MUSIC_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"L_ID\" INTEGER," +
                "\"M_ID\" INTEGER);"
        );
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"JOIN_MUSIC_LIST\"").toString();
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, JoinMusicList entity) {
        // Clearing first matters because the statement is reused: a null field is simply not bound
        // and must read as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound lets AUTOINCREMENT assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(2, lId);
        }

        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(3, mId);
        }
    }

    /**
     * Same binding for a raw SQLite statement as the DatabaseStatement version above; the two must
     * stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, JoinMusicList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(2, lId);
        }

        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(3, mId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code also works
        // on rows that hold other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JoinMusicList readEntity(Cursor cursor, int offset) {
        JoinMusicList entity = new JoinMusicList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // mId
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place rather than allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, JoinMusicList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(JoinMusicList entity, long rowId) {
        // Example: an insert that produced row 42 sets id to 42, so a later update or delete of
        // the same object finds that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JoinMusicList entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinMusicList entity) {
        // An entity without an id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
