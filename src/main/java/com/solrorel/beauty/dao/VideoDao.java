/*
 * Maps Video objects to rows of the VIDEO SQLite table through greenDAO's AbstractDao, with a Long
 * key in _id. createTable and dropTable build and remove the eighteen-column schema. bindValues
 * fills insert and update statements. readKey and the readEntity pair rebuild objects from cursor
 * columns. attachEntity passes this DAO's DaoSession into each entity, which Video.getDao_User
 * needs to load the User named by the USER_ID column. The column order here differs from
 * USER_VIDEO, so offsets cannot be copied between the two DAOs; within this class, the schema,
 * ordinals, bind indexes and cursor offsets must stay aligned.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO".
*/
public class VideoDao extends AbstractDao<Video, Long> {

    /**
     * Equals the literal in createTable and dropTable; changing one alone would make them name
     * different tables.
     */
    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 17 and equal the cursor offset of each column; statement indexes
         * are one higher. Id, mapped to _id, is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Cover_url = new Property(2, String.class, "cover_url", false, "COVER_URL");
        public final static Property Video_url = new Property(3, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Share_url = new Property(4, String.class, "share_url", false, "SHARE_URL");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Category_id = new Property(6, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Category_name = new Property(7, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Video_time = new Property(8, Integer.class, "video_time", false, "VIDEO_TIME");
        public final static Property Views_count = new Property(9, Integer.class, "views_count", false, "VIEWS_COUNT");
        public final static Property Plays_count = new Property(10, Integer.class, "plays_count", false, "PLAYS_COUNT");
        public final static Property Favourites_count = new Property(11, Integer.class, "favourites_count", false, "FAVOURITES_COUNT");
        public final static Property Comments_count = new Property(12, Integer.class, "comments_count", false, "COMMENTS_COUNT");
        /**
         * The three Boolean properties at ordinals 13 to 15 sit on INTEGER columns and round-trip
         * as 1, 0 or NULL.
         */
        public final static Property Has_collection = new Property(13, Boolean.class, "has_collection", false, "HAS_COLLECTION");
        public final static Property Is_favourite = new Property(14, Boolean.class, "is_favourite", false, "IS_FAVOURITE");
        public final static Property Is_replay = new Property(15, Boolean.class, "is_replay", false, "IS_REPLAY");
        public final static Property Live_id = new Property(16, Long.class, "live_id", false, "LIVE_ID");
        /**
         * Column holding the key that Video.getDao_User looks up through the session's UserDao.
         */
        public final static Property User_id = new Property(17, Long.class, "user_id", false, "USER_ID");
    };

    /**
     * Stored so attachEntity can hand it to each attached Video; without it, getDao_User throws
     * DaoException.
     */
    private DaoSession daoSession;

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Produces CREATE TABLE IF NOT EXISTS when requested, making repeated schema setup
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an unbound id gets an automatic
        // value. Every other column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER_URL\" TEXT," + // 2: cover_url
                "\"VIDEO_URL\" TEXT," + // 3: video_url
                "\"SHARE_URL\" TEXT," + // 4: share_url
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"CATEGORY_ID\" TEXT," + // 6: category_id
                "\"CATEGORY_NAME\" TEXT," + // 7: category_name
                "\"VIDEO_TIME\" INTEGER," + // 8: video_time
                "\"VIEWS_COUNT\" INTEGER," + // 9: views_count
                "\"PLAYS_COUNT\" INTEGER," + // 10: plays_count
                "\"FAVOURITES_COUNT\" INTEGER," + // 11: favourites_count
                "\"COMMENTS_COUNT\" INTEGER," + // 12: comments_count
                "\"HAS_COLLECTION\" INTEGER," + // 13: has_collection
                "\"IS_FAVOURITE\" INTEGER," + // 14: is_favourite
                "\"IS_REPLAY\" INTEGER," + // 15: is_replay
                "\"LIVE_ID\" INTEGER," + // 16: live_id
                "\"USER_ID\" INTEGER);"); // 17: user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // A false ifExists makes execSQL throw if VIDEO does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Video entity) {
        // Null fields below are left unbound. Clearing the reused statement first makes them NULL
        // instead of keeping the last Video's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Indexes are ordinal plus one: id (0) binds at 1 and user_id (17) at 18. A null id
            // lets SQLite assign the key.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(3, cover_url);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(4, video_url);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(5, share_url);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(7, category_id);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(8, category_name);
        }
 
        Integer video_time = entity.getVideo_time();
        if (video_time != null) {
            // Integer counts and times widen to long without change.
            stmt.bindLong(9, video_time);
        }
 
        Integer views_count = entity.getViews_count();
        if (views_count != null) {
            stmt.bindLong(10, views_count);
        }
 
        Integer plays_count = entity.getPlays_count();
        if (plays_count != null) {
            stmt.bindLong(11, plays_count);
        }
 
        Integer favourites_count = entity.getFavourites_count();
        if (favourites_count != null) {
            stmt.bindLong(12, favourites_count);
        }
 
        Integer comments_count = entity.getComments_count();
        if (comments_count != null) {
            stmt.bindLong(13, comments_count);
        }
 
        Boolean has_collection = entity.getHas_collection();
        if (has_collection != null) {
            // Booleans become 1 or 0, since SQLite stores no boolean type; has_collection,
            // is_favourite and is_replay share this encoding.
            stmt.bindLong(14, has_collection ? 1L: 0L);
        }
 
        Boolean is_favourite = entity.getIs_favourite();
        if (is_favourite != null) {
            stmt.bindLong(15, is_favourite ? 1L: 0L);
        }
 
        Boolean is_replay = entity.getIs_replay();
        if (is_replay != null) {
            stmt.bindLong(16, is_replay ? 1L: 0L);
        }
 
        Long live_id = entity.getLive_id();
        if (live_id != null) {
            stmt.bindLong(17, live_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            // Writes the relation key that setDao_User copies from the chosen User.
            stmt.bindLong(18, user_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Video entity) {
        super.attachEntity(entity);
        // The base attach runs first; the session then lets this Video resolve its User lazily.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Reads eighteen columns starting at offset: at offset 0, id comes from column 0 and
        // user_id from 17; at offset 2, from columns 2 and 19. isNull guards each read because
        // primitive getters cannot yield null, and getShort != 0 turns any nonzero stored flag
        // into true.
        Video entity = new Video( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // video_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // share_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category_name
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // video_time
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // views_count
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // plays_count
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // favourites_count
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // comments_count
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // has_collection
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // is_favourite
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // is_replay
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // live_id
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // user_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Overwrites every field of an existing Video in place, writing null for NULL columns; the
        // cached User and its resolved key are not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideo_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShare_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideo_time(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setViews_count(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPlays_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFavourites_count(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setComments_count(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setHas_collection(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIs_favourite(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIs_replay(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLive_id(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setUser_id(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Video entity, long rowId) {
        // The rowId from the insert is the stored _id, so a Video inserted with a null id and
        // numbered 15 by SQLite then reports id 15.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Video entity) {
        // Gives null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // A fixed true; the base class treats Video objects as modifiable after creation.
        return true;
    }
    
}
