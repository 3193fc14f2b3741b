package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's login request and its answer, which carries the auth code in token.
 */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        public String token;

        @Override
        public int getType() {
            return 1;
        }
    }
}
