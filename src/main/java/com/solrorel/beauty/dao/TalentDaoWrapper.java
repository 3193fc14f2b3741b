/*
 * Caches talent entries by id and keeps the matching User record in step when an entry changes.
 * New ids are inserted as given, without touching the User table. Known ids are merged field by
 * field into both tables. Pages hold 20 entries ordered by talent_id, highest first.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class TalentDaoWrapper {

    private TalentDao mTalentDao;

    public TalentDaoWrapper(TalentDao talentDao) {
        mTalentDao = talentDao;
    }


    public void insertOrUpdate(List<Talent> talentList) {
        for (Talent talent : talentList) {
            insertOrUpdate(talent);
        }
    }

    public void insertOrUpdate(Talent talent) {
        Talent dbTalent = queryById(talent.getId());
        if (dbTalent != null) {
            update(dbTalent, talent);
        } else {
            insert(talent);
        }
    }

    public void deleteAll() {
        mTalentDao.deleteAll();
    }

    public List<Talent> queryByPage(int pageNum) {
        final int PAGE_COUNT = 20;
        int offset = pageNum * PAGE_COUNT;
        // Ordering uses talent_id rather than Id, so pageNum 1 skips the 20 entries with the
        // highest talent_id values.
        return mTalentDao.queryBuilder()
                .limit(PAGE_COUNT)
                .offset(offset)
                .orderDesc(TalentDao.Properties.Talent_id)
                .list();

    }

    private void update(Talent dbTalent, Talent talent) {
        // Starts from a User that carries only the id, so UserDaoWrapper's merge changes just the
        // fields set below; if no User with that id exists yet, its insert fills the rest with
        // defaults.
        User user = new User();
        user.setId(talent.getId());
        // Each field is copied only when it is non-null, to the stored talent and the User alike.
        if (talent.getFollowing() != null) {
            dbTalent.setFollowing(talent.getFollowing());
            user.setFollowing(talent.getFollowing());
        }
        if (talent.getName() != null) {
            dbTalent.setName(talent.getName());
            user.setName(talent.getName());
        }
        if (talent.getAvatar() != null) {
            dbTalent.setAvatar(talent.getAvatar());
            user.setAvatar(talent.getAvatar());
        }
        if (talent.getIs_talent() != null) {
            dbTalent.setIs_talent(talent.getIs_talent());
            user.setIs_talent(talent.getIs_talent());
        }
        if (talent.getTalent_description() != null) {
            dbTalent.setTalent_description(talent.getTalent_description());
            user.setTalent_description(talent.getTalent_description());
        }
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        mTalentDao.update(dbTalent);
    }

    private void insert(Talent talent) {
        mTalentDao.insert(talent);
    }

    private Talent queryById(long userId) {
        return mTalentDao.queryBuilder()
                .where(TalentDao.Properties.Id.eq(userId))
                .unique();
    }
}
