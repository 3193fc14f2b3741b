package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's app registration used to authorize: app key, redirect URL, scope.
 */
public class AuthInfo {

    private final String mAppKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        // This stub drops the redirect URL and scope, which the Weibo SDK's AuthInfo keeps.
        mAppKey = appKey;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
