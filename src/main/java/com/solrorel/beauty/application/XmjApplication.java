/*
 * Runs one-time process setup: the application publishes itself as a static singleton, gives the
 * HTTP layer its API base address, opens the database through DBManager, configures logging and
 * sets the view-tag id Glide uses. Other code reaches this instance through getInstance(), which
 * returns null until onCreate has run.
 */
package com.solrorel.beauty.application;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.solrorel.beauty.BuildConfig;
import com.solrorel.beauty.R;
import com.solrorel.beauty.constants.ApiURL;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.LogUtil;

public class XmjApplication extends Application {
    private static XmjApplication sInstance;

    public static XmjApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any setup call, so a getInstance() call made during the steps below
        // already returns this instance.
        sInstance = this;

        initHttpManager();
        DBManager.init(this);
        initLogger();

        // 友盟
        MobclickAgent.setDebugMode(BuildConfig.DEBUG);
        // Glide stores its request on each view under this id rather than the plain view tag,
        // which leaves View.setTag free for other code.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    private void initHttpManager() {
        String baseURL;
        if (BuildConfig.DEBUG) {
            baseURL = ApiURL.BASE_URL;
        } else {
            baseURL = ApiURL.BASE_URL;
        }
        HttpManager.init(baseURL);
    }

    private void initLogger() {
        Logger.init("xiaomeiji")
                .methodCount(1)
                .logAdapter(new LogUtil())
                .logLevel(LogLevel.FULL);
        LogUtil.setDebug(BuildConfig.DEBUG);
    }

}
