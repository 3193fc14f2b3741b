/*
 * Inserts discover videos in list order, stamping each with its position. Before each insert it
 * also upserts a Video row carrying the video's id, title and cover URL.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class DiscoverVideoWrapper {
    private DiscoverVideoDao mDiscoverVideoDao;

    public DiscoverVideoWrapper(DiscoverVideoDao discoverVideoDao) {
        this.mDiscoverVideoDao = discoverVideoDao;
    }

    public void insert(List<DiscoverVideo> list) {
        for (int i = 0; i < list.size(); i++) {
            DiscoverVideo video = list.get(i);
            // Each call numbers from 0, so the index is the position within this list only.
            video.setIndex((long) i);
            Video daoVideo = new Video();
            daoVideo.setId(video.getId());
            daoVideo.setTitle(video.getTitle());
            daoVideo.setCover_url(video.getCover_url());

            // Upserting keeps a single Video row per id, even when the same video appears in
            // several groups.
            DBManager.getVideoWrapper().insertOrUpdate(daoVideo);
            mDiscoverVideoDao.insert(video);
        }
    }

    public void deleteAll() {
        mDiscoverVideoDao.deleteAll();
    }
}
