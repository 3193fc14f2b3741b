/*
 * Maps UserVideo objects to rows of the USER_VIDEO SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id kept in the _id column. createTable and dropTable manage the schema. On
 * writes the base class calls bindValues to fill a prepared statement, then updateKeyAfterInsert
 * to copy the new row id back. On reads it calls readKey or a readEntity method on a cursor, then
 * attachEntity to hand over the session. The createTable column order, the Property ordinals, the
 * bind indexes and the cursor offsets all describe the same sixteen positions, so they must change
 * together.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_VIDEO".
*/
public class UserVideoDao extends AbstractDao<UserVideo, Long> {

    /**
     * Equals the quoted literal that createTable and dropTable write into their SQL; changing one
     * without the others would point them at different tables.
     */
    public static final String TABLENAME = "USER_VIDEO";

    /**
     * Properties of entity UserVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's 0-based position, so Id at 0 is read at cursor offset+0 and
         * bound at statement index 1. Id is the only primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Video_time = new Property(2, Integer.class, "video_time", false, "VIDEO_TIME");
        public final static Property Video_url = new Property(3, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Views_count = new Property(4, Integer.class, "views_count", false, "VIEWS_COUNT");
        public final static Property Category_id = new Property(5, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Plays_count = new Property(6, Integer.class, "plays_count", false, "PLAYS_COUNT");
        public final static Property Share_url = new Property(7, String.class, "share_url", false, "SHARE_URL");
        public final static Property Created_at = new Property(8, String.class, "created_at", false, "CREATED_AT");
        public final static Property Cover_url = new Property(9, String.class, "cover_url", false, "COVER_URL");
        public final static Property Comments_count = new Property(10, Integer.class, "comments_count", false, "COMMENTS_COUNT");
        public final static Property Favourites_count = new Property(11, Integer.class, "favourites_count", false, "FAVOURITES_COUNT");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property Live_id = new Property(13, Long.class, "live_id", false, "LIVE_ID");
        /**
         * Declared Boolean over an INTEGER column; bindValues writes 1 or 0, and the readers turn
         * any nonzero value into true.
         */
        public final static Property Is_replay = new Property(14, Boolean.class, "is_replay", false, "IS_REPLAY");
        public final static Property User_id = new Property(15, Long.class, "user_id", false, "USER_ID");
    };

    /**
     * Kept so that attachEntity can give each attached entity this same session.
     */
    private DaoSession daoSession;

    public UserVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "USER_VIDEO", so a
        // repeat call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, _id as INTEGER PRIMARY KEY is the rowid alias, so an insert that leaves it
        // NULL gets a fresh id. No column is NOT NULL, which matches the nullable wrapper types.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"VIDEO_TIME\" INTEGER," + // 2: video_time
                "\"VIDEO_URL\" TEXT," + // 3: video_url
                "\"VIEWS_COUNT\" INTEGER," + // 4: views_count
                "\"CATEGORY_ID\" TEXT," + // 5: category_id
                "\"PLAYS_COUNT\" INTEGER," + // 6: plays_count
                "\"SHARE_URL\" TEXT," + // 7: share_url
                "\"CREATED_AT\" TEXT," + // 8: created_at
                "\"COVER_URL\" TEXT," + // 9: cover_url
                "\"COMMENTS_COUNT\" INTEGER," + // 10: comments_count
                "\"FAVOURITES_COUNT\" INTEGER," + // 11: favourites_count
                "\"DESCRIPTION\" TEXT," + // 12: description
                "\"LIVE_ID\" INTEGER," + // 13: live_id
                "\"IS_REPLAY\" INTEGER," + // 14: is_replay
                "\"USER_ID\" INTEGER);"); // 15: user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true, the
        // statement succeeds anyway.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserVideo entity) {
        // The statement is reused row after row, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a null field cannot keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are 1-based, one above the ordinal: id (0) binds at 1, user_id
            // (15) at 16. A null id leaves _id NULL, so SQLite picks the key.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer video_time = entity.getVideo_time();
        if (video_time != null) {
            // Integer values widen losslessly to long for bindLong.
            stmt.bindLong(3, video_time);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(4, video_url);
        }
 
        Integer views_count = entity.getViews_count();
        if (views_count != null) {
            stmt.bindLong(5, views_count);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(6, category_id);
        }
 
        Integer plays_count = entity.getPlays_count();
        if (plays_count != null) {
            stmt.bindLong(7, plays_count);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(8, share_url);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(9, created_at);
        }
 
        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(10, cover_url);
        }
 
        Integer comments_count = entity.getComments_count();
        if (comments_count != null) {
            stmt.bindLong(11, comments_count);
        }
 
        Integer favourites_count = entity.getFavourites_count();
        if (favourites_count != null) {
            stmt.bindLong(12, favourites_count);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        Long live_id = entity.getLive_id();
        if (live_id != null) {
            stmt.bindLong(14, live_id);
        }
 
        Boolean is_replay = entity.getIs_replay();
        if (is_replay != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0; null stays NULL
            // from clearBindings.
            stmt.bindLong(15, is_replay ? 1L: 0L);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(16, user_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(UserVideo entity) {
        super.attachEntity(entity);
        // Runs after the base class's own attach step, so the entity holds the DAO's session from
        // then on.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can learn a row's id without building a
        // UserVideo; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserVideo readEntity(Cursor cursor, int offset) {
        // Reads sixteen consecutive columns starting at offset: offset 0 takes id from column 0
        // and user_id from column 15, while offset 4 takes them from columns 4 and 19. Each column
        // is tested with isNull first, because the primitive getters cannot return null.
        UserVideo entity = new UserVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // video_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // video_url
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // views_count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // category_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // plays_count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // share_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // created_at
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cover_url
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // comments_count
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // favourites_count
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // description
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // live_id
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // is_replay
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // user_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserVideo entity, int offset) {
        // Refills an existing object in place from the same sixteen columns; every field is
        // overwritten, including with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideo_time(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVideo_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setViews_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCategory_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlays_count(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setShare_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreated_at(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCover_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setComments_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFavourites_count(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLive_id(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIs_replay(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setUser_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserVideo entity, long rowId) {
        // For an insert with a null id that SQLite numbered 42, the entity's id becomes 42, and 42
        // is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserVideo entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // A fixed true, so the base class treats UserVideo objects as entities whose fields may be
        // written after creation.
        return true;
    }
    
}
