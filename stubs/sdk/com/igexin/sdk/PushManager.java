package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push service client: initialize gives this install a client id of its own
 * (kept in its preferences); sendPayload plays the service delivering a pushed payload to the app's
 * push receiver.
 */
public class PushManager {

    /**
     * The broadcast action the app's push receiver listens for.
     */
    private static final String ACTION_PUSH = "com.igexin.sdk.action.PUSH";

    private static final PushManager INSTANCE = new PushManager();

    private String mClientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        mClientId = preferences.getString("cid", null);
        if (mClientId == null) {
            // The client id is made and kept on this device here; the Getui SDK receives it from
            // its service.
            mClientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("cid", mClientId).apply();
        }
    }

    /**
     * Null until initialize has run.
     */
    public String getClientid(Context context) {
        return mClientId;
    }

    public static void sendPayload(Context context, byte[] payload) {
        Intent intent = new Intent(ACTION_PUSH);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }
}
