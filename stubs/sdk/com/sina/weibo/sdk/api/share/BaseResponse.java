package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's answer to a request; errCode 0 is OK.
 */
public class BaseResponse {

    public int errCode;
}
