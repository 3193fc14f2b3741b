/*
 * Maps Popular objects to and from the POPULAR SQLite table on top of greenDAO's AbstractDao, with
 * columns _id, TITLE, COVER_URL and VIDEO_ID in that order. The static methods create and drop the
 * table, and bindValues writes an entity's fields into a statement. The two readEntity methods
 * build or refill an entity from a cursor row at an offset. attachEntity gives the entity the
 * session its Video lookup depends on. The column order is shared by the table, the Properties
 * ordinals, the bind slots and the cursor offsets.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "POPULAR".
*/
public class PopularDao extends AbstractDao<Popular, Long> {

    public static final String TABLENAME = "POPULAR";

    /**
     * Properties of entity Popular.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Cover_url = new Property(2, String.class, "cover_url", false, "COVER_URL");
        /**
         * VIDEO_ID is the key Popular.getDao_video loads through the Video DAO; the table declares
         * no foreign key for it.
         */
        public final static Property VideoId = new Property(3, Long.class, "videoId", false, "VIDEO_ID");
    };

    private DaoSession daoSession;

    public PopularDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an already existing table is a no-op rather than an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POPULAR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER_URL\" TEXT," + // 2: cover_url
                "\"VIDEO_ID\" INTEGER);"); // 3: videoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POPULAR\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Popular entity) {
        // Clearing first makes a null title, cover_url or videoId go in as SQL NULL instead of a
        // value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, each column at its ordinal plus one: id 1, title 2, cover_url 3,
            // videoId 4.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(3, cover_url);
        }
 
        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(4, videoId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Popular entity) {
        super.attachEntity(entity);
        // The entity's getDao_video throws DaoException without a session, so every attached
        // Popular receives this one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Popular readEntity(Cursor cursor, int offset) {
        // Fields come from offset + 0 to offset + 3 in column order, and a NULL column becomes
        // null.
        Popular entity = new Popular( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover_url
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // videoId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Popular entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Popular entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so SQLite's rowid; the new rowId is copied into id and
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Popular entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
