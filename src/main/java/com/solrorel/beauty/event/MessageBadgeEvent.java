/*
 * An immutable pair of a badge-visibility flag and an unread count, both fixed at construction.
 */
package com.solrorel.beauty.event;

/**
 *
 * 消息显示小红点事件
 *
 */
public class MessageBadgeEvent {

    private boolean mIsShowBadge;

    private int mUnReadCount;

    /**
     * The flag and count are stored independently; nothing forces the flag to match a nonzero
     * count.
     */
    public MessageBadgeEvent(boolean isShow, int unReadCount) {
        mIsShowBadge = isShow;
        mUnReadCount = unReadCount;
    }

    public boolean isShowBadge() {
        return mIsShowBadge;
    }

    public int getUnReadCount() {
        return mUnReadCount;
    }
}
