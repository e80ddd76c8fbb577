/*
 * greenDAO entry point for the app database: it registers the four DAO classes under one schema
 * version, creates or drops their tables together, and hands out DaoSession objects over one
 * opened database. newDevSession opens a writable database through DevOpenHelper and wraps it, so
 * any schema version change there drops and recreates every table, losing stored rows. A new
 * entity must be added to the registration list, both table lists and DaoSession.
 */
package com.box.music.bean.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 管理 {@link SQLiteDatabase}，包含管理和创建 {@link DaoSession}
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper run onUpgrade on existing databases, which wipes all
     * four tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** 根据上下文及数据库名称创建数据库会话 */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /** 数据库创建时候配置 */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /** 注册所有 DAO 类 */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession looks each one up by
        // DAO class, so a DAO left out here makes session creation throw a NullPointerException.
        registerDaoClass(JoinMusicListDao.class);
        registerDaoClass(MusicEntityDao.class);
        registerDaoClass(SongListEntityDao.class);
        registerDaoClass(UserEntityDao.class);
    }

    /** 创建会话 */
    @Override
    public DaoSession newSession() {
        // The default identity scope is Session, so entities loaded by key within one session are
        // cached and handed back as the same objects.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** 根据数据库配置创建表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        JoinMusicListDao.createTable(db, ifNotExists);
        MusicEntityDao.createTable(db, ifNotExists);
        SongListEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        JoinMusicListDao.dropTable(db, ifExists);
        MusicEntityDao.dropTable(db, ifExists);
        SongListEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }

    /**
     * 基于 {@link DatabaseOpenHelper}，创建数据库时通过 {@link #createAllTables} 建表。
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs on a new, empty database where the tables cannot
            // yet exist.
            createAllTables(db, false);
        }
    }

    /**
     * 升级时删除所有表后重新创建
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true lets the drop go through even if some table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
