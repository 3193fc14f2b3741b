package com.solrorel.beauty.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * des: push notification content data
 */
public class PushMessageCount {

//    unread_follower_count	int	未读关注我的人数
//    unread_like_count	int	未读喜欢我的人数
//    unread_comment_count	int	未读评论数
//    unread_sys_message_count	int	未读系统消息数

    public static final int UN_READ_FOLLOWER_COUNT = 0;
    /**
     * These constants are index positions into msg_count, in the order of the comment list above.
     */
    public static final int UN_READ_LIKE_COUNT = 1;
    public static final int UN_READ_COMMENT_COUNT = 2;
    public static final int UN_READ_SYS_MESSAGE_COUNT = 3;

    /**
     * The JSON key contains a hyphen, so it needs this annotation to map onto the Java field.
     */
    @SerializedName("msg-count")
    private int[] msg_count;

    /**
     * May be null or shorter than four entries if the payload omits counts; check the length
     * before indexing with the constants.
     */
    public int[] getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(int[] msg_count) {
        this.msg_count = msg_count;
    }
}
