/*
 * Holds one success flag next to the inherited errmsg; unset means false.
 */
package com.solrorel.beauty.model.response;

/**
 * des:短信验证码响应bean
 */

public class SmsResponse extends BaseResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
