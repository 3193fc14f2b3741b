/*
 * Logs in through WeChat or Weibo. Each entry point checks the network, reads the saved cid (blank
 * if missing) and the device IMEI, builds a platform-specific parameter object, and enqueues the
 * request with a shared LoginResponseCallback. The callback sends a first-time registration to
 * toInitUser with the session id; otherwise it records unread-message counts, stores the token and
 * user, and reports onPlatFormLoginSuccess. No call handle is kept and there is no detach override
 * here, so late replies are filtered only by isAttach.
 */
package com.solrorel.beauty.modules.login.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.model.bean.UnReadMessageCount;
import com.solrorel.beauty.model.response.LoginResponse;
import com.solrorel.beauty.modules.login.view.IPlatFormLoginView;
import com.solrorel.beauty.modules.message.MessageKeeper;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.net.WeChatLoginParam;
import com.solrorel.beauty.net.WeiBoLoginParam;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.DeviceUtil;
import com.solrorel.beauty.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 第三方平台登陆 Presenter
 *
 */
public class LoginPresenter extends BasePresenter<IPlatFormLoginView> {

    /**
     * 微信平台登陆
     * @param code 微信平台的授权码
     */
    public void loginByWeChat(String code) {
        //检查网络状态
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }

        //获取 cid
        String cid = AccountHelper.getCid(XmjApplication.getInstance());
        // A null or empty cid is replaced with a single space here (two spaces in loginByWeibo),
        // so the request never carries an empty cid.
        if(TextUtils.isEmpty(cid)) {
            cid = " ";
        }

        //获取设备唯一码
        String deviceToken = DeviceUtil.getIMEI(XmjApplication.getInstance());
        // Argument order is authorization code, cid, then device token.
        WeChatLoginParam loginParam = new WeChatLoginParam(code,cid ,deviceToken);
        Call<LoginResponse> call = HttpManager.getLoginRequest().loginByWeChat(loginParam);
        call.enqueue(new LoginResponseCallback());
    }

    /**
     * 微博平台登陆
     * @param refreshToken 微博授权的 refresh token
     * @param accessToken 微博授权的 access token
     */
    public void loginByWeibo(String refreshToken, String accessToken) {
        //检查网络状态
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }

        //获取 cid
        String cid = AccountHelper.getCid(XmjApplication.getInstance());
        if(TextUtils.isEmpty(cid)) {
            cid = "  ";
        }

        //获取设备唯一码
        String deviceToken = DeviceUtil.getIMEI(XmjApplication.getInstance());
        // Access token goes before refresh token here, although the method takes the refresh token
        // first.
        WeiBoLoginParam loginParam = new WeiBoLoginParam(accessToken, refreshToken, cid, deviceToken);
        Call<LoginResponse> call = HttpManager.getLoginRequest().loginByWeibo(loginParam);
        call.enqueue(new LoginResponseCallback());
    }

    /**
     * Shared by both platforms: an HTTP success with a non-empty errmsg becomes loginFail, while a
     * non-2xx reply or a transport failure becomes showNotNetMsg.
     */
    public class LoginResponseCallback implements Callback<LoginResponse> {

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            if (isAttach()) {
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    if (response.isSuccessful() && TextUtils.isEmpty(loginResponse.getErrmsg())) {
                        // A first registration goes to toInitUser without checking the session id,
                        // so an empty one is passed on as-is.
                        if (loginResponse.isFirst_register()) {     //首次登陆，完善用户信息
                            String sessionId = loginResponse.getSession_id();
                            getView().toInitUser(sessionId);
                        } else {                                    //登陆成功
                            User user = loginResponse.getUser();

                            //未读消息提醒
                            UnReadMessageCount messageCount = new UnReadMessageCount(user);
                            // Unread counts are built from the returned user and handed to
                            // MessageKeeper before the account is saved.
                            MessageKeeper.putUnReadMessage(messageCount);

                            // The token is stored before the user, and both are stored before the
                            // view is told of success.
                            AccountHelper.putToken(XmjApplication.getInstance(), loginResponse.getToken());
                            AccountHelper.putUser(XmjApplication.getInstance(), user);

                            getView().onPlatFormLoginSuccess();
                        }
                    } else {
                        getView().loginFail();
                    }
                } else {
                    getView().showNotNetMsg();
                }
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            if(isAttach()) {
                getView().showNotNetMsg();
            }
        }
    }

}
