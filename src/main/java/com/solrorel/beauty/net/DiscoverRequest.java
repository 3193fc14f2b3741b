/*
 * Retrofit endpoints for the discover page's talent group and video stream, and for the full
 * talent list. Only the talent list sends an Authorization header and pages by last_id and count,
 * with last_id 0 on the first load. Each method returns an unstarted Call that the caller
 * enqueues.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.dao.DiscoverTalentGroup;
import com.solrorel.beauty.dao.DiscoverVideoGroup;
import com.solrorel.beauty.dao.Talent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface DiscoverRequest {

    /**
     * 获取发现页的达人列表
     */
    @GET("discover/talents/")
    Call<DiscoverTalentGroup> getDiscoverTalentList();

    /**
     * 获取发现页的视频流
     */
    @GET("discover/items")
    Call<List<DiscoverVideoGroup>> getVideosList();

    /**
     * 获取达人列表<br>
     * @param last_id 上一个返回对象的ID，第一次加载时为0
     * @param count 返回数量
     */
    @GET("talents/")
    Call<List<Talent>> getTalentList(@Header("Authorization") String authToken, @Query("last_id") long last_id, @Query("count") int count);
}
