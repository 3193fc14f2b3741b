/*
 * Holds one success flag next to the inherited errmsg; unset means false.
 */
package com.solrorel.beauty.model.response;

/**
 * des:举报响应bean
 */

public class ReportResponse extends BaseResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
