/*
 * Maps Follower objects to and from the FOLLOWER SQLite table on top of greenDAO's AbstractDao,
 * with the columns _id, MASTED_ID, USER_ID and CREATED_AT in that order. The static methods create
 * and drop the table, and bindValues writes an entity into a statement. The readEntity methods
 * build or refill an entity from a cursor row starting at a given offset. attachEntity passes the
 * session on so the entity can load its User. The same column order drives the Properties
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
 * DAO for table "FOLLOWER".
*/
public class FollowerDao extends AbstractDao<Follower, Long> {

    public static final String TABLENAME = "FOLLOWER";

    /**
     * Properties of entity Follower.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MastedId = new Property(1, Long.class, "mastedId", false, "MASTED_ID");
        /**
         * USER_ID is the key Follower.getDao_user passes to the User DAO; the table declares no
         * foreign key on it.
         */
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Created_at = new Property(3, String.class, "created_at", false, "CREATED_AT");
    };

    private DaoSession daoSession;

    public FollowerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MASTED_ID\" INTEGER," + // 1: mastedId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"CREATED_AT\" TEXT);"); // 3: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOWER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Follower entity) {
        // Clearing old bindings is what turns a null field into SQL NULL. Without it, the value
        // from the previous entity bound to this statement would be written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, so each column goes to its ordinal plus one: id 1, mastedId 2,
            // userId 3, created_at 4.
            stmt.bindLong(1, id);
        }
 
        Long mastedId = entity.getMastedId();
        if (mastedId != null) {
            stmt.bindLong(2, mastedId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(4, created_at);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Follower entity) {
        super.attachEntity(entity);
        // Without this session the entity's getDao_user throws DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Follower readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. Fields are read from
        // offset + 0 to offset + 3, and a NULL column gives null.
        Follower entity = new Follower( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mastedId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // created_at
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Follower entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMastedId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Follower entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so the rowid, which means the new rowId becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Follower entity) {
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
