/*
 * Maps SysMessage objects to and from the SYS_MESSAGE SQLite table for greenDAO's AbstractDao.
 * Every column except _id is TEXT, so bindValues binds the id as a long and the rest as strings,
 * and the readEntity methods read them back in the same six-column order. A null field is left
 * unbound and stored as NULL, and a NULL column reads back as null. After an insert, the row id
 * SQLite assigns is copied into the entity's id.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SYS_MESSAGE".
*/
public class SysMessageDao extends AbstractDao<SysMessage, Long> {

    public static final String TABLENAME = "SYS_MESSAGE";

    /**
     * Properties of entity SysMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are shared by createTable's column order, bindValues' 1-based indices
         * and readEntity's cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Schema = new Property(3, String.class, "schema", false, "SCHEMA");
        public final static Property Read_at = new Property(4, String.class, "read_at", false, "READ_AT");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
    };

    public SysMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the id the table's rowid. read_at and created_at are plain
        // TEXT, so the database neither parses nor checks them.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"SCHEMA\" TEXT," + // 3: schema
                "\"READ_AT\" TEXT," + // 4: read_at
                "\"CREATED_AT\" TEXT);"); // 5: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SysMessage entity) {
        // Clears old bindings, so a null title, content or other field is written as NULL and not
        // as a value from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the id; each later field binds at its property ordinal + 1, e.g. read_at
            // at 5.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String schema = entity.getSchema();
        if (schema != null) {
            stmt.bindString(4, schema);
        }
 
        String read_at = entity.getRead_at();
        if (read_at != null) {
            stmt.bindString(5, read_at);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysMessage readEntity(Cursor cursor, int offset) {
        // offset is the column of _id, and the other five fields follow at offset + 1 to offset +
        // 5; e.g. offset 2 puts title at column 3.
        SysMessage entity = new SysMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // schema
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // read_at
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // created_at
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysMessage entity, int offset) {
        // Refills an existing SysMessage, including its id, from the same columns as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchema(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRead_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SysMessage entity, long rowId) {
        // Writes the row id back, so an entity inserted with a null id afterwards holds the id
        // SQLite gave it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SysMessage entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true for every SysMessage; the setters let readEntity(cursor, entity, offset)
        // and updateKeyAfterInsert change an existing object.
        return true;
    }
    
}
