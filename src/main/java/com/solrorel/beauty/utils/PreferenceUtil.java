/*
 * Each method opens the named file afresh through getSharedPreferences in MODE_PRIVATE and does
 * one read or write. putString uses apply, so it returns before the value reaches disk, while
 * later reads in the same process already see it.
 */
package com.solrorel.beauty.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single-value reads and writes on a named private preferences file.
 */
public class PreferenceUtil {

    public static void putString(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return getPreferences(context, fileName).getString(key, defValue);
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    /**
     * Each file name maps to its own preferences file, and the same name always opens the same
     * file.
     */
    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
