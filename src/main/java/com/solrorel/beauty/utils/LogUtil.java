/*
 * Logger adapter that passes each level to android.util.Log only while debug logging is switched
 * on.
 */
package com.solrorel.beauty.utils;

import android.util.Log;

import com.orhanobut.logger.LogAdapter;

public class LogUtil implements LogAdapter {

    /**
     * Fixed tag that the forwarding methods don't use; they log under the tag passed in.
     */
    public static final String DEBUG_TAG = "xiaomeiji";

    /**
     * Static, so one setDebug call affects every instance; it starts false, so nothing is logged
     * until setDebug(true).
     */
    private static boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    @Override
    public void d(String tag, String message) {
        if (sDebug) {
            Log.d(tag, message);
        }
    }

    @Override
    public void e(String tag, String message) {
        if (sDebug) {
            Log.e(tag, message);
        }
    }

    @Override
    public void w(String tag, String message) {
        if (sDebug) {
            Log.w(tag, message);
        }
    }

    @Override
    public void i(String tag, String message) {
        if (sDebug) {
            Log.i(tag, message);
        }
    }

    @Override
    public void v(String tag, String message) {
        if (sDebug) {
            Log.v(tag, message);
        }
    }

    @Override
    public void wtf(String tag, String message) {
        if (sDebug) {
            Log.wtf(tag, message);
        }
    }
}
