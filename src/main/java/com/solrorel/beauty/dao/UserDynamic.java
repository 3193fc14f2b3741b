/*
 * Holds one row of the USER_DYNAMIC table as nullable wrapper-typed fields. UserDynamicDao fills
 * it either through the full constructor or through the setters, and writes it back through the
 * getters. When the DAO attaches an entity it hands over its DaoSession, and getDao_User uses that
 * session to load the User whose id equals user_id. The loaded User is cached together with the
 * key it was loaded for. setDao_User works the other way, copying the User's id into user_id so
 * the cache and the foreign key stay in step. The user field returned by getUser is not one of the
 * stored columns and is not touched by either relation method.
 */
package com.solrorel.beauty.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "USER_DYNAMIC".
 */
public class UserDynamic {

    /**
     * Primary key, mapped to the _id column. It may be null before insert, and
     * UserDynamicDao.updateKeyAfterInsert writes the new row id here.
     */
    private Long id;
    private String title;
    private Integer video_time;
    private String category_id;
    private String share_url;
    private String cover_url;
    private String description;
    private Integer favourites_count;
    private Integer comments_count;
    /**
     * The Boolean fields are stored by the DAO as INTEGER 1 or 0, while null stays SQL NULL and
     * reads back as null.
     */
    private Boolean has_collection;
    private Integer views_count;
    private Boolean is_favourite;
    private Integer plays_count;
    private Boolean is_replay;
    private Long live_id;
    /**
     * Foreign key to User. getDao_User loads by this value and reloads whenever it differs from
     * dao_User__resolvedKey.
     */
    private Long user_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached User, filled either by getDao_User's lookup or directly by setDao_User.
     */
    private User dao_User;
    /**
     * The user_id the cache was filled for. Null means nothing is cached, and that also holds
     * after loading with a null user_id, so with a null user_id each getDao_User call goes to the
     * DAO again.
     */
    private Long dao_User__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    private User user;
    // KEEP FIELDS END

    public UserDynamic() {
    }

    /**
     * Parameter order matches the column order that UserDynamicDao.readEntity passes positionally.
     * Several neighbours share a type, so a reordering would still compile but put values into the
     * wrong fields.
     */
    public UserDynamic(Long id, String title, Integer video_time, String category_id, String share_url, String cover_url, String description, Integer favourites_count, Integer comments_count, Boolean has_collection, Integer views_count, Boolean is_favourite, Integer plays_count, Boolean is_replay, Long live_id, Long user_id) {
        this.id = id;
        this.title = title;
        this.video_time = video_time;
        this.category_id = category_id;
        this.share_url = share_url;
        this.cover_url = cover_url;
        this.description = description;
        this.favourites_count = favourites_count;
        this.comments_count = comments_count;
        this.has_collection = has_collection;
        this.views_count = views_count;
        this.is_favourite = is_favourite;
        this.plays_count = plays_count;
        this.is_replay = is_replay;
        this.live_id = live_id;
        this.user_id = user_id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getVideo_time() {
        return video_time;
    }

    public void setVideo_time(Integer video_time) {
        this.video_time = video_time;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFavourites_count() {
        return favourites_count;
    }

    public void setFavourites_count(Integer favourites_count) {
        this.favourites_count = favourites_count;
    }

    public Integer getComments_count() {
        return comments_count;
    }

    public void setComments_count(Integer comments_count) {
        this.comments_count = comments_count;
    }

    public Boolean getHas_collection() {
        return has_collection;
    }

    public void setHas_collection(Boolean has_collection) {
        this.has_collection = has_collection;
    }

    public Integer getViews_count() {
        return views_count;
    }

    public void setViews_count(Integer views_count) {
        this.views_count = views_count;
    }

    public Boolean getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(Boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public Integer getPlays_count() {
        return plays_count;
    }

    public void setPlays_count(Integer plays_count) {
        this.plays_count = plays_count;
    }

    public Boolean getIs_replay() {
        return is_replay;
    }

    public void setIs_replay(Boolean is_replay) {
        this.is_replay = is_replay;
    }

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    /** To-one relationship, resolved on first access. */
    public User getDao_User() {
        // Reads user_id once so the staleness test, the load and the stored key all use the same
        // value.
        Long __key = this.user_id;
        // Example: with a cached key of 5 and user_id now 7, equals fails and User 7 is loaded.
        // With both at 5, the cached object is returned without a query.
        if (dao_User__resolvedKey == null || !dao_User__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Without a session from the DAO's attachEntity there is no way to reach UserDao,
                // so a detached entity cannot resolve the relation.
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User dao_UserNew = targetDao.load(__key);
            // The load runs outside the lock, and only the result and its key are assigned
            // together, under the same lock setDao_User takes.
            synchronized (this) {
                dao_User = dao_UserNew;
                dao_User__resolvedKey = __key;
            }
        }
        return dao_User;
    }

    public void setDao_User(User dao_User) {
        synchronized (this) {
            this.dao_User = dao_User;
            // A null User clears the foreign key too. Otherwise user_id takes the User's id, which
            // may itself be null for a User not yet inserted.
            user_id = dao_User == null ? null : dao_User.getId();
            // Marking this key as resolved keeps the next getDao_User from reloading and replacing
            // the object just set, provided the id is not null.
            dao_User__resolvedKey = user_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public User getUser() {
        return user;
    }
    // KEEP METHODS END

}
