package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push service client: no push service runs here, so there is no client id.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
