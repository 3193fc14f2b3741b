/*
 * Retrofit endpoints behind the home page: banners, recommended items, the timeline of followed
 * users, and randomly recommended users. Paged calls take last_id and count; the first page passes
 * 0 and later pages pass the id of the previous page's last record. Banners and recommended items
 * go out without an Authorization header. The timeline and random users send one, and the timeline
 * also puts the user id into the path.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.dao.Banner;
import com.solrorel.beauty.dao.Popular;
import com.solrorel.beauty.dao.RandomUser;
import com.solrorel.beauty.dao.UserDynamic;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations when HttpManager.getHomePageRequest
 * first creates the proxy.
 */
public interface HomePageRequest {

    /**
     * 获取首页banner数据
     */
    @GET("banners")
    Call<List<Banner>> getBannerList();

    /**
     * 获取首页热门数据
     * @param last_id 用于分页，第一次获取传 0， 后序传上一页最后 record 的 id
     * @param count 每页期望展示的条数
     */
    @GET("items/home/recommends/")
    Call<List<Popular>> getPopularList(@Query("last_id") long last_id, @Query("count") int count);

    /**
     * 获取首页动态数据
     */
    @GET("users/{userId}/following/timelines/")
    Call<List<UserDynamic>> getDynamicList(@Header("Authorization") String AuthToken, @Path("userId") long userId, @Query("last_id") long last_id, @Query("count") int count);


    /**
     * 获取随机推荐的用户列表
     */
    @GET("users/recommends")
    Call<List<RandomUser>> getRandomUsers(@Header("Authorization") String AuthToken, @Query("last_id") long lastId, @Query("count") int count);
}
