/*
 * Persists one access token string in its own preferences file, apart from the file AccountHelper
 * uses.
 */
package com.solrorel.beauty.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WeChatAuthKeeper {

    private static final String PREFERENCES_NAME = "com_wchat_sdk_android";
    private static final String WCHAT_ACCESS_TOKEN = "access_token";

    /**
     * 保存access_token到SharedPreferences中
     */
    public static void writeAuthToken(Context context,String token) {
        // A null context or token is ignored, so any token already stored stays in place.
        if(context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(WCHAT_ACCESS_TOKEN, token);
        editor.commit();
    }

    /**
     * 从SharedPreferences中读取access_token
     */
    public static String readAuthToken(Context context) {
        // Returns null only for a null context; when nothing is stored it returns an empty string.
        if(context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);

        return pref.getString(WCHAT_ACCESS_TOKEN, "");
    }


    /**
     * 清空SharePrefrence
     */
    public static void clear(Context context) {
        if(context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in this file, not only the token, and commit writes synchronously.
        editor.clear();
        editor.commit();
    }


}
