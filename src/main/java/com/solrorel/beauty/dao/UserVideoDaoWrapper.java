/*
 * Stores a user's videos. Each UserVideo has its user upserted and its null fields replaced by
 * empty strings, zeros or false. A matching Video is then upserted through VideoDaoWrapper, and
 * the UserVideo itself is inserted or replaced. Reads and deletes are scoped to one user id, and
 * reads are paged by descending id.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class UserVideoDaoWrapper {
    private UserVideoDao mUserVideoDao;

    public UserVideoDaoWrapper(UserVideoDao userVideoDao) {
        mUserVideoDao = userVideoDao;
    }

    public void insert(List<UserVideo> userVideoList) {
        for (UserVideo userVideo : userVideoList) {
            insert(userVideo);
        }
    }

    /**
     * Helper for the list overload. Defaulting runs before the copy to the Video, so each field
     * copied below reaches the Video already non-null.
     */
    private void insert(UserVideo userVideo) {
        User user = userVideo.getUser();
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        userVideo.setDao_User(user);

        Video video = new Video();
        video.setDao_User(user);
        if (userVideo.getId() != null) {
        }
        if (userVideo.getTitle() == null) {
            userVideo.setTitle("");
        }
        if (userVideo.getVideo_time() == null) {
            userVideo.setVideo_time(0);
        }
        if (userVideo.getVideo_url() == null) {
            userVideo.setVideo_url("");
        }
        if (userVideo.getViews_count() == null) {
            userVideo.setViews_count(0);
            video.setViews_count(0);
        }
        if (userVideo.getCategory_id() == null) {
            // Category id defaults to the string "0" here, whereas VideoDaoWrapper defaults a
            // missing category id to an empty string.
            userVideo.setCategory_id("0");
        }
        if (userVideo.getPlays_count() == null) {
            userVideo.setPlays_count(0);
        }
        if (userVideo.getShare_url() == null) {
            userVideo.setShare_url("");
        }
        if (userVideo.getCreated_at() == null) {
            userVideo.setCreated_at("");
        }
        if (userVideo.getCover_url() == null) {
            userVideo.setCover_url("");
        }
        if (userVideo.getComments_count() == null) {
            userVideo.setComments_count(0);
        }
        if (userVideo.getFavourites_count() == null) {
            userVideo.setFavourites_count(0);
        }
        if (userVideo.getDescription() == null) {
            userVideo.setDescription("");
        }
        if (userVideo.getLive_id() == null) {
            userVideo.setLive_id(0L);
        }
        if (userVideo.getIs_replay() == null) {
            userVideo.setIs_replay(false);
        }
        // Only some fields are copied. The rest of the Video stays null, which VideoDaoWrapper
        // turns into defaults on insert or leaves untouched on update.
        video.setId(userVideo.getId());
        video.setIs_replay(userVideo.getIs_replay());
        video.setLive_id(userVideo.getLive_id());
        video.setDescription(userVideo.getDescription());
        video.setFavourites_count(userVideo.getFavourites_count());
        video.setComments_count(userVideo.getComments_count());
        video.setCover_url(userVideo.getCover_url());
        video.setShare_url(userVideo.getShare_url());
        video.setVideo_time(userVideo.getVideo_time());
        video.setViews_count(userVideo.getViews_count());
        DBManager.getVideoWrapper().insertOrUpdate(video);
        // insertOrReplace lets the same user video be stored again, overwriting the earlier row
        // that has the same key.
        mUserVideoDao.insertOrReplace(userVideo);
    }

    public void deleteById(long userId) {
        // Loads every row for the user, then deletes them together in one transaction.
        List<UserVideo> videoList = queryAll(userId);
        if (videoList != null) {
            mUserVideoDao.deleteInTx(videoList);
        }
    }

    public void deleteAll() {
        mUserVideoDao.deleteAll();
    }

    public List<UserVideo> queryByPage(long userId, int page) {
        // Zero-based page: with a limit of 20, page 1 returns rows 21 to 40 of this user's videos,
        // highest id first.
        int offset = page * DBManager.DEFAULT_LIMIT;
        return mUserVideoDao.queryBuilder().where(UserVideoDao.Properties.User_id.eq(userId))
            .limit(DBManager.DEFAULT_LIMIT)
            .offset(offset)
            .orderDesc(UserVideoDao.Properties.Id).list();
    }

    private List<UserVideo> queryAll(long userId) {
        return mUserVideoDao.queryBuilder().where(UserVideoDao.Properties.User_id.eq(userId)).list();
    }
}
