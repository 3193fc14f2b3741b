/*
 * OkHttp interceptor that rebuilds each outgoing request with a User-Agent naming the app, its
 * version, the phone model and the install channel.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.utils.AppUtil;
import com.solrorel.beauty.utils.DeviceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    private static final String USER_AGENT = "User-Agent";
    private static final String APP_NAME = "Beauty";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request rawRequest = chain.request();

        // Read again for every request, so the header always uses the current values.
        String phoneModel = DeviceUtil.getModel();
        String verName = AppUtil.getVerName(XmjApplication.getInstance());
        String channel = AppUtil.getChannel(XmjApplication.getInstance());

        // Example: version 1.2, model X1 and channel store give "Beauty/1.2 (X1;Channel store)".
        String userAgent = APP_NAME + "/" + verName + " (" + phoneModel + ";" + "Channel " + channel + ")";

        // header replaces any User-Agent already on the request instead of adding a second one.
        Request request = rawRequest.newBuilder().header(USER_AGENT, userAgent).build();

        return chain.proceed(request);
    }
}
