/*
 * Maps CommentMessage objects to the COMMENT_MESSAGE table for greenDAO's AbstractDao. The base
 * class creates and drops the schema through the static methods, fills prepared statements with
 * bindValues, and turns cursor rows back into keys and entities with readKey and readEntity.
 * Property ordinals, CREATE TABLE order, bind indexes (ordinal + 1) and cursor positions (offset +
 * ordinal) all describe the same column order and must change together. attachEntity gives every
 * attached message this DAO's session, which its lazy user and video relations depend on. After an
 * insert, the row id is copied back into the entity's id.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMMENT_MESSAGE".
*/
public class CommentMessageDao extends AbstractDao<CommentMessage, Long> {

    public static final String TABLENAME = "COMMENT_MESSAGE";

    /**
     * Properties of entity CommentMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match column positions. Only Id is flagged as the primary key, and it is stored
         * in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java property is userId while the column is USER_ID. Queries built from these
         * Property objects use the column name.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property VideoId = new Property(2, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Reply_description = new Property(4, String.class, "reply_description", false, "REPLY_DESCRIPTION");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
    };

    /**
     * Held so that attachEntity can pass the session to each CommentMessage.
     */
    private DaoSession daoSession;

    public CommentMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without an id gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"VIDEO_ID\" INTEGER," + // 2: videoId
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"REPLY_DESCRIPTION\" TEXT," + // 4: reply_description
                "\"CREATED_AT\" TEXT);"); // 5: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CommentMessage entity) {
        // Nulls are skipped below instead of bound. Clearing the reused statement first makes them
        // go in as NULL rather than as the values left from the previous message.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters count from 1: id binds at 1, userId at 2, through created_at at 6.
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(3, videoId);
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
    protected void attachEntity(CommentMessage entity) {
        // Runs the base attachment, then sets the session so getDao_user and getDao_item can
        // resolve on this instance.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, starting at offset. A NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommentMessage readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong and getString would not keep a NULL
        // as null. An empty column therefore stays null in the entity.
        CommentMessage entity = new CommentMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // videoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reply_description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // created_at
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentMessage entity, int offset) {
        // Refills an existing instance in place, including id, following the same column order as
        // the constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReply_description(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CommentMessage entity, long rowId) {
        // Copies the rowid SQLite reports for the insert into id, so the entity can be updated or
        // deleted by key afterward.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CommentMessage entity) {
        // Returns null for a null entity instead of throwing.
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
