/*
 * Serializes and parses JSON through one shared Gson instance, created on first use.
 */
package com.solrorel.beauty.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static volatile Gson sGson;

    /**
     * synchronized makes the lazy creation happen only once, even when the first calls arrive
     * concurrently.
     */
    private static synchronized Gson getGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }


    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T fromJson(Class<T> clazz, String json) {
        return getGson().fromJson(json, clazz);
    }


}
