/*
 * Maps Category rows to the CATEGORY table for greenDAO. createTable and dropTable manage the
 * schema, bindValues writes an entity into a prepared statement by 1-based index, and readKey and
 * the readEntity methods read an entity back from cursor columns starting at offset. Unlike
 * BannerDao, it keeps its DaoSession and hands it to each entity it attaches. That session is what
 * lets Category.getDao_video load the linked Video.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * category_id is an Integer in Java but is bound with bindLong and read with getInt; both
         * fit in an SQLite INTEGER column.
         */
        public final static Property Category_id = new Property(1, Integer.class, "category_id", false, "CATEGORY_ID");
        /**
         * VideoId holds the Video key used by Category.getDao_video. The table declares no foreign
         * key constraint, so the value is not checked against any video table.
         */
        public final static Property VideoId = new Property(2, Long.class, "videoId", false, "VIDEO_ID");
    };

    /**
     * Kept apart from the superclass so that attachEntity can give it to each entity.
     */
    private DaoSession daoSession;

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix makes the statement fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: category_id
                "\"VIDEO_ID\" INTEGER);"); // 2: videoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // Clearing first stops a null field from keeping the value bound for the previous entity
        // on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(2, category_id);
        }
 
        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(3, videoId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Category entity) {
        // Hands the session to the entity so its getDao_video can reach VideoDao; without it that
        // method throws DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column, so the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // SQL NULL in any column becomes a Java null field.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // category_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // videoId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's row id is the key, and it is stored back on
        // the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // A null entity yields a null key.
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
