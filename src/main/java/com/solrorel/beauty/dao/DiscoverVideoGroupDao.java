/*
 * Maps DiscoverVideoGroup objects to and from the DISCOVER_VIDEO_GROUP SQLite table on top of
 * greenDAO's AbstractDao. The static methods build and drop the table, and bindValues writes an
 * entity's four fields into a statement. The readEntity pair turn a cursor row back into an
 * entity, and attachEntity gives each loaded entity the session its item list needs. The column
 * order _id, TITLE, CATEGORY_ID, INDEX is shared by createTable, the Properties ordinals, the bind
 * positions and the cursor offsets, so a change to one must be made in all four.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DISCOVER_VIDEO_GROUP".
*/
public class DiscoverVideoGroupDao extends AbstractDao<DiscoverVideoGroup, Long> {

    public static final String TABLENAME = "DISCOVER_VIDEO_GROUP";

    /**
     * Properties of entity DiscoverVideoGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions read at offset + ordinal in readKey and
         * readEntity; _id is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Category_id = new Property(2, Long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Index = new Property(3, Long.class, "index", false, "INDEX");
    };

    private DaoSession daoSession;

    public DiscoverVideoGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOVER_VIDEO_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CATEGORY_ID\" INTEGER," + // 2: category_id
                "\"INDEX\" INTEGER);"); // 3: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOVER_VIDEO_GROUP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiscoverVideoGroup entity) {
        // The statement may be reused across rows, so old bindings are cleared first. A null field
        // then stays unbound and is written as SQL NULL rather than the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one more than the property ordinal: id goes to 1 and
            // index to 4.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Long category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(3, category_id);
        }
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(4, index);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DiscoverVideoGroup entity) {
        super.attachEntity(entity);
        // Without the session the entity's getDaoItems throws DaoException, so each entity this
        // DAO attaches is given it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DiscoverVideoGroup readEntity(Cursor cursor, int offset) {
        DiscoverVideoGroup entity = new DiscoverVideoGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // category_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // index
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiscoverVideoGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIndex(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DiscoverVideoGroup entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the new rowId is the
        // entity's key. An entity inserted with a null id has it filled here.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DiscoverVideoGroup entity) {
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
