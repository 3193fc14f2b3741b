/*
 * Holds one share outcome code, stored unchecked. Here 100 means CANCEL, while the login event
 * uses 100 for SUCCESS.
 */
package com.solrorel.beauty.event;

/**
 *
 * 微信分享事件
 *
 */
public class WeChatShareEvent {
    public static final int CANCEL = 100;
    public static final int SUCCESS = 200;
    public static final int ERROR = 300;

    private int mState;

    public WeChatShareEvent(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
