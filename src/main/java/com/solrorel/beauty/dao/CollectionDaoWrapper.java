/*
 * Stores the videos a user has collected, matched by user id and video id. Inserting a collection
 * first writes its video through the video wrapper, then links it and inserts the row. Reads
 * return one page of a user's collections, newest id first, DBManager.DEFAULT_LIMIT rows at a
 * time. Removal covers one video for a user, every row of a user, or the whole table.
 */
package com.solrorel.beauty.dao;

import com.orhanobut.logger.Logger;

import java.util.List;

public class CollectionDaoWrapper {
    private CollectionDao mCollectionDao;

    public CollectionDaoWrapper(CollectionDao dao) {
        super();
        mCollectionDao = dao;
    }

    public void delete(long userId, long videoId) {
        // unique() returns null when nothing matches and throws if more than one row matches the
        // user and video pair.
        Collection collection = mCollectionDao.queryBuilder()
                .where(CollectionDao.Properties.VideoId.eq(videoId),
                        CollectionDao.Properties.User_id.eq(userId))
                .unique();
        if (collection != null) {
            mCollectionDao.delete(collection);
        }
    }

    public void insert(Collection collection) {
        Video daoVideo = collection.getItem();
        // The video is saved through the video wrapper before the collection row that points to it
        // is inserted.
        DBManager.getVideoWrapper().insertOrUpdate(daoVideo);
        Logger.d(daoVideo.getDao_User().toString());
        collection.setDao_video(daoVideo);
        Logger.d("user " + daoVideo.getDao_User().toString());
        mCollectionDao.insert(collection);
    }

    public void insert(List<Collection> collectionList) {
        Logger.d("insert()");
        for (Collection collection : collectionList) {
            // No transaction is opened here, so if one insert fails, the collections already
            // inserted stay stored.
            insert(collection);
        }
    }

    public List<Collection> queryByPage(long userId, int page) {
        // The offset is page times DEFAULT_LIMIT, so page 0 is the newest page and page 2 skips
        // two full pages.
        int offset = page * DBManager.DEFAULT_LIMIT;
        return mCollectionDao.queryBuilder()
                .where(CollectionDao.Properties.User_id.eq(userId))
                .offset(offset)
                .limit(DBManager.DEFAULT_LIMIT)
                .orderDesc(CollectionDao.Properties.Id)
                .list();
    }

    private List<Collection> queryAll(long userId) {
        return mCollectionDao.queryBuilder()
                .where(CollectionDao.Properties.User_id.eq(userId))
                .list();
    }

    public void deleteAll() {
        mCollectionDao.deleteAll();
    }

    public void deleteById(long userId) {
        List<Collection> daoList = queryAll(userId);
        // Nothing is deleted when the user has no stored collections.
        if (daoList != null && !daoList.isEmpty()) {
            mCollectionDao.deleteInTx(daoList);
        }
    }


}
