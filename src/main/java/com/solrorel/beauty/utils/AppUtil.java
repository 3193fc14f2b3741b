/*
 * Reads the app's own package data, the version name and the channel, each falling back to an
 * empty string when PackageManager cannot find the package.
 */
package com.solrorel.beauty.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * 获取版本名
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 获取渠道名: the UMENG_CHANNEL meta-data of the application, or "" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null metaData means the manifest declares none. getString returns "" for a missing
            // key and also for a non-string value, e.g. a numeric channel 1001 stored as an
            // integer.
            return info.metaData == null ? "" : info.metaData.getString(CHANNEL_KEY, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
