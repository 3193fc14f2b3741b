/*
 * Stores and reads the single talent group row, always under group id 1, together with its
 * talents. Insert writes the talents through DiscoverTalentWrapper before the group row. Query
 * loads the one group and sorts its talents by their stored index, which restores the order they
 * were inserted in.
 */
package com.solrorel.beauty.dao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiscoverTalentGroupWrapper {

    /**
     * Fixed key of the single group row; the same id is given to every talent of the group.
     */
    private final long GROUP_ID = 1;
    private DiscoverTalentGroupDao mDiscoverTalentGroupDao;

    public DiscoverTalentGroupWrapper(DiscoverTalentGroupDao discoverTalentGroupDao) {
        mDiscoverTalentGroupDao = discoverTalentGroupDao;
    }

    public void insert(DiscoverTalentGroup discoverTalentGroup) {
        List<DiscoverTalent> talentList = discoverTalentGroup.getUsers();
        discoverTalentGroup.setGroupId(GROUP_ID);
        DBManager.getDiscoverTalentWrapper().insert(GROUP_ID, talentList);
        mDiscoverTalentGroupDao.insert(discoverTalentGroup);
    }

    public void deleteAll() {
        mDiscoverTalentGroupDao.deleteAll();
        DBManager.getDiscoverTalentWrapper().deleteAll();
    }

    public DiscoverTalentGroup query() {
        // unique returns null when the table is empty, so the sorting step is skipped and null is
        // returned.
        DiscoverTalentGroup discoverTalentGroup = mDiscoverTalentGroupDao.queryBuilder().unique();
        if (discoverTalentGroup != null) {
            List<DiscoverTalent> talentList = discoverTalentGroup.getDaoUsers();
            // Sorts the list in place by index. Talents inserted as [A, B, C] carry indexes 0, 1,
            // 2 and come back in that order.
            Collections.sort(talentList, new Comparator<DiscoverTalent>() {
                @Override
                public int compare(DiscoverTalent lhs, DiscoverTalent rhs) {
                    if (lhs.getIndex().intValue() < rhs.getIndex().intValue())
                        return -1;
                    if (lhs.getIndex().intValue() > rhs.getIndex().intValue())
                        return 1;
                    return 0;
                }
            });
        }

        return discoverTalentGroup;
    }
}
