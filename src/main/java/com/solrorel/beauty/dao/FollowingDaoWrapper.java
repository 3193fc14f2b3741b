/*
 * Keeps the local table of follow rows, each tying an owner id (MastedId) to a followed user
 * (UserId) and to a joined User record. Inserts save that User through DBManager's shared user
 * wrapper before storing the row, so a row is linked to a user that is already saved. Reads page
 * through one owner's rows with the highest Id first. Deletes work on a single row, an
 * owner-and-target pair, all rows of one owner, or the whole table.
 */
package com.solrorel.beauty.dao;

import java.util.Collections;
import java.util.List;

public class FollowingDaoWrapper {

    private FollowingDao mFollowingDao;

    public FollowingDaoWrapper(FollowingDao followingDao){
        mFollowingDao = followingDao;
    }

    public void delete(Following following) {
        mFollowingDao.delete(following);
    }

    /**
     * Looks up the single row whose owner is userId and whose followed user is followingId;
     * nothing happens when no row matches.
     */
    public void delete(long userId,long followingId) {
        Following following = mFollowingDao.queryBuilder()
                .where(FollowingDao.Properties.MastedId.eq(userId),
                        FollowingDao.Properties.UserId.eq(followingId))
                .build()
                .unique();
        if(following != null){
            mFollowingDao.delete(following);
        }
    }

    /**
     * Removes every row owned by userId in one transaction; the User records those rows point at
     * are not deleted.
     */
    public void deleteById(long userId) {
        List<Following> followingList = queryAll(userId);
        if(followingList != null && !followingList.isEmpty()){
            mFollowingDao.deleteInTx(followingList);
        }
    }

    public void deleteAll() {
        mFollowingDao.deleteAll();
    }

    /**
     * Each row goes through the single-row insert one at a time, with no shared transaction.
     */
    public void insert(long userId, List<Following> followingList) {
        for(Following following : followingList){
            insert(userId,following);
        }
    }

    /**
     * Changes the follow flag on the joined User through the found row and saves that user, then
     * writes the row back; a missing row is ignored.
     */
    public void update(long userId,long followingId,boolean following){
        Following dbFollowing = mFollowingDao.queryBuilder()
                .where(FollowingDao.Properties.MastedId.eq(userId),
                        FollowingDao.Properties.UserId.eq(followingId))
                .unique();
        if(dbFollowing != null){
            dbFollowing.getDao_user().setFollowing(following);
            DBManager.getUserDaoWrapper().insertOrUpdate(dbFollowing.getDao_user());
            mFollowingDao.update(dbFollowing);
        }
    }

    public void insert(long userId,Following following) {
        User user = following.getUser();
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        // Whatever owner id the row carried before is replaced by userId.
        following.setMastedId(userId);
        following.setDao_user(user);
        mFollowingDao.insert(following);
    }

    public List<Following> queryByPage(long userId, int pageNum) {
        // A negative page returns an empty list without querying.
        if(pageNum<0){
            return Collections.emptyList();
        }
        final int PAGE_COUNT = 20;
        // With 20 rows a page, pageNum 2 gives offset 40, that is rows 41 to 60 counted from the
        // highest Id.
        int offset = pageNum * PAGE_COUNT;
        return mFollowingDao.queryBuilder()
                .where(FollowingDao.Properties.MastedId.eq(userId))
                .limit(PAGE_COUNT)
                .offset(offset)
                .orderDesc(FollowingDao.Properties.Id).list();

    }

    private List<Following> queryAll(long userId){
        return mFollowingDao.queryBuilder()
                .where(FollowingDao.Properties.MastedId.eq(userId))
                .orderDesc(FollowingDao.Properties.Id)
                .build()
                .list();
    }
}
