package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's single sign-on through the Weibo app. authorize answers on the main
 * looper as a consenting user would: the uid and refresh token are fixed by the app key, the access
 * token is new for each authorization.
 */
public class SsoHandler {

    private static int sCount;
    private final AuthInfo mAuthInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mAuthInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        String uid = String.valueOf(Math.abs(mAuthInfo.getAppKey().hashCode()));
        final Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", "wb-" + uid + "-" + (++sCount));
        values.putString("refresh_token", "wbr-" + uid);
        values.putString("expires_in", "86400");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /**
     * Nothing to do: authorize answers without a round trip through onActivityResult.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
