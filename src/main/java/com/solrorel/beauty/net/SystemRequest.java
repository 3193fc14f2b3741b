/*
 * Retrofit endpoints for app-wide services: reporting a video, getting an upload token, refreshing
 * the device push identifiers, and checking text for sensitive words. Only reportVideo sends an
 * Authorization header; it also sends the reporter's id as a form field next to the item id.
 */
package com.solrorel.beauty.net;

import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.model.response.ReportResponse;
import com.solrorel.beauty.model.response.SensitiveCheckResponse;
import com.solrorel.beauty.model.response.UploadTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface SystemRequest {

    /**
     * A String so it fits the bucket_type query parameter of getUploadHeaderToken.
     */
    public static final String UPLOAD_HEADER = "1";

    /**
     * 举报视频
     */
    @FormUrlEncoded
    @POST("reports/item")
    Call<ReportResponse> reportVideo(@Header("Authorization") String authToken, @Field("item_id") long itemId, @Field("reporter_id") long reporterId);

    /**
     * 获取上传头像的 token
     */
    @GET("system/qiniu/upload_token/")
    Call<UploadTokenResponse> getUploadHeaderToken(@Query("bucket_type") String bucketType);

    /**
     * 更新cid
     */
    @FormUrlEncoded
    @PUT("auth/device_token")
    Call<BaseResponse> updateCid(@Field("cid") String cid, @Field("device_token") String deviceToken);

    /**
     * The text goes URL-encoded in the query string of a POST with no body, not in a form body.
     */
    @POST("system/sensitive/check")
    Call<SensitiveCheckResponse> checkSensitive(@Query("data") String data);
}
