/*
 * Describes a 21-table SQLite schema at version 102. It can create or drop every table, registers
 * each DAO class so sessions can build them, and creates sessions over one shared database. The
 * abstract OpenHelper builds all tables when the file is new, and DevOpenHelper handles any
 * version increase by dropping and recreating everything, discarding all stored rows. The
 * constructor's registrations fill daoConfigMap, which each newSession call passes on, so a
 * session only knows DAOs registered here.
 */
package com.solrorel.beauty.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 102): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: a higher stored version
     * reaches the default onDowngrade, which Android makes throw, since neither helper overrides
     * it.
     */
    public static final int SCHEMA_VERSION = 102;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The tables are independent, so order does not matter; with ifNotExists false, any table
        // that already exists makes the statement fail.
        UserDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        BannerDao.createTable(db, ifNotExists);
        PopularDao.createTable(db, ifNotExists);
        FollowerDao.createTable(db, ifNotExists);
        FollowingDao.createTable(db, ifNotExists);
        FocusMessageDao.createTable(db, ifNotExists);
        PriseMessageDao.createTable(db, ifNotExists);
        CommentMessageDao.createTable(db, ifNotExists);
        SysMessageDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        DiscoverVideoDao.createTable(db, ifNotExists);
        DiscoverVideoGroupDao.createTable(db, ifNotExists);
        DiscoverTalentDao.createTable(db, ifNotExists);
        DiscoverTalentGroupDao.createTable(db, ifNotExists);
        RandomUserDao.createTable(db, ifNotExists);
        TalentDao.createTable(db, ifNotExists);
        UserVideoDao.createTable(db, ifNotExists);
        CollectionDao.createTable(db, ifNotExists);
        UserDynamicDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is skipped, which lets an upgrade run even when some
        // tables were never created.
        UserDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        BannerDao.dropTable(db, ifExists);
        PopularDao.dropTable(db, ifExists);
        FollowerDao.dropTable(db, ifExists);
        FollowingDao.dropTable(db, ifExists);
        FocusMessageDao.dropTable(db, ifExists);
        PriseMessageDao.dropTable(db, ifExists);
        CommentMessageDao.dropTable(db, ifExists);
        SysMessageDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        DiscoverVideoDao.dropTable(db, ifExists);
        DiscoverVideoGroupDao.dropTable(db, ifExists);
        DiscoverTalentDao.dropTable(db, ifExists);
        DiscoverTalentGroupDao.dropTable(db, ifExists);
        RandomUserDao.dropTable(db, ifExists);
        TalentDao.dropTable(db, ifExists);
        UserVideoDao.dropTable(db, ifExists);
        CollectionDao.dropTable(db, ifExists);
        UserDynamicDao.dropTable(db, ifExists);
    }
    
    /**
     * Supplies only onCreate, leaving onUpgrade to subclasses, so every concrete helper must
     * decide how an older file is migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only on a database with no stored version, so plain CREATE TABLE
            // without IF NOT EXISTS cannot collide.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Example: stored version 101 and code version 102 drops all 21 tables and recreates
            // them empty, losing every cached row.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * The registrations must finish before newSession, because the session builds its DAOs only
     * from the configurations placed in daoConfigMap here.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(BannerDao.class);
        registerDaoClass(PopularDao.class);
        registerDaoClass(FollowerDao.class);
        registerDaoClass(FollowingDao.class);
        registerDaoClass(FocusMessageDao.class);
        registerDaoClass(PriseMessageDao.class);
        registerDaoClass(CommentMessageDao.class);
        registerDaoClass(SysMessageDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(DiscoverVideoDao.class);
        registerDaoClass(DiscoverVideoGroupDao.class);
        registerDaoClass(DiscoverTalentDao.class);
        registerDaoClass(DiscoverTalentGroupDao.class);
        registerDaoClass(RandomUserDao.class);
        registerDaoClass(TalentDao.class);
        registerDaoClass(UserVideoDao.class);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(UserDynamicDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller pick another identity scope, for instance to avoid session-wide entity
        // caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
