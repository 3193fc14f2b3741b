/*
 * Routes OkHttp's logging output to Logcat in debug builds only.
 */
package com.solrorel.beauty.net;

import android.util.Log;

import com.solrorel.beauty.BuildConfig;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // BuildConfig.DEBUG is fixed at build time, so release builds drop every line, including
        // logged bodies.
        if (BuildConfig.DEBUG) {
            Log.d("xiaomeiji", message);
        }
    }
}
