package com.qiniu.android.http;

/**
 * Replacement for Qiniu's upload result status: 200 when stored, -1 with the error otherwise.
 */
public class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }
}
