/*
 * Maps User objects to and from the USER SQLite table for greenDAO's AbstractDao;
 * PriseMessage.getDao_user reaches this DAO through the session to load a user by id. After the
 * _id key, the twenty columns fall into three groups: ten Integer fields stored as INTEGER, five
 * Boolean flags stored as INTEGER 1 or 0, and four Strings stored as TEXT. bindValues writes each
 * field at its property ordinal + 1, and the readEntity methods read it at offset + ordinal, so
 * all three must follow the Properties order. Null fields are stored as NULL, and NULL columns
 * read back as null.
 */
package com.solrorel.beauty.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 19 without gaps. A new property must take the next ordinal and
         * the matching positions in createTable, bindValues and both readEntity methods, or the
         * columns shift.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * sex is a plain Integer with no range check here; whatever number the entity holds is
         * stored.
         */
        public final static Property Sex = new Property(1, Integer.class, "sex", false, "SEX");
        public final static Property Followers_count = new Property(2, Integer.class, "followers_count", false, "FOLLOWERS_COUNT");
        public final static Property Following_count = new Property(3, Integer.class, "following_count", false, "FOLLOWING_COUNT");
        public final static Property Collect_item_count = new Property(4, Integer.class, "collect_item_count", false, "COLLECT_ITEM_COUNT");
        public final static Property Items_count = new Property(5, Integer.class, "items_count", false, "ITEMS_COUNT");
        public final static Property Total_liked_count = new Property(6, Integer.class, "total_liked_count", false, "TOTAL_LIKED_COUNT");
        public final static Property Unread_liked_count = new Property(7, Integer.class, "unread_liked_count", false, "UNREAD_LIKED_COUNT");
        public final static Property Unread_follower_count = new Property(8, Integer.class, "unread_follower_count", false, "UNREAD_FOLLOWER_COUNT");
        public final static Property Unread_comment_count = new Property(9, Integer.class, "unread_comment_count", false, "UNREAD_COMMENT_COUNT");
        public final static Property Unread_sys_message_count = new Property(10, Integer.class, "unread_sys_message_count", false, "UNREAD_SYS_MESSAGE_COUNT");
        /**
         * The Boolean flags start at ordinal 11, right after the ten integer fields.
         */
        public final static Property Is_talent = new Property(11, Boolean.class, "is_talent", false, "IS_TALENT");
        public final static Property Bind_wechat = new Property(12, Boolean.class, "bind_wechat", false, "BIND_WECHAT");
        public final static Property Bind_weibo = new Property(13, Boolean.class, "bind_weibo", false, "BIND_WEIBO");
        public final static Property Following = new Property(14, Boolean.class, "following", false, "FOLLOWING");
        public final static Property Follower = new Property(15, Boolean.class, "follower", false, "FOLLOWER");
        /**
         * Strings occupy ordinals 16 to 19, the last four columns.
         */
        public final static Property Name = new Property(16, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(17, String.class, "avatar", false, "AVATAR");
        public final static Property Created_at = new Property(18, String.class, "created_at", false, "CREATED_AT");
        public final static Property Talent_description = new Property(19, String.class, "talent_description", false, "TALENT_DESCRIPTION");
    };

    /**
     * Keeps no session of its own and does not override attachEntity, so loaded User objects
     * receive no DaoSession.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid. The other nineteen columns have no NOT
        // NULL or default, so any of them may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEX\" INTEGER," + // 1: sex
                "\"FOLLOWERS_COUNT\" INTEGER," + // 2: followers_count
                "\"FOLLOWING_COUNT\" INTEGER," + // 3: following_count
                "\"COLLECT_ITEM_COUNT\" INTEGER," + // 4: collect_item_count
                "\"ITEMS_COUNT\" INTEGER," + // 5: items_count
                "\"TOTAL_LIKED_COUNT\" INTEGER," + // 6: total_liked_count
                "\"UNREAD_LIKED_COUNT\" INTEGER," + // 7: unread_liked_count
                "\"UNREAD_FOLLOWER_COUNT\" INTEGER," + // 8: unread_follower_count
                "\"UNREAD_COMMENT_COUNT\" INTEGER," + // 9: unread_comment_count
                "\"UNREAD_SYS_MESSAGE_COUNT\" INTEGER," + // 10: unread_sys_message_count
                "\"IS_TALENT\" INTEGER," + // 11: is_talent
                "\"BIND_WECHAT\" INTEGER," + // 12: bind_wechat
                "\"BIND_WEIBO\" INTEGER," + // 13: bind_weibo
                "\"FOLLOWING\" INTEGER," + // 14: following
                "\"FOLLOWER\" INTEGER," + // 15: follower
                "\"NAME\" TEXT," + // 16: name
                "\"AVATAR\" TEXT," + // 17: avatar
                "\"CREATED_AT\" TEXT," + // 18: created_at
                "\"TALENT_DESCRIPTION\" TEXT);"); // 19: talent_description
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if USER does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clears all twenty parameters, so any field left null below is bound as NULL and not as
        // the matching field of the previous User.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // The id is bound only when set; leaving it null lets SQLite pick the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // Integer fields are widened to long for bindLong, e.g. sex at ordinal 1 binds at
            // index 2.
            stmt.bindLong(2, sex);
        }
 
        Integer followers_count = entity.getFollowers_count();
        if (followers_count != null) {
            stmt.bindLong(3, followers_count);
        }
 
        Integer following_count = entity.getFollowing_count();
        if (following_count != null) {
            stmt.bindLong(4, following_count);
        }
 
        Integer collect_item_count = entity.getCollect_item_count();
        if (collect_item_count != null) {
            stmt.bindLong(5, collect_item_count);
        }
 
        Integer items_count = entity.getItems_count();
        if (items_count != null) {
            stmt.bindLong(6, items_count);
        }
 
        Integer total_liked_count = entity.getTotal_liked_count();
        if (total_liked_count != null) {
            // total_liked_count and the unread counts below are stored the same way: the Integer
            // value widened to long, or NULL.
            stmt.bindLong(7, total_liked_count);
        }
 
        Integer unread_liked_count = entity.getUnread_liked_count();
        if (unread_liked_count != null) {
            stmt.bindLong(8, unread_liked_count);
        }
 
        Integer unread_follower_count = entity.getUnread_follower_count();
        if (unread_follower_count != null) {
            stmt.bindLong(9, unread_follower_count);
        }
 
        Integer unread_comment_count = entity.getUnread_comment_count();
        if (unread_comment_count != null) {
            stmt.bindLong(10, unread_comment_count);
        }
 
        Integer unread_sys_message_count = entity.getUnread_sys_message_count();
        if (unread_sys_message_count != null) {
            stmt.bindLong(11, unread_sys_message_count);
        }
 
        Boolean is_talent = entity.getIs_talent();
        if (is_talent != null) {
            // Flags become 1 or 0, e.g. is_talent set to false binds 0 at index 12, while a null
            // flag binds nothing and stays NULL.
            stmt.bindLong(12, is_talent ? 1L: 0L);
        }
 
        Boolean bind_wechat = entity.getBind_wechat();
        if (bind_wechat != null) {
            stmt.bindLong(13, bind_wechat ? 1L: 0L);
        }
 
        Boolean bind_weibo = entity.getBind_weibo();
        if (bind_weibo != null) {
            // bind_weibo at ordinal 13 binds at index 14; the five flags use parameters 12 to 16.
            stmt.bindLong(14, bind_weibo ? 1L: 0L);
        }
 
        Boolean following = entity.getFollowing();
        if (following != null) {
            stmt.bindLong(15, following ? 1L: 0L);
        }
 
        Boolean follower = entity.getFollower();
        if (follower != null) {
            stmt.bindLong(16, follower ? 1L: 0L);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Text fields bind with bindString at ordinal + 1, so name (ordinal 16) goes to index
            // 17 and talent_description to index 20.
            stmt.bindString(17, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(18, avatar);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            // created_at is stored as the given text; no date handling happens here.
            stmt.bindString(19, created_at);
        }
 
        String talent_description = entity.getTalent_description();
        if (talent_description != null) {
            stmt.bindString(20, talent_description);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read to get the key; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a User through its twenty-argument constructor, whose parameter order must match
        // the column order. isNull is checked first on every column, so NULL maps to null rather
        // than a number, and flags read with getShort count any nonzero value as true. With offset
        // 5, name is read from column 21.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sex
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // followers_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // following_count
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // collect_item_count
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // items_count
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // total_liked_count
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unread_liked_count
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // unread_follower_count
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // unread_comment_count
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // unread_sys_message_count
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // is_talent
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // bind_wechat
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // bind_weibo
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // following
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // follower
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // avatar
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // created_at
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // talent_description
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing User in place, id included, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Integer fields come back through getInt, mirroring the widened bindLong writes in
        // bindValues.
        entity.setSex(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFollowers_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFollowing_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCollect_item_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItems_count(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTotal_liked_count(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUnread_liked_count(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUnread_follower_count(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUnread_comment_count(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUnread_sys_message_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // This applies the flag rule of bindValues in reverse: 0 reads as false, any other number
        // as true, and NULL as null.
        entity.setIs_talent(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setBind_wechat(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setBind_weibo(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setFollowing(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setFollower(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        // The four text columns at offset + 16 to offset + 19 are read with getString.
        entity.setName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAvatar(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreated_at(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTalent_description(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // The insert's row id becomes the User's id, e.g. a User inserted with a null id that gets
        // row 3 afterwards returns 3 from getId().
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null User yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true for every User; readEntity(cursor, entity, offset) and updateKeyAfterInsert
        // both change an existing object through its setters.
        return true;
    }
    
}
