/*
 * Persists a list of user dynamics. For each dynamic it first upserts the dynamic's user, then
 * upserts a Video built from the dynamic's fields through the shared video wrapper, and finally
 * inserts the dynamic itself linked to that user. Pages are read back with the highest id first.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class UserDynamicWrapper {
    private UserDynamicDao mUserDynamicDao;

    public UserDynamicWrapper(UserDynamicDao userDynamicDao) {
        mUserDynamicDao = userDynamicDao;
    }

    public void insert(List<UserDynamic> dynamicList) {
        for (UserDynamic dynamic : dynamicList) {
            // The user is saved before the video and the dynamic, so both of those rows can
            // reference a stored user row.
            User user = dynamic.getUser();
            DBManager.getUserDaoWrapper().insertOrUpdate(user);

            Video video = new Video();
            video.setId(dynamic.getId());
            video.setTitle(dynamic.getTitle());
            video.setVideo_time(dynamic.getVideo_time());
            video.setCategory_id(dynamic.getCategory_id());
            video.setShare_url(dynamic.getShare_url());
            video.setCover_url(dynamic.getCover_url());
            video.setDescription(dynamic.getDescription());
            video.setFavourites_count(dynamic.getFavourites_count());
            video.setComments_count(dynamic.getComments_count());
            video.setHas_collection(dynamic.getHas_collection());
            video.setViews_count(dynamic.getViews_count());
            video.setIs_favourite(dynamic.getIs_favourite());
            video.setPlays_count(dynamic.getPlays_count());
            // A null here is left unset, so VideoDaoWrapper either fills its default on insert or
            // keeps the stored value on update.
            if (dynamic.getIs_replay() != null) {
                video.setIs_replay(dynamic.getIs_replay());
            }
            if (dynamic.getLive_id() != null) {
                video.setLive_id(dynamic.getLive_id());
            }
            video.setDao_User(user);
            DBManager.getVideoWrapper().insertOrUpdate(video);
            dynamic.setDao_User(user);
            mUserDynamicDao.insert(dynamic);
        }
    }

    public List<UserDynamic> queryByPage(int page) {
        // Page is zero-based: with a limit of 20, page 2 skips 40 rows and returns the next 20 in
        // descending id order.
        int offset = page * DBManager.DEFAULT_LIMIT;
        return mUserDynamicDao.queryBuilder().offset(offset).limit(DBManager.DEFAULT_LIMIT).orderDesc(UserDynamicDao.Properties.Id).list();
    }

    public void deleteAll() {
        mUserDynamicDao.deleteAll();
    }
}
