/*
 * Holds one row of the PRISE_MESSAGE table: its own id, the userId and videoId foreign keys, and a
 * created_at text. getDao_user and getDao_item lazily load the User and Video those keys point to,
 * using the DaoSession that PriseMessageDao attaches, and cache each result together with the key
 * it was loaded for. The setters for those relations write the related object's id back into the
 * foreign key, which keeps the key and the cached object in step. An object with no session throws
 * when a relation has to be loaded.
 */
package com.solrorel.beauty.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "PRISE_MESSAGE".
 */
public class PriseMessage {

    private Long id;
    private Long userId;
    private Long videoId;
    private String created_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private User dao_user;
    /**
     * Key that dao_user was loaded or set for; every read compares it with userId to decide
     * whether the cache is stale.
     */
    private Long dao_user__resolvedKey;

    private Video dao_item;
    private Long dao_item__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    private User user;
    private Video item;
    // KEEP FIELDS END

    public PriseMessage() {
    }

    /**
     * Arguments come in the same column order that PriseMessageDao.readEntity passes. No session
     * is set here, so relation getters cannot load until the DAO attaches one.
     */
    public PriseMessage(Long id, Long userId, Long videoId, String created_at) {
        this.id = id;
        this.userId = userId;
        this.videoId = videoId;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /** To-one relationship, resolved on first access. */
    public User getDao_user() {
        Long __key = this.userId;
        // Reloads when nothing is cached or userId has changed, e.g. cached for 5 with userId now
        // 7 leads to load(7). A null userId leaves the cached key null, so each call loads again.
        if (dao_user__resolvedKey == null || !dao_user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User dao_userNew = targetDao.load(__key);
            // The load runs outside the lock; only the object and its key are swapped together, so
            // another thread never sees one without the other.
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
            // Takes the key from the given user, so the next getDao_user returns this object
            // without a load; passing null clears userId.
            userId = dao_user == null ? null : dao_user.getId();
            dao_user__resolvedKey = userId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Video getDao_item() {
        Long __key = this.videoId;
        if (dao_item__resolvedKey == null || !dao_item__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            Video dao_itemNew = targetDao.load(__key);
            synchronized (this) {
                dao_item = dao_itemNew;
                dao_item__resolvedKey = __key;
            }
        }
        return dao_item;
    }

    public void setDao_item(Video dao_item) {
        synchronized (this) {
            this.dao_item = dao_item;
            videoId = dao_item == null ? null : dao_item.getId();
            // As in setDao_user: videoId and the cached key both take the video's id, e.g. a Video
            // with id 9 sets both to 9.
            dao_item__resolvedKey = videoId;
        }
    }

    // KEEP METHODS - put your custom methods here
    public User getUser() {
        // Returns the separate user field, not the lazily loaded dao_user; no code here links the
        // two.
        return user;
    }

    public Video getItem() {
        return item;
    }
    // KEEP METHODS END

}
