package com.solrorel.beauty.model.response;

/**
 * des:上传凭证响应bean
 */

public class UploadTokenResponse extends BaseResponse {
    private String token;
    private String key;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
