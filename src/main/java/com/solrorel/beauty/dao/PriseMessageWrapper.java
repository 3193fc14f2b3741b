/*
 * Caches messages that each refer to a Video and a User, and reads them back 20 at a time with the
 * highest Id first.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class PriseMessageWrapper {

    public PriseMessageDao mPriseMessageDao;

    public PriseMessageWrapper(PriseMessageDao dao){
        mPriseMessageDao = dao;
    }

    public void deleteAll() {
        mPriseMessageDao.deleteAll();
    }

    public List<PriseMessage> queryByPage(int pageNum) {
        final int PAGE_COUNT = 20;
        // pageNum 1 gives offset 20, the second page.
        int offset = pageNum * PAGE_COUNT;
        return mPriseMessageDao
                .queryBuilder()
                .offset(offset)
                .limit(PAGE_COUNT)
                .orderDesc(PriseMessageDao.Properties.Id)
                .list();
    }

    public void insert(List<PriseMessage> priseMessageList) {
        for(PriseMessage priseMessage : priseMessageList){
            User user = priseMessage.getUser();
            Video video = priseMessage.getItem();
            // The video and the user are saved through DBManager's shared wrappers before the
            // links are set, so each stored message points at rows that already exist.
            DBManager.getVideoWrapper().insertOrUpdate(video);
            DBManager.getUserDaoWrapper().insertOrUpdate(user);
            priseMessage.setDao_item(video);
            priseMessage.setDao_user(user);
            mPriseMessageDao.insert(priseMessage);
        }
    }
}
