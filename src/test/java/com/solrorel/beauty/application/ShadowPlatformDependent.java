package com.solrorel.beauty.application;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * rxjava asks the system class loader for android.os.Build, which under Robolectric is the
 * plain android-all class outside its sandbox and cannot initialise; this answers from the
 * sandbox's Build instead, as a device would.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Answers from the sandbox's Build, so rxjava sees the configured SDK level.
        return Build.VERSION.SDK_INT;
    }
}
