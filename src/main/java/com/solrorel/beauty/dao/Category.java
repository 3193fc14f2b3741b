/*
 * Stores a category id against a video id and resolves that video lazily. getDao_video loads the
 * Video through the attached DaoSession the first time and then reuses it until videoId changes.
 * setDao_video sets the object and the foreign key together, so the next get does not reload.
 */
package com.solrorel.beauty.dao;

import com.solrorel.beauty.model.bean.JsonCategory;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "CATEGORY".
 */
public class Category extends JsonCategory {

    private Long id;
    private Integer category_id;
    private Long videoId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Video dao_video;
    /**
     * Holds the videoId that dao_video was loaded for; null means nothing has been resolved yet.
     */
    private Long dao_video__resolvedKey;

    public Category() {
    }

    public Category(Long id, Integer category_id, Long videoId) {
        this.id = id;
        this.category_id = category_id;
        this.videoId = videoId;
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

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    /** To-one relationship, resolved on first access. */
    public Video getDao_video() {
        Long __key = this.videoId;
        // Example: with videoId 5 and nothing resolved, the video is loaded and 5 is recorded.
        // After setVideoId(7) the keys differ, so the next call loads again.
        if (dao_video__resolvedKey == null || !dao_video__resolvedKey.equals(__key)) {
            // The session comes from CategoryDao.attachEntity; an entity made with new and never
            // attached throws here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            Video dao_videoNew = targetDao.load(__key);
            synchronized (this) {
                dao_video = dao_videoNew;
                dao_video__resolvedKey = __key;
            }
        }
        return dao_video;
    }

    public void setDao_video(Video dao_video) {
        synchronized (this) {
            this.dao_video = dao_video;
            // Taking the key from the video keeps videoId consistent with it, and recording the
            // same key as resolved stops the next get from querying.
            videoId = dao_video == null ? null : dao_video.getId();
            dao_video__resolvedKey = videoId;
        }
    }

}
