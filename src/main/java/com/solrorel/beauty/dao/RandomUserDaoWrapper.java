/*
 * Stores user entries in two places: each entry is first merged into the shared User table, then
 * inserted or updated in its own table by id. Existing rows are changed field by field rather than
 * replaced, so later partial entries keep earlier values. Reads return 20 entries a page, highest
 * Id first.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class RandomUserDaoWrapper {

    private RandomUserDao mRandomUserDao;

    public RandomUserDaoWrapper(RandomUserDao randomUserDao) {
        mRandomUserDao = randomUserDao;
    }

    /**
     * The matching User is saved first; a null field in randomUser leaves the stored user value as
     * it is.
     */
    public void insertOrUpdate(RandomUser randomUser) {
        User user = new User();
        user.setId(randomUser.getId());
        user.setName(randomUser.getName());
        user.setIs_talent(randomUser.getIs_talent());
        user.setFollowing(randomUser.getFollowing());
        user.setAvatar(randomUser.getAvatar());
        user.setTalent_description(randomUser.getTalent_description());
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        RandomUser dbUser = mRandomUserDao.queryBuilder()
                .where(RandomUserDao.Properties.Id.eq(randomUser.getId()))
                .unique();
        if (dbUser != null) {
            update(dbUser, randomUser);
        } else {
            // A new entry is inserted whole, with any null fields as they are.
            mRandomUserDao.insert(randomUser);
        }
    }

    /**
     * Each entry is handled separately, with no shared transaction.
     */
    public void insertOrUpdate(List<RandomUser> randomUserList) {
        for (RandomUser randomUser : randomUserList) {
            insertOrUpdate(randomUser);
        }
    }

    /**
     * Copies only the description, following flag, avatar and talent flag; name and talent_id in
     * the stored row keep the values from the first insert.
     */
    private void update(RandomUser dbUser, RandomUser randomUser) {
        if (randomUser.getTalent_description() != null) {
            dbUser.setTalent_description(randomUser.getTalent_description());
        }
        if (randomUser.getFollowing() != null)
            dbUser.setFollowing(randomUser.getFollowing());

        if (randomUser.getAvatar() != null) {
            dbUser.setAvatar(randomUser.getAvatar());
        }

        if (randomUser.getIs_talent() != null) {
            dbUser.setIs_talent(randomUser.getIs_talent());
        }
        mRandomUserDao.update(dbUser);
    }

    public List<RandomUser> queryByPage(int pageNum) {
        final int PAGE_COUNT = 20;
        // pageNum 2 gives offset 40, which is rows 41 to 60 in descending Id.
        int offset = pageNum * PAGE_COUNT;
        return mRandomUserDao
                .queryBuilder()
                .offset(offset)
                .limit(PAGE_COUNT)
                .orderDesc(RandomUserDao.Properties.Id)
                .list();
    }

    public void deleteAll() {
        mRandomUserDao.deleteAll();
    }
}
