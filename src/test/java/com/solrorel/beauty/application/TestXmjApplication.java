package com.solrorel.beauty.application;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Robolectric uses this in place of XmjApplication (its "Test" prefix rule). Robolectric creates
 * the application anew for each test in one process, while a device runs onCreate once per
 * process; Glide accepts its view tag id only once per process, so that is cleared first.
 */
public class TestXmjApplication extends XmjApplication {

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
    }
}
