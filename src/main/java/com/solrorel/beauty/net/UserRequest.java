/*
 * Retrofit endpoints for accounts and the follow graph: follower and following lists, follow and
 * unfollow, talent applications, profile edits, collections, published videos, the following
 * timeline, profile lookups and logout. Follow and unfollow use POST and DELETE on
 * users/{userId}/followers, where userId is the target user. updateNick and updateAvatar both PUT
 * to users/{userId}/accounts, each with a single form field. Paged lists take last_id and count;
 * getUserCommendList types last_id as int where the others use long. getUserInfo has two overloads
 * on the same path, with and without the Authorization header.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.dao.Collection;
import com.solrorel.beauty.dao.Follower;
import com.solrorel.beauty.dao.Following;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.UserVideo;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.model.response.CancelFocusResponse;
import com.solrorel.beauty.model.response.LogoutResponse;
import com.solrorel.beauty.model.response.UpdateUserInfoResponse;
import com.solrorel.beauty.model.response.UserDynamicCountResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getUserCommendList calls the same timeline path as HomePageRequest.getDynamicList but parses the
 * reply into Video rather than UserDynamic.
 */
public interface UserRequest {

    /**
     * 获取用户的粉丝列表
     */
    @GET("users/{userId}/followers/")
    Call<List<Follower>> getFollowerList(@Header("Authorization") String authToken, @Path("userId") long userid, @Query("last_id") long last_id, @Query("count") int count);

    /**
     * 获取用户的关注列表
     */
    @GET("users/{userId}/following/")
    Call<List<Following>> getFollowingList(@Header("Authorization") String authToken, @Path("userId") long userid, @Query("last_id") long last_id, @Query("count") int count);

    /**
     * 关注一个用户
     */
    @POST("users/{userId}/followers")
    Call<BaseResponse> focusUser(@Header("Authorization") String authToken, @Path("userId") long destUserId);

    /**
     * 取消关注一个用户
     */
    @DELETE("users/{userId}/followers")
    Call<CancelFocusResponse> cancelFocus(@Header("Authorization") String authToken, @Path("userId") long destUserId);

    /**
     * 申请达人
     */
    @FormUrlEncoded
    @POST("talents/{userId}/apply")
    Call<BaseResponse> applyTalent(@Header("Authorization") String authToken, @Path("userId") long userId, @Field("contact") String contact, @Field("home_page_info") String homePageInfo);

    /**
     * 修改用户名称
     */
    @FormUrlEncoded
    @PUT("users/{userId}/accounts")
    Call<UpdateUserInfoResponse> updateNick(@Header("Authorization") String authToken, @Path("userId") long userId, @Field("name") String name);

    /**
     * 更新用户头像
     */
    @FormUrlEncoded
    @PUT("users/{userId}/accounts")
    Call<UpdateUserInfoResponse> updateAvatar(@Header("Authorization") String authToken, @Path("userId") long userId, @Field("avatar") String avatar);

    /**
     * 获取用户收藏列表
     */
    @GET("users/{userId}/collections/items/")
    Call<List<Collection>> getUserCollectionList(@Header("Authorization") String authToken, @Path("userId") long userId, @Query("last_id") long lastId, @Query("count") int count);

    /**
     * 获取用户发布的视频列表
     */
    @GET("users/{userId}/items/")
    Call<List<UserVideo>> getUserVideoList(@Header("Authorization") String authToken, @Path("userId") long userid, @Query("last_id") long last_id, @Query("count") int count);

    /**
     * 获取关注用户发布的视频列表等
     */
    @GET("users/{userId}/following/timelines/")
    Call<List<Video>> getUserCommendList(@Header("Authorization") String authToken, @Path("userId") long userid, @Query("last_id") int last_id, @Query("count") int count);

    /**
     * 获取他人信息
     */
    @GET("users/{userId}")
    Call<User> getUserInfo(@Header("Authorization") String authToken, @Path("userId") long userid);

    /**
     * 获取他人信息
     */
    @GET("users/{userId}")
    Call<User> getUserInfo(@Path("userId") long userid);

    /**
     * 获取关注用户的动态数量
     */
    @GET("users/{userId}/following/timelines/count")
    Call<UserDynamicCountResponse> getConcernUsersCount(@Header("Authorization") String authToken, @Path("userId") long userId);

    /**
     * 获取我的信息
     */
    @GET("users/me")
    Call<User> getMeInfo(@Header("Authorization") String authToken);

    /**
     * Logout is a DELETE on auth/ that carries only the token header, so the server learns which
     * session to end from that header alone.
     */
    @DELETE("auth/")
    Call<LogoutResponse> logout(@Header("Authorization") String authToken);
}
