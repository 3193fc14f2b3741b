/*
 * Caches popular entries, each wrapping a Video, and reads them back page by page with the highest
 * Id first.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class PopularWrapper {

    private PopularDao mPopularDao;

    public PopularWrapper(PopularDao homeRecommendDao){
        mPopularDao = homeRecommendDao;
    }

    public void insert(List<Popular> popularList) {
        for (Popular popular:popularList){
            Video video = popular.getItem();
            // The entry's title is copied onto its video before the video is saved, so the stored
            // video carries it too.
            video.setTitle(popular.getTitle());
            DBManager.getVideoWrapper().insertOrUpdate(video);
            popular.setDao_video(video);
            mPopularDao.insert(popular);
        }

    }

    public List<Popular> queryByPage(int pageNum, int pageCount) {
        // pageCount is the page size, so pageNum 3 with pageCount 10 skips 30 rows.
        int offset = pageCount * pageNum;
        return mPopularDao.queryBuilder()
                .offset(offset)
                .limit(pageCount)
                .orderDesc(PopularDao.Properties.Id)
                .list();
    }

    public void deleteAll() {
        mPopularDao.deleteAll();
    }
}
