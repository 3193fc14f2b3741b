/*
 * Retrofit endpoints for signing in: platform login with a JSON body, mobile login with an SMS
 * code, the SMS request itself, first-time profile setup, and confirming a QR-code login. Both
 * platform logins post to auth/platform/ and differ only in the body type they serialize. The two
 * initUser overloads post to auth/init/ and differ only in whether an avatar field is sent.
 * Form-encoded calls send each argument as a form field, and Retrofit leaves out a field whose
 * value is null. Only the QR-code login sends an Authorization header.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.model.response.InitUserInfoResponse;
import com.solrorel.beauty.model.response.LoginResponse;
import com.solrorel.beauty.model.response.ScanLoginResponse;
import com.solrorel.beauty.model.response.SmsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginRequest {
    /**
     * Interface fields are implicitly public static final, so WE_CHAT and WEI_BO are compile-time
     * constants for any code that refers to LoginRequest.
     */
    public static final int WE_CHAT = 1;

    public static final int WEI_BO = 2;

    /**
     * 微信登录
     */
    @Headers("Content-Type: application/json")
    @POST("auth/platform/")
    Call<LoginResponse>  loginByWeChat(@Body WeChatLoginParam weChatLoginParam);

    /**
     * 微博登录
     */
    @Headers("Content-Type: application/json")
    @POST("auth/platform/")
    Call<LoginResponse>  loginByWeibo(@Body WeiBoLoginParam weiBoLoginParam);

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("auth/mobile/")
    Call<LoginResponse>  loginByMobile(@Field("mobile") String mobile, @Field("ver_code") String verCode, @Field("cid") String cid, @Field("device_token") String deviceToken);

    /**
     * 发送登录注册接口
     * @param mobile 手机号
     */
    @GET("auth/sms")
    Call<SmsResponse> sendSms(@Query("mobile") String mobile);

    /**
     * 初始化新用户的接口
     */
    @FormUrlEncoded
    @POST("auth/init/")
    Call<InitUserInfoResponse> initUser(@Field("session_id") String sessionId, @Field("name") String name);

    /**
     * 初始化新用户的接口
     */
    @FormUrlEncoded
    @POST("auth/init/")
     Call<InitUserInfoResponse> initUser(@Field("session_id") String sessionId, @Field("name") String name, @Field("avatar") String avatar);




    /**
     *  登录二维码认证接口
     */
    @FormUrlEncoded
    @POST("auth/qrcode")
    Call<ScanLoginResponse> loginByQrCode(@Header("Authorization") String authToken, @Field("qr_token") String qrToken);
}
