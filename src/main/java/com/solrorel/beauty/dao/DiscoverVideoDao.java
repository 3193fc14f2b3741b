/*
 * Maps DiscoverVideo objects to the DISCOVER_VIDEO table for greenDAO's AbstractDao. The static
 * methods create and drop the table, bindValues fills prepared statements, and readKey and
 * readEntity rebuild keys and objects from cursor rows. Property ordinals, table column order,
 * bind indexes (ordinal + 1) and cursor reads (offset + ordinal) follow one order and must be kept
 * in step. No session is stored and attachEntity is not overridden, as DiscoverVideo has no
 * relations. A cached, parameterized query returns all videos with a given category_id, and each
 * thread gets its own copy to run.
 */
package com.solrorel.beauty.dao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "DISCOVER_VIDEO".
*/
public class DiscoverVideoDao extends AbstractDao<DiscoverVideo, Long> {

    public static final String TABLENAME = "DISCOVER_VIDEO";

    /**
     * Properties of entity DiscoverVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, in _id. The remaining five properties sit at ordinals 1 to
         * 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Short_title = new Property(2, String.class, "short_title", false, "SHORT_TITLE");
        public final static Property Cover_url = new Property(3, String.class, "cover_url", false, "COVER_URL");
        public final static Property Category_id = new Property(4, Long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Index = new Property(5, Long.class, "index", false, "INDEX");
    };

    /**
     * Lazily built by _queryDiscoverVideoGroup_DaoItems and kept for reuse. It stays null until
     * the first call and is built only inside the DAO's lock.
     */
    private Query<DiscoverVideo> discoverVideoGroup_DaoItemsQuery;

    public DiscoverVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so repeating the call on an existing table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoted column names let INDEX be used as a column. _id INTEGER PRIMARY KEY aliases the
        // rowid, so inserts without an id get one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOVER_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SHORT_TITLE\" TEXT," + // 2: short_title
                "\"COVER_URL\" TEXT," + // 3: cover_url
                "\"CATEGORY_ID\" INTEGER," + // 4: category_id
                "\"INDEX\" INTEGER);"); // 5: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOVER_VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiscoverVideo entity) {
        // Null fields are not bound below. Clearing the reused statement first ensures they go in
        // as NULL instead of the previous video's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binds are 1-based: id at 1, title at 2, through index at 6.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String short_title = entity.getShort_title();
        if (short_title != null) {
            stmt.bindString(3, short_title);
        }
 
        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(4, cover_url);
        }
 
        Long category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(5, category_id);
        }
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(6, index);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of this entity's block. A NULL there yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DiscoverVideo readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 through offset + 5 in table order. isNull is checked first so missing
        // values stay null rather than becoming 0.
        DiscoverVideo entity = new DiscoverVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // short_title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover_url
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // category_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // index
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiscoverVideo entity, int offset) {
        // Replaces every field of an existing instance from the row, including id, without
        // creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShort_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIndex(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DiscoverVideo entity, long rowId) {
        // The rowid SQLite reports for the insert is stored as id. Without this, a video inserted
        // with a null id could not later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DiscoverVideo entity) {
        // Yields null for a null entity instead of throwing.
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
    
    /** Internal query to resolve the "daoItems" to-many relationship of DiscoverVideoGroup. */
    public List<DiscoverVideo> _queryDiscoverVideoGroup_DaoItems(Long category_id) {
        // Synchronized so two threads cannot both build and store the cached query at the same
        // time.
        synchronized (this) {
            if (discoverVideoGroup_DaoItemsQuery == null) {
                QueryBuilder<DiscoverVideo> queryBuilder = queryBuilder();
                // eq(null) creates the placeholder in WHERE CATEGORY_ID = ?. The actual category
                // is bound per call.
                queryBuilder.where(Properties.Category_id.eq(null));
                discoverVideoGroup_DaoItemsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance of the cached query, so setting the parameter below
        // does not change the query another thread is running.
        Query<DiscoverVideo> query = discoverVideoGroup_DaoItemsQuery.forCurrentThread();
        // Parameter 0 is the CATEGORY_ID placeholder. For category_id 2 the list contains every
        // video whose CATEGORY_ID is 2, or is empty when none match.
        query.setParameter(0, category_id);
        return query.list();
    }
    
}
