/*
 * Inserts a group's talents in list order, stamping each with its position and group id. It also
 * saves a matching User row built from the talent's id, avatar and name through the user wrapper.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class DiscoverTalentWrapper {

    private DiscoverTalentDao mDao;


    public DiscoverTalentWrapper(DiscoverTalentDao dao) {
        this.mDao = dao;
    }

    public void insert(long groupId, List<DiscoverTalent> list) {
        for (int i = 0; i < list.size(); i++) {
            DiscoverTalent discoverTalent = list.get(i);
            // The position stored here is the sort key used by DiscoverTalentGroupWrapper.query.
            discoverTalent.setIndex((long) i);

            User user = new User();
            user.setId(discoverTalent.getId());
            user.setAvatar(discoverTalent.getAvatar());
            user.setName(discoverTalent.getName());

            // The user row is upserted before the talent is inserted, so re-inserting a known
            // talent refreshes the stored user instead of duplicating it.
            DBManager.getUserDaoWrapper().insertOrUpdate(user);
            discoverTalent.setGroupId(groupId);

            mDao.insert(discoverTalent);
        }
    }

    public void deleteAll() {
        mDao.deleteAll();
    }


}
