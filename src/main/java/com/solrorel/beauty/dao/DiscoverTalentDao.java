/*
 * Maps DiscoverTalent objects to the DISCOVER_TALENT table for greenDAO's AbstractDao, through the
 * usual schema, bind and read overrides. The Properties ordinals, CREATE TABLE order, bind indexes
 * (ordinal + 1) and cursor positions (offset + ordinal) share one column order. This DAO keeps no
 * session and does not override attachEntity, since its entity has no relations to resolve. It
 * adds a query that returns every talent whose GROUP_ID equals a given id. The query is built once
 * and cached, and DiscoverTalentGroup.getDaoUsers calls it to fill its lazy list.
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
 * DAO for table "DISCOVER_TALENT".
*/
public class DiscoverTalentDao extends AbstractDao<DiscoverTalent, Long> {

    public static final String TABLENAME = "DISCOVER_TALENT";

    /**
     * Properties of entity DiscoverTalent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag. The other four properties are plain columns at
         * ordinals 1 to 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Index = new Property(3, Long.class, "index", false, "INDEX");
        public final static Property GroupId = new Property(4, Long.class, "groupId", false, "GROUP_ID");
    };

    /**
     * Built on the first call to _queryDiscoverTalentGroup_DaoUsers and reused after that. It is
     * shared across threads, so it is only touched under the DAO's lock.
     */
    private Query<DiscoverTalent> discoverTalentGroup_DaoUsersQuery;

    public DiscoverTalentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so calling this on a database that already has the table
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column name is quoted, which is what lets the keyword INDEX serve as a column
        // name. _id INTEGER PRIMARY KEY aliases the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOVER_TALENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"INDEX\" INTEGER," + // 3: index
                "\"GROUP_ID\" INTEGER);"); // 4: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOVER_TALENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiscoverTalent entity) {
        // Nulls below are left unbound. Clearing first makes them NULL instead of values left over
        // from the previous talent.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        Long index = entity.getIndex();
        if (index != null) {
            // Statement index 4 is the INDEX column, ordinal 3, because binds are 1-based.
            stmt.bindLong(4, index);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(5, groupId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the start of this entity's block. A NULL there returns a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DiscoverTalent readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 through offset + 4. isNull is checked first so NULL
        // becomes null rather than 0 or an empty value.
        DiscoverTalent entity = new DiscoverTalent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // index
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // groupId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiscoverTalent entity, int offset) {
        // Updates an existing instance from the row instead of constructing a new one. Every
        // field, id included, is replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIndex(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DiscoverTalent entity, long rowId) {
        // The SQLite rowid from the insert becomes the entity's id, so later key lookups find this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DiscoverTalent entity) {
        // A null entity gives a null key.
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
    
    /** Internal query to resolve the "daoUsers" to-many relationship of DiscoverTalentGroup. */
    public List<DiscoverTalent> _queryDiscoverTalentGroup_DaoUsers(Long groupId) {
        // The lock ensures only one thread builds the shared query. Later calls skip the build.
        synchronized (this) {
            if (discoverTalentGroup_DaoUsersQuery == null) {
                QueryBuilder<DiscoverTalent> queryBuilder = queryBuilder();
                // eq(null) only reserves the parameter slot, giving WHERE GROUP_ID = ?. The real
                // group id is set on each call below.
                queryBuilder.where(Properties.GroupId.eq(null));
                discoverTalentGroup_DaoUsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread. Setting its parameter
        // therefore cannot interfere with another thread running the same cached query.
        Query<DiscoverTalent> query = discoverTalentGroup_DaoUsersQuery.forCurrentThread();
        // Slot 0 is the only parameter, the GROUP_ID placeholder. For groupId 4 the result holds
        // every talent whose GROUP_ID is 4, or is empty if there are none.
        query.setParameter(0, groupId);
        return query.list();
    }
    
}
