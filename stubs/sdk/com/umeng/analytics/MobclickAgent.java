package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics: no statistics are collected, every call does nothing.
 */
public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
