/*
 * Runs phone-number login in two requests: sendSms asks the server for a verification code, and
 * loginByMobile sends the number, code, cid and device IMEI. The login reply either routes a
 * first-time user to toInitUser with the session id, or records unread counts, stores the user and
 * token, and reports onLoginSuccess. mGetSmsCall and mLoginCall hold the in-flight calls so detach
 * can cancel them, and the callbacks set them back to null afterwards.
 */
package com.solrorel.beauty.modules.login.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.model.bean.UnReadMessageCount;
import com.solrorel.beauty.model.response.LoginResponse;
import com.solrorel.beauty.model.response.SmsResponse;
import com.solrorel.beauty.modules.login.view.IMobileLoginView;
import com.solrorel.beauty.modules.message.MessageKeeper;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.DeviceUtil;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机登陆 Presenter
 *
 * 1.发送短信
 * 2.登陆
 *
 */
public class MobileLoginPresenter extends BasePresenter<IMobileLoginView> {

    private Call mGetSmsCall;
    private Call mLoginCall;

    /**
     * 发送验证码
     * @param mobile 手机号
     */
    public void sendSms(String mobile) {
        // Connectivity is checked before the number format, so an offline user sees the network
        // message even for a malformed number.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }

        if(!StringUtil.isMobileNum(mobile)) {
            getView().showMobileError();
            return;
        }

        // A new sendSms overwrites mGetSmsCall, so detach can cancel only the most recent SMS
        // request.
        mGetSmsCall = HttpManager.getLoginRequest().sendSms(mobile);
        mGetSmsCall.enqueue(new Callback<SmsResponse>() {
            @Override
            public void onResponse(Call<SmsResponse> call, Response<SmsResponse> response) {
                if (isAttach()) {
                    if (response.isSuccessful()) {
                        SmsResponse smsResponse = response.body();
                        // If isSuccess is false, the server's message is shown.
                        if (smsResponse.isSuccess()) {
                            getView().showVerifySent();
                        } else {
                            getView().showErrorMsg(smsResponse.getErrmsg());
                        }
                    } else {
                        getView().showNotNetMsg();
                    }

                    // Cleared only while attached; onFailure always clears it.
                    mGetSmsCall = null;
                }
            }

            @Override
            public void onFailure(Call<SmsResponse> call, Throwable t) {
                if(isAttach()) {
                    getView().showNotNetMsg();
                }

                mGetSmsCall = null;
            }
        });
    }

    /**
     * Unlike sendSms, this checks neither the number nor the code locally before sending.
     */
    public void loginByMobile(String mobile, String verifyCode) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }

        //获取 cid
        String cid = AccountHelper.getCid(XmjApplication.getInstance());
        // A null or empty cid becomes two spaces; for example, a device with no saved cid sends "
        // ".
        if(TextUtils.isEmpty(cid)) {
            cid = "  ";
        }

        //获取设备唯一码
        String deviceToken = DeviceUtil.getIMEI(XmjApplication.getInstance());
        // A new login overwrites mLoginCall, so only the latest login request is cancelled on
        // detach.
        mLoginCall = HttpManager.getLoginRequest().loginByMobile(mobile, verifyCode, cid, deviceToken);
        mLoginCall.enqueue(new LoginResponseCallback());
    }

    @Override
    public void detach() {
        super.detach();
        if (mGetSmsCall != null && !mGetSmsCall.isCanceled()) {
            mGetSmsCall.cancel();
        }

        if (mLoginCall != null && !mLoginCall.isCanceled()) {
            mLoginCall.cancel();
        }
    }

    private class LoginResponseCallback implements Callback<LoginResponse> {
        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            if (isAttach()) {

                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    String sessionId = loginResponse.getSession_id();
                    // Checks run in order: a non-empty errmsg comes first, then a first
                    // registration that also needs a non-empty session id, and anything else
                    // counts as a completed login. For example, first_register true with an empty
                    // session id falls into the login branch.
                    if (!TextUtils.isEmpty(loginResponse.getErrmsg())) {
                        getView().showErrorMsg(loginResponse.getErrmsg());
                    } else if (loginResponse.isFirst_register() && !TextUtils.isEmpty(sessionId)) {   //首次登录
                        getView().toInitUser(sessionId);
                    } else {
                        User user = loginResponse.getUser();

                        //未读消息提醒
                        UnReadMessageCount messageCount = new UnReadMessageCount(user);
                        // Unread counts come from the returned user and are stored before the
                        // account.
                        MessageKeeper.putUnReadMessage(messageCount);

                        // Here the user is stored before the token, the reverse of the order in
                        // the platform login.
                        AccountHelper.putUser(XmjApplication.getInstance(), user);
                        AccountHelper.putToken(XmjApplication.getInstance(), loginResponse.getToken());
                        getView().onLoginSuccess();
                    }
                } else {
                    getView().showNotNetMsg();
                }

                mLoginCall = null;
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
            }
            // Cleared even after detach, unlike onResponse.
            mLoginCall = null;
        }
    }
}
