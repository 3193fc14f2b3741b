/*
 * Retrofit endpoints for a user's message inbox. The four list calls all hit
 * users/{userId}/messages/ with the same parameters and differ only in the class Gson fills. The
 * type query argument is all that tells the server which kind to return, so it must match the list
 * method called. setMsgRead marks one message as read with a bodyless PUT and gets the updated
 * SysMessage back. getUnReadMessageCount returns unread totals across all four kinds in one reply.
 * Every call sends the Authorization header and the user id in the path.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.dao.CommentMessage;
import com.solrorel.beauty.dao.FocusMessage;
import com.solrorel.beauty.dao.PriseMessage;
import com.solrorel.beauty.dao.SysMessage;
import com.solrorel.beauty.model.bean.UnReadMessageCount;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageRequest {

    /**
     * Values 0 to 3, one per list method by name: focus for new fans, prise for praise, then
     * comment and system.
     */
    public static final int FOCUS_MESSAGE = 0;
    public static final int PRISE_MESSAGE = 1;
    public static final int COMMENT_MESSAGE = 2;
    public static final int SYS_MESSAGE = 3;
    /**
     * 获取系统消息列表
     */
    @GET("users/{userId}/messages/")
    Call<List<SysMessage>> getSysMessageList(@Header("Authorization") String authToken, @Path("userId") long userId, @Query("type") int type, @Query("last_id") long lastId, @Query("count") int count);
    /**
     * 获取点赞消息列表
     */
    @GET("users/{userId}/messages/")
    Call<List<PriseMessage>> getPraiseMsgList(@Header("Authorization") String authToken, @Path("userId") long userId, @Query("type") int type, @Query("last_id") long lastId, @Query("count") int count);


    /**
     * 获取新增粉丝消息列表
     */
    @GET("users/{userId}/messages/")
    Call<List<FocusMessage>> getNewFansMsgList(@Header("Authorization") String authToken, @Path("userId") long userId, @Query("type") int type, @Query("last_id") long lastId, @Query("count") int count);

    /**
     * 获取评论消息列表
     */
    @GET("users/{userId}/messages/")
    Call<List<CommentMessage>> getCommentMsgList(@Header("Authorization") String authToken, @Path("userId") long userId, @Query("type") int type, @Query("last_id") long lastId, @Query("count") int count);

    /**
     * 把消息变为已读
     */
    @PUT("users/{userId}/messages/{messageId}")
    Call<SysMessage> setMsgRead(@Header("Authorization") String authToken, @Path("userId") long userId, @Path("messageId") long messageId);

    /**
     * 获取未读消息统计接口包含 点赞 评论 关注 系统消息 未读的数量
     */
    @GET("users/{userId}/messages/statistic")
    Call<UnReadMessageCount> getUnReadMessageCount(@Header("Authorization") String authToken, @Path("userId") long userId);

}
