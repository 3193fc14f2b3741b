package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's factory. The API it makes plays the installed WeChat app: every
 * request is answered with ERR_OK by starting the app's own wxapi.WXEntryActivity, and handleIntent
 * reads that answer back.
 */
public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TOKEN = "_wxapi_sendauth_resp_token";

    /**
     * appId and checkSignature are ignored here, whereas the real API is tied to that app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    private static class WXApi implements IWXAPI {
        private final Context mContext;

        WXApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case 1:
                    SendAuth.Resp authResp = new SendAuth.Resp();
                    authResp.token = intent.getStringExtra(EXTRA_TOKEN);
                    resp = authResp;
                    break;
                case 2:
                    resp = new SendMessageToWX.Resp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here; the real SDK checks that WeChat is installed.
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            // Always true here; the real SDK checks the installed WeChat's version.
            return true;
        }

        /**
         * The auth code is made from the request's state (its transaction when there is no state).
         */
        @Override
        public boolean sendReq(BaseReq req) {
            String packageName = mContext.getPackageName();
            Intent intent = new Intent().setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                intent.putExtra(EXTRA_TOKEN, "wxcode-" + (auth.state != null ? auth.state : auth.transaction));
            }
            mContext.startActivity(intent);
            return true;
        }
    }
}
