package com.solrorel.beauty.application;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;
import com.solrorel.beauty.net.HttpManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric uses this in place of XmjApplication (its "Test" prefix rule). It points the app at
 * the replacement API server, started once per test process and reset to its seed for each test.
 * Robolectric creates the application anew for each test in one process, while a device runs
 * onCreate once per process; Glide accepts its view tag id only once per process, so that is
 * cleared first.
 */
public class TestXmjApplication extends XmjApplication {

    private static ApiServer sServer;

    public static ApiServer server() {
        return sServer;
    }

    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        if (sServer == null) {
            sServer = ApiServer.start(0);
        }
        sServer.reset();
        // HttpManager keeps the request proxies it made first, so the address never changes.
        HttpManager.init(sServer.baseUrl());
    }

    /**
     * Runs the main looper (where Retrofit delivers its answers) until the condition holds, for
     * at most ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            looper.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
