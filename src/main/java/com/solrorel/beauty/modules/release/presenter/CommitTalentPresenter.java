/*
 * Sends a talent application for the signed-in user and reports the outcome to the attached
 * ITalentView.
 */
package com.solrorel.beauty.modules.release.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.modules.release.view.ITalentView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 达人申请
 */
public class CommitTalentPresenter extends BasePresenter<ITalentView> {

    /**
     * Checks the network first and reports no network without sending anything. Otherwise it reads
     * the stored auth token and user id and queues the request asynchronously.
     */
    public void applyTalent(String content, String address) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            String authToken = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long uid = AccountHelper.getUserId(XmjApplication.getInstance());
            Call<BaseResponse> call = HttpManager.getUsersRequest().applyTalent(authToken, uid, content, address);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The callback can arrive after the view has been detached, so the view is
                    // used only while it is still attached.
                    if (isAttach()) {
                        // Any 2xx status counts as success without reading the body. A non-2xx
                        // reply shows the same no-network message as a transport failure.
                        if (response.isSuccessful()) {
                            getView().applyTalentSuccess();
                        } else {
                            getView().showNotNetMsg();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                    }
                }
            });
        }
    }
}
