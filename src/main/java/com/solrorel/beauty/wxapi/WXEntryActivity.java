/*
 * Receives WeChat SDK callbacks for login and share requests and turns each response into an
 * EventBus event. The IWXAPI created in onCreate handles the launching intent and, through
 * onNewIntent, any later one, calling back onResp on this activity. onResp dispatches on the
 * response type to handleLogin or handleShare and then finishes the activity for every response.
 */
package com.solrorel.beauty.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.event.WeChatLoginEvent;
import com.solrorel.beauty.event.WeChatShareEvent;
import com.solrorel.beauty.utils.WeChatAuthKeeper;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Compared with BaseResp.getType() in onResp; a response of any other type posts no event but
     * still finishes the activity.
     */
    private static final int WECHAT_AUTH = 1;
    private static final int WECHAT_SHARE = 2;
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化wxapi
        mApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mApi.registerApp(WX_APP_ID);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent for a reused instance before the API
        // parses it.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 登录及分享回调
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case WECHAT_AUTH:
                handleLogin(baseResp);
                break;
            case WECHAT_SHARE:
                handleShare(baseResp);
                break;
        }
        finish();
    }

    private void handleShare(BaseResp baseResp) {
        // Only success, cancel and send failure post a WeChatShareEvent; any other code posts
        // nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 分享成功
                EventBus.getDefault().post(new WeChatShareEvent(WeChatShareEvent.SUCCESS));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 分享被取消
                EventBus.getDefault().post(new WeChatShareEvent(WeChatShareEvent.CANCEL));
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                // 发送失败
                EventBus.getDefault().post(new WeChatShareEvent(WeChatShareEvent.ERROR));
                break;
        }
    }

    private void handleLogin(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://登录成功
                // The cast relies on a response of type WECHAT_AUTH being a SendAuth.Resp. The
                // token is written through WeChatAuthKeeper before the event carrying it is
                // posted.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String token = resp.token;
                WeChatAuthKeeper.writeAuthToken(XmjApplication.getInstance(), token);
                EventBus.getDefault().post(new WeChatLoginEvent(token));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel posts CANCEL. Every other failure posts ERROR through the default branch.
                EventBus.getDefault().post(new WeChatLoginEvent(WeChatLoginEvent.CANCEL));
                break;
            default:
                EventBus.getDefault().post(new WeChatLoginEvent(WeChatLoginEvent.ERROR));
                break;
        }
    }
}
