/*
 * Links a user id to a video id and resolves the Video lazily. getDao_video loads it through the
 * DaoSession set by CollectionDao and keeps it until videoId no longer equals the key it was
 * loaded for. setDao_video updates the object, the videoId and the resolved key in one step.
 */
package com.solrorel.beauty.dao;

import com.solrorel.beauty.model.bean.JsonCollection;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "COLLECTION".
 */
public class Collection extends JsonCollection {

    private Long id;
    private Long user_id;
    private Long videoId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Video dao_video;
    /**
     * Holds the key that dao_video was loaded for; null forces a load on the next get.
     */
    private Long dao_video__resolvedKey;

    public Collection() {
    }

    public Collection(Long id, Long user_id, Long videoId) {
        this.id = id;
        this.user_id = user_id;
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

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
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
        // Example: with resolved key 3 and videoId 3, the cached video is returned without a
        // query. If setVideoId(4) runs, 3 no longer equals 4 and VideoDao loads again.
        if (dao_video__resolvedKey == null || !dao_video__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            Video dao_videoNew = targetDao.load(__key);
            // The load runs outside the lock; only storing the video together with its key is
            // synchronized, so setDao_video cannot interleave between the two writes.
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
            // Passing null clears videoId as well and leaves the resolved key null, so the next
            // get queries again.
            videoId = dao_video == null ? null : dao_video.getId();
            dao_video__resolvedKey = videoId;
        }
    }

}
