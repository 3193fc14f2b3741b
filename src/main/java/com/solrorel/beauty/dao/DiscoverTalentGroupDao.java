/*
 * Maps DiscoverTalentGroup entities to the DISCOVER_TALENT_GROUP table, which has a GROUP_ID key
 * and a TITLE column. The static createTable and dropTable methods manage the schema. The
 * overridden hooks let AbstractDao bind an entity's fields to insert and update statements by
 * position. They also read keys and entities back from a cursor at a column offset and write a
 * generated row id back into the entity. Entities attached through the session-aware constructor
 * receive this DAO's session.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DISCOVER_TALENT_GROUP".
*/
public class DiscoverTalentGroupDao extends AbstractDao<DiscoverTalentGroup, Long> {

    /**
     * Table name used in the generated SQL; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DISCOVER_TALENT_GROUP";

    /**
     * Properties of entity DiscoverTalentGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, so GroupId is column 0 and Title
         * column 1. The true flag marks GroupId as the primary key, matching INTEGER PRIMARY KEY
         * in createTable.
         */
        public final static Property GroupId = new Property(0, Long.class, "groupId", true, "GROUP_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    };

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity hands
     * null to each entity.
     */
    private DaoSession daoSession;


    public DiscoverTalentGroupDao(DaoConfig config) {
        super(config);
    }
    
    public DiscoverTalentGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOVER_TALENT_GROUP\" (" + //
                "\"GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: groupId
                "\"TITLE\" TEXT);"); // 1: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOVER_TALENT_GROUP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiscoverTalentGroup entity) {
        // The statement is reused between entities, so old bindings are cleared first. A null
        // field then stays unbound and is stored as SQL NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            // Bind positions are 1-based, one more than the Property ordinal: groupId at 1 and
            // title at 2.
            stmt.bindLong(1, groupId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DiscoverTalentGroup entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a query that selects other
        // tables' columns first passes a larger offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DiscoverTalentGroup readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 and offset+1 in Property order, and a SQL NULL becomes a
        // Java null rather than 0 or an empty string.
        DiscoverTalentGroup entity = new DiscoverTalentGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiscoverTalentGroup entity, int offset) {
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DiscoverTalentGroup entity, long rowId) {
        // GROUP_ID is an INTEGER PRIMARY KEY, so SQLite's row id is the key. An entity inserted
        // with a null groupId that receives row id 7 ends up with groupId 7.
        entity.setGroupId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DiscoverTalentGroup entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao load existing rows into entity instances passed to it
        // and update entities in place.
        return true;
    }
    
}
