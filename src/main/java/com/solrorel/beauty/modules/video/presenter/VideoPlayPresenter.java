/*
 * Reports a play of a video to the server without using the answer. incrementPlayCount sends
 * viewsCountIncrement only when the network is active, and both callbacks just set mIncrementCall
 * back to null. detach cancels a request that is still pending.
 */
package com.solrorel.beauty.modules.video.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.modules.video.view.IVideoPlayView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlayPresenter extends BasePresenter<IVideoPlayView> {

    /**
     * Pending increment request, or null once it has answered.
     */
    private Call mIncrementCall;

    public VideoPlayPresenter() {
    }

    @Override
    public void detach() {
        super.detach();
        // Only a call that is still present and not already cancelled gets cancelled.
        if (mIncrementCall != null && !mIncrementCall.isCanceled()) {
            mIncrementCall.cancel();
        }
    }

    /**
     * Offline, nothing is sent and nothing is shown. Each call replaces mIncrementCall without
     * checking for one in flight, so only the latest request can be cancelled by detach.
     */
    public void incrementPlayCount(long videoId) {
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            mIncrementCall = HttpManager.getVideoRequest().viewsCountIncrement(token, videoId);
            mIncrementCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    mIncrementCall = null;
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    mIncrementCall = null;
                }
            });
        }
    }
}
