/*
 * Stores follower rows per master id (mastedId) and reads, pages and deletes them per master.
 * Insert saves the follower's user through the user wrapper, then links the user and writes the
 * follower with insert-or-replace.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class FollowerDaoWrapper {
    private FollowerDao mFollowerDao;

    public FollowerDaoWrapper(FollowerDao dao) {
        this.mFollowerDao = dao;
    }

    public void delete(long mastedId, long userId) {
        // unique returns null when no follower matches the pair, and then nothing is deleted.
        Follower follower = mFollowerDao.queryBuilder()
                .where(FollowerDao.Properties.MastedId.eq(mastedId), FollowerDao.Properties.UserId.eq(userId))
                .unique();
        if (follower != null) {
            mFollowerDao.delete(follower);
        }
    }

    public void insert(long masterId, Follower follower) {
        User httpUser = follower.getUser();
        DBManager.getUserDaoWrapper().insertOrUpdate(httpUser);


        follower.setMastedId(masterId);
        follower.setDao_user(httpUser);
        // insertOrReplace overwrites a row with the same key instead of failing, so inserting the
        // same follower again updates it.
        mFollowerDao.insertOrReplace(follower);
    }

    public void insert(long masterId, List<Follower> followerList) {
        for (Follower follower : followerList) {
            insert(masterId, follower);
        }
    }

    public List<Follower> queryByPage(long mastedId, int page) {
        // Pages are 0-based and ordered by descending id. Page 1 returns the next DEFAULT_LIMIT
        // followers after the first page of this master.
        int offset = page * DBManager.DEFAULT_LIMIT;
        return mFollowerDao.queryBuilder()
                .where(FollowerDao.Properties.MastedId.eq(mastedId))
                .limit(DBManager.DEFAULT_LIMIT)
                .offset(offset)
                .orderDesc(FollowerDao.Properties.Id)
                .list();
    }

    private List<Follower> queryAll(long mastedId) {
        return mFollowerDao.queryBuilder()
                .where(FollowerDao.Properties.MastedId.eq(mastedId))
                .list();
    }

    public void deleteById(long mastedId) {
        // Loads all followers of one master, then deletes them in a single transaction; a master
        // with no followers leaves the table untouched.
        List<Follower> list = queryAll(mastedId);
        if (list != null && !list.isEmpty()) {
            mFollowerDao.deleteInTx(list);
        }
    }

    public void deleteAll() {
        mFollowerDao.deleteAll();
    }
}
