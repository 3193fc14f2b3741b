package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's request base: 1 is an auth request, 2 a share request.
 */
public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
