/*
 * Holds the fields for a WeChat login, set once by the constructor with no getters; platform is
 * always LoginRequest.WE_CHAT.
 */
package com.solrorel.beauty.net;

/**
 * JSON body of the WeChat /auth/platform/ call.
 */
public class WeChatLoginParam {
    private int platform = LoginRequest.WE_CHAT;
    private String code;
    private String cid;
    private String device_token;

    public WeChatLoginParam(String code, String cid, String deviceToken) {
        this.code = code;
        this.cid = cid;
        this.device_token = deviceToken;
    }
}
