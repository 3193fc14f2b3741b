/*
 * Holds a login outcome state and, only for the token constructor, a token that implies SUCCESS.
 */
package com.solrorel.beauty.event;

/**
 *
 * 微信登录事件
 *
 */
public class WeChatLoginEvent {
    public static final int SUCCESS = 100;
    public static final int ERROR = 200;
    public static final int CANCEL = 300;

    private String weChatToken;

    private int mState;

    public WeChatLoginEvent(String token) {
        this.weChatToken = token;
        this.mState = SUCCESS;
    }

    /**
     * The token stays null here even when SUCCESS is passed, and the state is stored without
     * checking it against the three constants.
     */
    public WeChatLoginEvent(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public String getToken() {
        return weChatToken;
    }
}
