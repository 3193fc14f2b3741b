package com.solrorel.beauty.modules.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.logger.Logger;

/**
 * Opens what a message's schema points to, through the system's VIEW intent.
 */
public class MessageJumper {

    /**
     * A schema that nothing installed handles is ignored.
     */
    public static void handleJump(Context context, String schema) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schema)));
        } catch (ActivityNotFoundException e) {
            Logger.d("no screen for " + schema);
        }
    }
}
