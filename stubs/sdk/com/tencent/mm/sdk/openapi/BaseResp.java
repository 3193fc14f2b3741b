package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's response base: the type of the answered request and its error code.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
    }
}
