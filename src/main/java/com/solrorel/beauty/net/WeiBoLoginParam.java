/*
 * Carries both Weibo tokens along with cid and device token, all set once by the constructor with
 * no getters; platform is always LoginRequest.WEI_BO.
 */
package com.solrorel.beauty.net;

/**
 * JSON body of the Weibo /auth/platform/ call.
 */
public class WeiBoLoginParam {
    private int platform = LoginRequest.WEI_BO;
    private String access_token;
    private String refresh_token;
    private String cid;
    private String device_token;

    public WeiBoLoginParam(String accessToken, String refreshToken, String cid, String deviceToken) {
        this.access_token = accessToken;
        this.refresh_token = refreshToken;
        this.cid = cid;
        this.device_token = deviceToken;
    }
}
