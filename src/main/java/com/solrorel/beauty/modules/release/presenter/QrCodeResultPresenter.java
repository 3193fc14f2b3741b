/*
 * Confirms a QR-code login by sending the scanned sso value with the stored auth token. The reply
 * goes to the attached IQrcodeView as a result flag, a server error message, or the no-network
 * message.
 */
package com.solrorel.beauty.modules.release.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.model.response.ScanLoginResponse;
import com.solrorel.beauty.modules.release.view.IQrcodeView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫码登录
 */
public class QrCodeResultPresenter extends BasePresenter<IQrcodeView> {
    /**
     * With no active network the request is not sent at all, and only the no-network message is
     * shown.
     */
    public void loginByQrcode(String sso) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            String authToken = AccountHelper.getAuthToken(XmjApplication.getInstance());
            Call<ScanLoginResponse> call = HttpManager.getLoginRequest().loginByQrCode(authToken, sso);
            call.enqueue(new Callback<ScanLoginResponse>() {
                @Override
                public void onResponse(Call<ScanLoginResponse> call, Response<ScanLoginResponse> response) {
                    // The reply arrives asynchronously, so the view is skipped once it has been
                    // detached.
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            // Even with a 2xx status the body may be null, which reports a failed
                            // login.
                            ScanLoginResponse body = response.body();
                            // A non-empty errmsg takes precedence over the success flag; with an
                            // empty one, the flag decides. For example, an empty errmsg with
                            // isSuccess true gives onLoginResult(true), and a null body gives
                            // onLoginResult(false).
                            if (body == null || TextUtils.isEmpty(body.getErrmsg())) {
                                getView().onLoginResult(body != null && body.isSuccess());
                            } else {
                                getView().showErrorMsg(body.getErrmsg());
                            }
                        } else {
                            // A non-2xx reply shows the no-network message, the same as a failed
                            // call.
                            getView().showNotNetMsg();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ScanLoginResponse> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                    }
                }
            });
        }
    }
}
