/*
 * Stores ordered discover video groups together with their videos and reads them back in the same
 * order. Insert numbers the groups by list position and writes each group's videos through
 * DiscoverVideoWrapper before the group row. Query returns the groups ascending by that index,
 * each with its videos sorted by their own index.
 */
package com.solrorel.beauty.dao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiscoverVideoGroupWrapper {
    private DiscoverVideoGroupDao mDiscoverVideoGroupDao;

    public DiscoverVideoGroupWrapper(DiscoverVideoGroupDao discoverVideoGroupDao) {
        this.mDiscoverVideoGroupDao = discoverVideoGroupDao;
    }

    public void insert(List<DiscoverVideoGroup> discoverVideoGroupList) {
        for (int i = 0; i < discoverVideoGroupList.size(); i++) {
            DiscoverVideoGroup discoverVideoGroup = discoverVideoGroupList.get(i);
            // Group indexes follow list position, 0, 1, 2 and so on; query orders by this value.
            discoverVideoGroup.setIndex((long) i);
            List<DiscoverVideo> discoverVideoList = discoverVideoGroup.getItems();
            if (discoverVideoList != null && !discoverVideoList.isEmpty()) {
                // The group takes the category id of its first video. A group with a null or empty
                // video list stores no videos and keeps whatever category id it already had.
                long categoryId = discoverVideoList.get(0).getCategory_id();
                DBManager.getDiscoverVideoWrapper().insert(discoverVideoList);
                discoverVideoGroup.setCategory_id(categoryId);
            }
            // The group row is inserted even when it has no videos.
            mDiscoverVideoGroupDao.insert(discoverVideoGroup);
        }
    }

    public void deleteAll() {
        mDiscoverVideoGroupDao.deleteAll();
        DBManager.getDiscoverVideoWrapper().deleteAll();
    }

    public List<DiscoverVideoGroup> query() {
        List<DiscoverVideoGroup> discoverVideoGroupList = mDiscoverVideoGroupDao
                .queryBuilder()
                .orderAsc(DiscoverVideoGroupDao.Properties.Index)
                .list();

        if (discoverVideoGroupList != null && !discoverVideoGroupList.isEmpty()) {
            for (DiscoverVideoGroup entity : discoverVideoGroupList) {
                List<DiscoverVideo> list = entity.getDaoItems();
                if (list == null || discoverVideoGroupList.isEmpty()) {
                    continue;
                }

                // Video indexes restart at 0 for every group, because DiscoverVideoWrapper.insert
                // numbers each group's list separately. Sorting by them restores each group's own
                // order, for example indexes 2, 0, 1 become 0, 1, 2.
                Collections.sort(list, new Comparator<DiscoverVideo>() {
                    @Override
                    public int compare(DiscoverVideo lhs, DiscoverVideo rhs) {
                        if (lhs.getIndex().intValue() < rhs.getIndex().intValue())
                            return -1;
                        if (lhs.getIndex().intValue() > rhs.getIndex().intValue())
                            return 1;
                        return 0;
                    }
                });
            }
        }

        return discoverVideoGroupList;
    }
}
