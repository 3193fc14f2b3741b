/*
 * Retrofit interface for the item endpoints: comments, details, favours, collections, play counts,
 * category recommendations and deletion. Every method except getCategory takes the Authorization
 * header value, such as the one AccountHelper.getAuthToken builds. Each returns a Call that does
 * nothing until it is executed or enqueued.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.dao.Category;
import com.solrorel.beauty.dao.Comment;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.model.response.DeleteCommentResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoRequest {
    /**
     * Uses the same endpoint and verb as replyVideo; the extra reply_id form field marks the
     * comment being answered.
     */
    @FormUrlEncoded
    @POST("items/{videoId}/comments/")
    Call<Comment> replyComment(@Header("Authorization") String auth, @Path("videoId") long videoId, @Field("reply_id") long reply_id, @Field("description") String description);

    @FormUrlEncoded
    @POST("items/{videoId}/comments/")
    Call<Comment> replyVideo(@Header("Authorization") String auth, @Path("videoId") long videoId, @Field("description") String description);

    /**
     * Paged by cursor: last_id and count are sent in the query string rather than the path.
     */
    @GET("items/{videoId}/comments/")
    Call<List<Comment>> getCommentList(@Header("Authorization") String auth, @Path("videoId") long videoId, @Query("last_id") long last_id, @Query("count") int count);

    @GET("items/{videoId}")
    Call<Video> getVideoInfo(@Header("Authorization") String auth, @Path("videoId") long videoId);

    /**
     * Favours and collections each use one path, with POST (doFavourVideo, collectionVideo) to add
     * and DELETE to remove.
     */
    @DELETE("items/{videoId}/favours/")
    Call<BaseResponse> cancelFavourVideo(@Header("Authorization") String auth, @Path("videoId") long videoId);

    @DELETE("items/{videoId}/collections/")
    Call<BaseResponse> cancelCollectionVideo(@Header("Authorization") String auth, @Path("videoId") long videoId);

    @POST("items/{videoId}/favours/")
    Call<BaseResponse> doFavourVideo(@Header("Authorization") String auth, @Path("videoId") long videoId);

    @POST("items/{videoId}/play/")
    Call<BaseResponse> viewsCountIncrement(@Header("Authorization") String auth, @Path("videoId") long videoId);

    @POST("items/{videoId}/collections/")
    Call<BaseResponse> collectionVideo(@Header("Authorization") String auth, @Path("videoId") long videoId);

    /**
     * Sends no Authorization header, and count is a long here, unlike the int count of
     * getCommentList.
     */
    @GET("items/categories/{categoryId}/recommends/")
    Call<List<Category>> getCategory(@Path("categoryId") long categoryId, @Query("last_id") long lastId, @Query("count") long count);

    @DELETE("items/{videoId}")
    Call<BaseResponse> deleteVideo(@Header("Authorization") String token, @Path("videoId") long videoId);

    /**
     * Both ids go in the path, and the reply is parsed as DeleteCommentResponse rather than
     * BaseResponse.
     */
    @DELETE("items/{videoId}/comments/{commentId}")
    Call<DeleteCommentResponse> deleteComment(@Header("Authorization") String token, @Path("videoId") long videoId , @Path("commentId") long commentId);

}
