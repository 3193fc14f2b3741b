/*
 * Holds one process-wide Retrofit instance and hands out API proxies built from it, each created
 * on first use. init must run before any getter, because every getter calls create on sRetrofit,
 * which stays null until configRetrofit runs. The OkHttp client behind it sets a User-Agent on
 * each request, logs full bodies through HttpLog, and applies the configured timeouts. Gson
 * converts the JSON replies into the declared response types.
 */
package com.solrorel.beauty.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    /**
     * Milliseconds, since getOkHttpClient passes these with TimeUnit.MILLISECONDS: 20000 is 20
     * seconds.
     */
    public static final long DEFAULT_CONNECTION_TIME_OUT = 20000;
    public static final long DEFAULT_READ_TIME_OUT = 20000;

    public static final int DEFAULT_ITEM_COUNT = 20;

    private static String sBaseUrl;
    /**
     * These stay 0 until init sets them, and OkHttp reads a 0 timeout as no timeout. The client is
     * only built inside init, after they are assigned.
     */
    private static long sConnectionTimeOut = 0;
    private static long sReadTimeOut = 0;

    /**
     * Null before init; every getter dereferences it.
     */
    private static Retrofit sRetrofit;

    private static LoginRequest sLoginRequest;
    private static HomePageRequest sHomePageRequest;
    private static UserRequest sUsersRequest;
    private static VideoRequest sVideoRequest;
    private static SystemRequest sSystemRequest;
    private static MessageRequest sMessageRequest;
    private static DiscoverRequest sDiscoverRequest;

    /**
     * Uses the 20-second connect and read defaults.
     */
    public static void init(String baseUrl) {
        init(baseUrl, DEFAULT_CONNECTION_TIME_OUT, DEFAULT_READ_TIME_OUT);
    }

    /**
     * A second call builds a new Retrofit, but proxies already handed out stay bound to the
     * earlier one, because the getters only create a proxy while their field is null.
     */
    public static void init(String baseUrl, long connectionTimeOut, long readTimeOut) {
        sBaseUrl = baseUrl;
        sConnectionTimeOut = connectionTimeOut;
        sReadTimeOut = readTimeOut;
        configRetrofit();
    }

    public static LoginRequest getLoginRequest() {
        // Created once and reused; this needs init to have run first.
        if (sLoginRequest == null) {
            sLoginRequest = sRetrofit.create(LoginRequest.class);
        }
        return sLoginRequest;
    }

    public static HomePageRequest getHomePageRequest() {
        if (sHomePageRequest == null) {
            sHomePageRequest = sRetrofit.create(HomePageRequest.class);
        }
        return sHomePageRequest;
    }

    public static UserRequest getUsersRequest() {
        if (sUsersRequest == null) {
            sUsersRequest = sRetrofit.create(UserRequest.class);
        }
        return sUsersRequest;
    }

    public static VideoRequest getVideoRequest() {
        if (sVideoRequest == null) {
            sVideoRequest = sRetrofit.create(VideoRequest.class);
        }
        return sVideoRequest;
    }

    public static SystemRequest getSystemRequest() {
        if (sSystemRequest == null) {
            sSystemRequest = sRetrofit.create(SystemRequest.class);
        }
        return sSystemRequest;
    }

    public static MessageRequest getMessageRequest() {
        if (sMessageRequest == null) {
            sMessageRequest = sRetrofit.create(MessageRequest.class);
        }
        return sMessageRequest;
    }

    public static DiscoverRequest getDiscoverRequest(){
        if(sDiscoverRequest == null){
            sDiscoverRequest = sRetrofit.create(DiscoverRequest.class);
        }
        return sDiscoverRequest;
    }

    /**
     * Retrofit rejects a base URL that does not end in '/'. The endpoint paths are relative, such
     * as "discover/talents/", and are resolved against it.
     */
    private static void configRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(sBaseUrl);
        builder.client(getOkHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        sRetrofit = builder.build();
    }

    private static OkHttpClient getOkHttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLog());
        // BODY logs request and response lines, headers and full bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Network interceptors run in the order added, so the logger sees each request after the
        // User-Agent header has been set.
        builder.addNetworkInterceptor(new RequestInterceptor());
        builder.addNetworkInterceptor(httpLoggingInterceptor);
        builder.readTimeout(sReadTimeOut, TimeUnit.MILLISECONDS);
        builder.connectTimeout(sConnectionTimeOut, TimeUnit.MILLISECONDS);

        return builder.build();
    }
}
