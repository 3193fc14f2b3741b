/*
 * Wraps the banner DAO: it lists stored banners newest id first, inserts a batch in one
 * transaction, and clears the table by loading every row and deleting them in one transaction,
 * skipping the delete when none are stored.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class BannerDaoWrapper {
    private BannerDao mBannerDao;

    public BannerDaoWrapper(BannerDao dao) {
        mBannerDao = dao;
    }

    public void deleteAll() {
        List<Banner> daoList = getBannerList();
        if (daoList != null && !daoList.isEmpty()) {
            mBannerDao.deleteInTx(daoList);
        }
    }

    public List<Banner> getBannerList() {
        return mBannerDao.queryBuilder().orderDesc(BannerDao.Properties.Id).build().list();
    }

    public void insert(List<Banner> bannerList) {
        mBannerDao.insertInTx(bannerList);
    }

}
