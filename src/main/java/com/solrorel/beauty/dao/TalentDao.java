/*
 * Maps Talent objects to and from the TALENT SQLite table for greenDAO's AbstractDao. Its seven
 * columns and their order match RandomUserDao's, except that talent_id is a Long here and is read
 * with getLong. bindValues writes fields at ordinal + 1, storing Boolean flags as 1 or 0 and
 * leaving null fields NULL. The readEntity methods read them back at offset + ordinal. No
 * DaoSession is kept or attached, so Talent rows are handled without relations.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TALENT".
*/
public class TalentDao extends AbstractDao<Talent, Long> {

    public static final String TABLENAME = "TALENT";

    /**
     * Properties of entity Talent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Following = new Property(3, Boolean.class, "following", false, "FOLLOWING");
        public final static Property Is_talent = new Property(4, Boolean.class, "is_talent", false, "IS_TALENT");
        /**
         * Long.class, matching the getLong read in readEntity and the Long getter used in
         * bindValues.
         */
        public final static Property Talent_id = new Property(5, Long.class, "talent_id", false, "TALENT_ID");
        public final static Property Talent_description = new Property(6, String.class, "talent_description", false, "TALENT_DESCRIPTION");
    };

    public TalentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans go into the INTEGER columns FOLLOWING and IS_TALENT. TALENT_ID is INTEGER too,
        // and SQLite stores integers in up to 64 bits, enough for a Long.
        db.execSQL("CREATE TABLE " + constraint + "\"TALENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"FOLLOWING\" INTEGER," + // 3: following
                "\"IS_TALENT\" INTEGER," + // 4: is_talent
                "\"TALENT_ID\" INTEGER," + // 5: talent_id
                "\"TALENT_DESCRIPTION\" TEXT);"); // 6: talent_description
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TALENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Talent entity) {
        // Resets all seven parameters; each field below binds only when non-null, so null fields
        // reach SQLite as NULL.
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
 
        Boolean following = entity.getFollowing();
        if (following != null) {
            // Stores the flag as 1 or 0, e.g. following set to true binds 1 at index 4.
            stmt.bindLong(4, following ? 1L: 0L);
        }
 
        Boolean is_talent = entity.getIs_talent();
        if (is_talent != null) {
            stmt.bindLong(5, is_talent ? 1L: 0L);
        }
 
        Long talent_id = entity.getTalent_id();
        if (talent_id != null) {
            // Bound as a long with no narrowing, unlike RandomUserDao, where the same column comes
            // from an Integer.
            stmt.bindLong(6, talent_id);
        }
 
        String talent_description = entity.getTalent_description();
        if (talent_description != null) {
            stmt.bindString(7, talent_description);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the column at offset; NULL there means a row without a key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Talent readEntity(Cursor cursor, int offset) {
        // Flags are read with getShort and compared with 0, so any nonzero value is true; each
        // NULL becomes null rather than a default.
        Talent entity = new Talent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // following
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_talent
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // talent_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // talent_description
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Talent entity, int offset) {
        // Same column mapping as the constructor form above, but written into an existing Talent
        // through its setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFollowing(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIs_talent(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTalent_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTalent_description(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Talent entity, long rowId) {
        // _id aliases the SQLite rowid, so the rowId from the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Talent entity) {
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
        // Returns true for every Talent; readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert both write into an existing object.
        return true;
    }
    
}
