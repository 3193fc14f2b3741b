/*
 * Holds four unread counters for followers, likes, comments and system messages as plain ints,
 * each starting at 0. The counters can be set one at a time through the setters, or copied in one
 * step from a User through its matching getters. The fields are package-private, so classes in
 * this package can also read them directly.
 */
package com.solrorel.beauty.model.bean;

import com.solrorel.beauty.dao.User;

/**
 * 消息未读bean
 */

public class UnReadMessageCount {

//    unread_follower_count	int	未读关注我的人数
//    unread_like_count	int	未读喜欢我的人数
//    unread_comment_count	int	未读评论数
//    unread_sys_message_count	int	未读系统消息数

    int unread_follower_count;
    int unread_liked_count;
    int unread_comment_count;
    int unread_sys_message_count;

    public UnReadMessageCount() {
    }

    /**
     * Copies all four counts from the given user. A null user is skipped instead of throwing, so
     * every counter stays at 0, the same as with the no-argument constructor.
     */
    public UnReadMessageCount(User user) {
        if (user != null) {
            this.unread_comment_count = user.getUnread_comment_count();
            this.unread_follower_count = user.getUnread_follower_count();
            this.unread_sys_message_count = user.getUnread_sys_message_count();
            this.unread_liked_count = user.getUnread_liked_count();
        }
    }

    public int getUnread_liked_count() {
        return unread_liked_count;
    }

    public void setUnread_liked_count(int unread_liked_count) {
        this.unread_liked_count = unread_liked_count;
    }

    public int getUnread_follower_count() {
        return unread_follower_count;
    }

    public void setUnread_follower_count(int unread_follower_count) {
        this.unread_follower_count = unread_follower_count;
    }

    public int getUnread_comment_count() {
        return unread_comment_count;
    }

    public void setUnread_comment_count(int unread_comment_count) {
        this.unread_comment_count = unread_comment_count;
    }

    public int getUnread_sys_message_count() {
        return unread_sys_message_count;
    }

    public void setUnread_sys_message_count(int unread_sys_message_count) {
        this.unread_sys_message_count = unread_sys_message_count;
    }
}
