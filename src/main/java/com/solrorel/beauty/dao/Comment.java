/*
 * Holds one COMMENT row as a mutable bean. CommentDao fills its six persisted fields from a
 * cursor, or callers set them directly. user_id is also the foreign key of a lazily loaded User.
 * Once CommentDao attaches a DaoSession, getDao_user fetches that User through the session's
 * UserDao and caches it together with the key it was loaded for. setDao_user writes the object,
 * user_id and the cached key in one step.
 */
package com.solrorel.beauty.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "COMMENT".
 */
public class Comment {

    private Long id;
    private Long item_id;
    private Long user_id;
    private String description;
    private String reply_description;
    private String created_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private User dao_user;
    /**
     * Key the cached dao_user belongs to. It stays null until a user is loaded or set, and a
     * mismatch with user_id makes the next getDao_user load again.
     */
    private Long dao_user__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    private User user;
    private String errmsg;
    // KEEP FIELDS END

    public Comment() {
    }

    public Comment(Long id, Long item_id, Long user_id, String description, String reply_description, String created_at) {
        this.id = id;
        this.item_id = item_id;
        this.user_id = user_id;
        this.description = description;
        this.reply_description = reply_description;
        this.created_at = created_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItem_id() {
        return item_id;
    }

    public void setItem_id(Long item_id) {
        this.item_id = item_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReply_description() {
        return reply_description;
    }

    public void setReply_description(String reply_description) {
        this.reply_description = reply_description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /** To-one relationship, resolved on first access. */
    public User getDao_user() {
        // The current foreign key is compared with the cached one. If user 5 was resolved and
        // setUser_id(7) is then called, the next call sees 5 ≠ 7 and loads user 7. A null user_id
        // leaves the resolved key null, so the lookup repeats on every call.
        Long __key = this.user_id;
        if (dao_user__resolvedKey == null || !dao_user__resolvedKey.equals(__key)) {
            // Only entities attached by CommentDao carry a session. One built with a constructor
            // and never inserted or loaded fails here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User dao_userNew = targetDao.load(__key);
            // The load runs outside the lock. Only the paired write is synchronized, so no thread
            // sees a user matched with a different key.
            synchronized (this) {
                dao_user = dao_userNew;
                dao_user__resolvedKey = __key;
            }
        }
        return dao_user;
    }

    public void setDao_user(User dao_user) {
        synchronized (this) {
            this.dao_user = dao_user;
            // Keeps the foreign key in step with the object and marks it resolved, so the next
            // getDao_user returns it without a query. A null user clears user_id.
            user_id = dao_user == null ? null : dao_user.getId();
            dao_user__resolvedKey = user_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public User getUser() {
        return user;
    }

    public String getErrmsg() {
        return errmsg;
    }
    // KEEP METHODS END

}
