/*
 * Checks a new nick, sends it to the server and reports the result to the nick-editing view. A
 * nick that fails the length check or a missing network stops before any request is made. One
 * request may be in flight at a time: the pending call is kept in a field and cleared when its
 * callback ends, and calls made while it is set do nothing. On success the returned name is stored
 * through AccountHelper before the view is told.
 */
package com.solrorel.beauty.modules.setting.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.model.response.UpdateUserInfoResponse;
import com.solrorel.beauty.modules.setting.view.IUpdtaeNickView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateNickPresenter extends BasePresenter<IUpdtaeNickView> {

    /**
     * Non-null while a nick request is pending; it keeps repeated submits from sending a second
     * request.
     */
    private Call mUpdateNickCall;

    public void updateNick(String newNick) {
        // Validation runs before the network check, so a bad nick gets the format message even
        // when offline.
        if (!StringUtil.checkNickLength(newNick)) {
            getView().showErrorMsg("仅支持输入中、英文，长度2-16个汉字");
            return;
        }

        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }

        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long userID = AccountHelper.getUserId(XmjApplication.getInstance());
        // If a request is still pending this call is dropped without any message.
        if (mUpdateNickCall == null) {
            mUpdateNickCall = HttpManager.getUsersRequest().updateNick(token, userID, newNick);
            mUpdateNickCall.enqueue(new Callback<UpdateUserInfoResponse>() {
                @Override
                public void onResponse(Call<UpdateUserInfoResponse> call, Response<UpdateUserInfoResponse> response) {
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            UpdateUserInfoResponse httpResponse = response.body();
                            if (TextUtils.isEmpty(httpResponse.getErrmsg())) {
                                // The stored nick is the name the server returns, not the text
                                // that was sent.
                                AccountHelper.updateNick(XmjApplication.getInstance(), httpResponse.getName());
                                getView().onUpdateSuccess();
                            } else {
                                getView().showErrorMsg(httpResponse.getErrmsg());
                            }
                        } else {
                            getView().showNotNetMsg();
                        }
                        // Cleared after the response has been handled so a later submit can send a
                        // new request.
                        mUpdateNickCall = null;
                    }
                }

                @Override
                public void onFailure(Call<UpdateUserInfoResponse> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                    }
                    // Cleared whether or not a view is attached, so a failed request never blocks
                    // later submits.
                    mUpdateNickCall = null;
                }
            });
        }
    }
}
