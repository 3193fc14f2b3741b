/*
 * Holds one FOLLOWER row with nullable id, mastedId, userId and created_at fields, plus a to-one
 * link to the User whose key is userId. getDao_user loads that User through the session set by
 * FollowerDao and caches it with the key it was loaded for. A later change to userId therefore
 * makes the next call reload. setDao_user updates the cached user and userId together.
 */
package com.solrorel.beauty.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "FOLLOWER".
 */
public class Follower {

    private Long id;
    private Long mastedId;
    private Long userId;
    private String created_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private User dao_user;
    /**
     * The key the cached dao_user was loaded for; null means nothing counts as cached.
     */
    private Long dao_user__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    private User user;
    // KEEP FIELDS END

    public Follower() {
    }

    public Follower(Long id, Long mastedId, Long userId, String created_at) {
        this.id = id;
        this.mastedId = mastedId;
        this.userId = userId;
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

    public Long getMastedId() {
        return mastedId;
    }

    public void setMastedId(Long mastedId) {
        this.mastedId = mastedId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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
        // For example, after a load for userId 5, setUserId(7) makes 5 and 7 differ and the user
        // is reloaded. With userId null the stored key stays null, so each call queries again.
        if (dao_user__resolvedKey == null || !dao_user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User dao_userNew = targetDao.load(__key);
            // The cached user and its key are written together under the entity's lock, the same
            // lock setDao_user takes.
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
            userId = dao_user == null ? null : dao_user.getId();
            // Setting the resolved key to the new userId keeps getDao_user from reloading the user
            // just given, when that user is not null.
            dao_user__resolvedKey = userId;
        }
    }

    // KEEP METHODS - put your custom methods here
    public User getUser() {
        return user;
    }
    // KEEP METHODS END

}
