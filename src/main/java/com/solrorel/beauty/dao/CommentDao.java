/*
 * Maps Comment objects to the COMMENT SQLite table for greenDAO's AbstractDao, which calls these
 * overrides. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and readKey and readEntity rebuild keys and entities from cursor rows. Four
 * orders must stay aligned: the Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal + 1) and the cursor reads (offset + ordinal). Each attached entity receives
 * this DAO's DaoSession so its user relation can resolve. After an insert, the row id SQLite
 * reports is written back into the entity's id.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMMENT".
*/
public class CommentDao extends AbstractDao<Comment, Long> {

    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give column positions within a row. Only Id has the primary-key flag (fourth
         * argument true), and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_id = new Property(1, Long.class, "item_id", false, "ITEM_ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Reply_description = new Property(4, String.class, "reply_description", false, "REPLY_DESCRIPTION");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
    };

    /**
     * Kept here because attachEntity must hand the session to every Comment it attaches.
     */
    private DaoSession daoSession;

    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS "COMMENT"
        // (...), so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid. An insert
        // with no id therefore receives a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEM_ID\" INTEGER," + // 1: item_id
                "\"USER_ID\" INTEGER," + // 2: user_id
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"REPLY_DESCRIPTION\" TEXT," + // 4: reply_description
                "\"CREATED_AT\" TEXT);"); // 5: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comment entity) {
        // Null fields below are skipped rather than bound. Clearing first makes a skipped
        // parameter go in as NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the column with ordinal 0 binds at index 1, and
            // so on up to created_at at 6.
            stmt.bindLong(1, id);
        }
 
        Long item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindLong(2, item_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String reply_description = entity.getReply_description();
        if (reply_description != null) {
            stmt.bindString(5, reply_description);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Comment entity) {
        // The base attachment runs first, then the session is set. This lets getDao_user work on
        // every loaded or inserted Comment.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key sits at offset + 0. A
        // NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because Cursor.getLong would read NULL as 0.
        // Missing values therefore stay null in the Long and String fields.
        Comment entity = new Comment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // item_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reply_description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // created_at
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        // Overwrites every field of an existing instance from the row, including its id, instead
        // of building a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReply_description(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Comment entity, long rowId) {
        // rowId is the rowid SQLite reports for the insert, which is the same as _id. Storing it
        // lets later updates and deletes by key find this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Comment entity) {
        // A null entity yields a null key rather than an exception.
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
