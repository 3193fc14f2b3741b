/*
 * Maps UserDynamic objects to and from the USER_DYNAMIC SQLite table for greenDAO's AbstractDao,
 * which calls these overrides when inserting, loading, refreshing and updating rows. Each column
 * has one fixed position, shared by the Properties ordinals, the column order in createTable and
 * the cursor offsets in both readEntity methods. The statement bind indexes in bindValues are
 * those positions plus one. Nulls pass through unchanged in both directions, and Boolean fields
 * travel as INTEGER 1 or 0. Every entity the DAO attaches receives the DaoSession through
 * attachEntity so its lazy User lookup can run.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_DYNAMIC".
*/
public class UserDynamicDao extends AbstractDao<UserDynamic, Long> {

    public static final String TABLENAME = "USER_DYNAMIC";

    /**
     * Properties of entity UserDynamic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and its cursor offset in
         * readEntity. Id maps to the column _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Video_time = new Property(2, Integer.class, "video_time", false, "VIDEO_TIME");
        public final static Property Category_id = new Property(3, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Share_url = new Property(4, String.class, "share_url", false, "SHARE_URL");
        public final static Property Cover_url = new Property(5, String.class, "cover_url", false, "COVER_URL");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property Favourites_count = new Property(7, Integer.class, "favourites_count", false, "FAVOURITES_COUNT");
        public final static Property Comments_count = new Property(8, Integer.class, "comments_count", false, "COMMENTS_COUNT");
        public final static Property Has_collection = new Property(9, Boolean.class, "has_collection", false, "HAS_COLLECTION");
        public final static Property Views_count = new Property(10, Integer.class, "views_count", false, "VIEWS_COUNT");
        public final static Property Is_favourite = new Property(11, Boolean.class, "is_favourite", false, "IS_FAVOURITE");
        public final static Property Plays_count = new Property(12, Integer.class, "plays_count", false, "PLAYS_COUNT");
        public final static Property Is_replay = new Property(13, Boolean.class, "is_replay", false, "IS_REPLAY");
        public final static Property Live_id = new Property(14, Long.class, "live_id", false, "LIVE_ID");
        public final static Property User_id = new Property(15, Long.class, "user_id", false, "USER_ID");
    };

    /**
     * Held here so attachEntity can pass the same session on to each entity.
     */
    private DaoSession daoSession;

    public UserDynamicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds against a database that already has the
        // table. With false, SQLite reports an error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so in SQLite it is the row id itself and an insert
        // without an id gets one assigned. USER_ID is a plain INTEGER column, and the link to User
        // is resolved in code by UserDynamic.getDao_User.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DYNAMIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"VIDEO_TIME\" INTEGER," + // 2: video_time
                "\"CATEGORY_ID\" TEXT," + // 3: category_id
                "\"SHARE_URL\" TEXT," + // 4: share_url
                "\"COVER_URL\" TEXT," + // 5: cover_url
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"FAVOURITES_COUNT\" INTEGER," + // 7: favourites_count
                "\"COMMENTS_COUNT\" INTEGER," + // 8: comments_count
                "\"HAS_COLLECTION\" INTEGER," + // 9: has_collection
                "\"VIEWS_COUNT\" INTEGER," + // 10: views_count
                "\"IS_FAVOURITE\" INTEGER," + // 11: is_favourite
                "\"PLAYS_COUNT\" INTEGER," + // 12: plays_count
                "\"IS_REPLAY\" INTEGER," + // 13: is_replay
                "\"LIVE_ID\" INTEGER," + // 14: live_id
                "\"USER_ID\" INTEGER);"); // 15: user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table is absent. Dropping removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DYNAMIC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserDynamic entity) {
        // Removes anything a previous entity bound to this reused statement. Any field skipped
        // below because it is null is then written as SQL NULL instead of the earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal: id is ordinal 0 and
            // index 1, and user_id is ordinal 15 and index 16.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer video_time = entity.getVideo_time();
        if (video_time != null) {
            // Integer values widen to long for bindLong, so a video_time of 95 binds as 95L into
            // the INTEGER column.
            stmt.bindLong(3, video_time);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(4, category_id);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(5, share_url);
        }
 
        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(6, cover_url);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        Integer favourites_count = entity.getFavourites_count();
        if (favourites_count != null) {
            stmt.bindLong(8, favourites_count);
        }
 
        Integer comments_count = entity.getComments_count();
        if (comments_count != null) {
            stmt.bindLong(9, comments_count);
        }
 
        Boolean has_collection = entity.getHas_collection();
        if (has_collection != null) {
            // true is stored as 1 and false as 0. readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(10, has_collection ? 1L: 0L);
        }
 
        Integer views_count = entity.getViews_count();
        if (views_count != null) {
            stmt.bindLong(11, views_count);
        }
 
        Boolean is_favourite = entity.getIs_favourite();
        if (is_favourite != null) {
            stmt.bindLong(12, is_favourite ? 1L: 0L);
        }
 
        Integer plays_count = entity.getPlays_count();
        if (plays_count != null) {
            stmt.bindLong(13, plays_count);
        }
 
        Boolean is_replay = entity.getIs_replay();
        if (is_replay != null) {
            stmt.bindLong(14, is_replay ? 1L: 0L);
        }
 
        Long live_id = entity.getLive_id();
        if (live_id != null) {
            stmt.bindLong(15, live_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(16, user_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(UserDynamic entity) {
        // The base class attaches first, and then the entity gets the session that its getDao_User
        // needs to load the related User.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. offset is where those columns start in
        // the cursor, which is nonzero when other columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserDynamic readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 16 consecutive columns starting at offset, with null wherever a
        // column is NULL. The arguments follow the constructor's parameter order exactly.
        UserDynamic entity = new UserDynamic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // video_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // share_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // favourites_count
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // comments_count
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // has_collection
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // views_count
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // is_favourite
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // plays_count
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // is_replay
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // live_id
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // user_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserDynamic entity, int offset) {
        // Overwrites every field of an existing entity in place, setting null for NULL columns, so
        // no earlier value survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideo_time(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategory_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShare_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFavourites_count(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setComments_count(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // getShort(...) != 0 maps a stored 1 to true and 0 to false, matching how bindValues wrote
        // them.
        entity.setHas_collection(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setViews_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIs_favourite(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setPlays_count(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIs_replay(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setLive_id(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setUser_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserDynamic entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. Because _id aliases the row id, this
        // is the same value now in the table.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserDynamic entity) {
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
        // Returning true lets the base class run update calls for this entity type.
        return true;
    }
    
}
