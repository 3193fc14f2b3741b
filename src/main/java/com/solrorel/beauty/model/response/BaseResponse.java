package com.solrorel.beauty.model.response;

/**
 * des:接口响应基类; a business error comes back as HTTP 200 with errmsg set.
 */

public class BaseResponse {
    /**
     * A non-null errmsg marks a business failure, even when the HTTP status was 200.
     */
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
