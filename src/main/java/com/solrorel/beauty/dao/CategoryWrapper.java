/*
 * Caches recommended items per category. Each row is tagged with its category id and linked to its
 * video, which is first written through the video wrapper. Rows come back a page at a time, newest
 * id first, and are removed per category.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class CategoryWrapper {
    private CategoryDao mCategoryDao;

    public CategoryWrapper(CategoryDao dao) {
        mCategoryDao = dao;
    }

    public void insert(long categoryId,List<Category> recommendList) {
        for (Category category : recommendList) {
            // The long id is narrowed to int, so ids above Integer.MAX_VALUE would not be stored
            // unchanged.
            category.setCategory_id((int) categoryId);
            Video itemVideo = category.getItem();
            DBManager.getVideoWrapper().insertOrUpdate(itemVideo);
            category.setDao_video(itemVideo);
            mCategoryDao.insert(category);
        }
    }

    public List<Category> queryByPage(int page, long categoryId, int limit) {
        // Pages are zero-based: page 2 with a limit of 20 skips 40 rows and returns rows 41 to 60.
        int offset = limit * page;
        return mCategoryDao.queryBuilder()
                .where(CategoryDao.Properties.Category_id.eq(categoryId))
                .offset(offset)
                .limit(limit)
                .orderDesc(CategoryDao.Properties.Id)
                .list();
    }

    public void deleteById(long categoryId) {
        List<Category> daoList = mCategoryDao.queryBuilder()
                .where(CategoryDao.Properties.Category_id.eq(categoryId))
                .list();
        if (daoList != null) {
            mCategoryDao.deleteInTx(daoList);
        }
    }
}
