/*
 * Holds one success flag next to the inherited errmsg; unset means false.
 */
package com.solrorel.beauty.model.response;

/**
 * des:扫码登录响应bean
 */

public class ScanLoginResponse extends BaseResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
