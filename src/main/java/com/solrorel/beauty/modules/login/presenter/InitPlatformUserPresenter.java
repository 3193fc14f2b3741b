/*
 * Finishes first-time setup for a user who signed in through a third-party platform. After the
 * nickname and network checks it sends the session id and nickname to initUser; a reply with no
 * errmsg stores the token and user, then calls onInitSuccess. Server messages go to showErrorMsg,
 * transport problems go to showNotNetMsg, and the view is touched only while attached.
 */
package com.solrorel.beauty.modules.login.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.model.response.InitUserInfoResponse;
import com.solrorel.beauty.modules.login.view.InitPlatformUserView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitPlatformUserPresenter extends BasePresenter<InitPlatformUserView> {

    private Call mInitCall;

    /**
     * Same order as the mobile flow: nickname length first, then connectivity, so an offline user
     * still sees the length error.
     */
    public void initUserInfo(final String sessionId, String nick) {
        //检查昵称长度是否符合规范
        if (!StringUtil.checkNickLength(nick)) {
            getView().showErrorMsg("仅支持输入中英文，长度2-16个汉字");
            return;
        }

        //检查是否有网络
        if(!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }

        // Two-argument initUser with no image, unlike the three-argument form used after an image
        // upload.
        Call<InitUserInfoResponse> call = HttpManager.getLoginRequest().initUser(sessionId, nick);
        call.enqueue(new Callback<InitUserInfoResponse>() {
            @Override
            public void onResponse(Call<InitUserInfoResponse> call, Response<InitUserInfoResponse> response) {
                if (isAttach()) {
                    if (response.isSuccessful()) {
                        InitUserInfoResponse httpResponse = response.body();
                        // An empty errmsg marks success; the token is stored before the user, and
                        // both are stored before the view is told.
                        if (TextUtils.isEmpty(httpResponse.getErrmsg())) {
                            AccountHelper.putToken(XmjApplication.getInstance(), httpResponse.getToken());
                            AccountHelper.putUser(XmjApplication.getInstance(), httpResponse.getUser());
                            getView().onInitSuccess();
                        } else {
                            getView().showErrorMsg(httpResponse.getErrmsg());
                        }
                    } else {
                        getView().showNotNetMsg();
                    }

                    mInitCall = null;
                }
            }

            @Override
            public void onFailure(Call<InitUserInfoResponse> call, Throwable t) {
                if (isAttach()) {
                    getView().showNotNetMsg();
                }

                mInitCall = null;
            }
        });
    }

    @Override
    public void detach() {
        super.detach();

        // Cancels the call held in mInitCall when one is held and not already cancelled.
        if (mInitCall != null && !mInitCall.isCanceled()) {
            mInitCall.cancel();
        }
    }
}
