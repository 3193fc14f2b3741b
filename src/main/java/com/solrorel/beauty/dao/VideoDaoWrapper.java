/*
 * Upserts Video rows by id. insertOrUpdate looks the id up and either inserts a new row, filling
 * each null field with an empty string, zero or false, or merges into the stored row, copying only
 * the incoming fields that are set. Both paths also save the video's user through the user
 * wrapper. User videos and dynamics route their videos through here, so these defaulting and merge
 * rules apply to them too.
 */
package com.solrorel.beauty.dao;

import android.text.TextUtils;

import java.util.List;

public class VideoDaoWrapper {
    private VideoDao mVideoDao;

    public VideoDaoWrapper(VideoDao videoDao) {
        mVideoDao = videoDao;
    }

    private void insert(Video video) {
        // A video without a user is tied to a placeholder User with id 0, so the inserted row
        // still gets a user reference.
        User user;
        if (video.getUser() != null) {
            user = video.getUser();
        } else {
            user = new User();
            user.setId(0L);
        }
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        // The user is re-read after the upsert, so the video links to the stored row rather than
        // the caller's object.
        User dbUser = DBManager.getUserDaoWrapper().getById(user.getId());
        video.setDao_User(dbUser);
        // TextUtils.isEmpty treats null and "" alike, so an empty title is rewritten to "". The
        // other fields are defaulted only when null.
        if (TextUtils.isEmpty(video.getTitle())) {
            video.setTitle("");
        }
        if (video.getFavourites_count() == null) {
            video.setFavourites_count(0);
        }
        if (video.getViews_count() == null) {
            video.setViews_count(0);
        }

        if (video.getPlays_count() == null) {
            video.setPlays_count(0);
        }

        if (video.getComments_count() == null) {
            video.setComments_count(0);
        }
        if (video.getHas_collection() == null) {
            video.setHas_collection(false);
        }
        if (video.getIs_favourite() == null) {
            video.setIs_favourite(false);
        }
        if (video.getCategory_id() == null) {
            video.setCategory_id("");
        }
        if (video.getCategory_name() == null) {
            video.setCategory_name("");
        }
        if (video.getCover_url() == null) {
            video.setCover_url("");
        }
        if (video.getDescription() == null) {
            video.setDescription("");
        }
        if (video.getShare_url() == null) {
            video.setShare_url("");
        }
        if (video.getVideo_time() == null) {
            video.setVideo_time(0);
        }
        if (video.getVideo_url() == null) {
            video.setVideo_url("");
        }
        if (video.getLive_id() == null) {
            video.setLive_id(0L);
        }
        if (video.getIs_replay() == null) {
            video.setIs_replay(false);
        }
        // Plain insert, reached only after insertOrUpdate found no row with this id.
        mVideoDao.insert(video);
    }

    /**
     * Partial merge into the stored row: a null field, or an empty title, in the incoming video
     * leaves the stored value as it was. For example, an update carrying only views_count 12
     * changes just that column.
     */
    private void update(Video dbVideo, Video video) {
        // A new user is attached to both objects and saved only when one is supplied. Otherwise
        // the stored user link is kept.
        if (video.getUser() != null) {
            video.setDao_User(video.getUser());
            dbVideo.setDao_User(video.getUser());
            DBManager.getUserDaoWrapper().insertOrUpdate(video.getUser());
        }
        if (!TextUtils.isEmpty(video.getTitle())) {
            dbVideo.setTitle(video.getTitle());
        }
        if (video.getFavourites_count() != null) {
            dbVideo.setFavourites_count(video.getFavourites_count());
        }
        if (video.getViews_count() != null) {
            dbVideo.setViews_count(video.getViews_count());
        }

        if (video.getPlays_count() != null) {
            dbVideo.setPlays_count(video.getPlays_count());
        }

        if (video.getComments_count() != null) {
            dbVideo.setComments_count(video.getComments_count());
        }
        if (video.getHas_collection() != null) {
            dbVideo.setHas_collection(video.getHas_collection());
        }
        if (video.getIs_favourite() != null) {
            dbVideo.setIs_favourite(video.getIs_favourite());
        }
        if (video.getCategory_id() != null) {
            dbVideo.setCategory_id(video.getCategory_id());
        }
        if (video.getCategory_name() != null) {
            dbVideo.setCategory_name(video.getCategory_name());
        }
        if (video.getCover_url() != null) {
            dbVideo.setCover_url(video.getCover_url());
        }
        if (video.getDescription() != null) {
            dbVideo.setDescription(video.getDescription());
        }
        if (video.getShare_url() != null) {
            dbVideo.setShare_url(video.getShare_url());
        }
        if (video.getVideo_time() != null) {
            dbVideo.setVideo_time(video.getVideo_time());
        }
        if (video.getVideo_url() != null) {
            dbVideo.setVideo_url(video.getVideo_url());
        }

        if (video.getLive_id() != null) {
            dbVideo.setLive_id(video.getLive_id());
        }
        if (video.getIs_replay() != null) {
            dbVideo.setIs_replay(video.getIs_replay());
        }
        mVideoDao.update(dbVideo);
    }

    public void insertOrUpdate(Video video) {
        // Existence is decided by id alone, so a video whose id is already stored always takes the
        // merge path, even if its other fields differ.
        Video dbVideo = getById(video.getId());
        if (dbVideo != null) {
            update(dbVideo, video);
        } else {
            insert(video);
        }
    }

    public void insertOrUpdate(List<Video> videoList) {
        for (Video video : videoList) {
            insertOrUpdate(video);
        }
    }

    public Video getById(long videoId) {
        // unique() yields null when no row matches, which insertOrUpdate reads as "not stored
        // yet".
        return mVideoDao.queryBuilder().where(VideoDao.Properties.Id.eq(videoId)).unique();
    }

    public void deleteById(long videoId) {
        mVideoDao.deleteByKey(videoId);
    }

    public void deleteAll() {
        mVideoDao.deleteAll();
    }
}
