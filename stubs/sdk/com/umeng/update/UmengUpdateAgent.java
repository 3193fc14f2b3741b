package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update check: there is never a newer version, so it does nothing.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
