/*
 * Sends report and delete requests for a video and passes the outcome to an IShareView. Each
 * method checks the network first, then builds its call from the stored auth token, plus the user
 * id for reports, and enqueues it. A successful delete also posts a DeleteVideoEvent on the
 * default EventBus.
 */
package com.solrorel.beauty.modules.video.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.event.DeleteVideoEvent;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.model.response.ReportResponse;
import com.solrorel.beauty.modules.video.view.IShareView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePresenter extends BasePresenter<IShareView> {

    public void reportVideo(long videoId) {
        // When offline, no request is made and the view receives no callback at all; the same
        // holds for deleteVideo.
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            long userId = AccountHelper.getUserId(XmjApplication.getInstance());
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            Call<ReportResponse> call = HttpManager.getSystemRequest().reportVideo(token, videoId, userId);
            call.enqueue(new retrofit2.Callback<ReportResponse>() {
                @Override
                public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                    // Error statuses and failures are shown as a network problem.
                    if (response.isSuccessful()) {
                        ReportResponse result = response.body();
                        // The view gets the body's own success flag, so a successful HTTP reply
                        // whose flag is false is passed on as false.
                        getView().reportVideo(result.isSuccess());
                    } else {
                        getView().showNotNetMsg();
                    }
                }

                @Override
                public void onFailure(Call<ReportResponse> call, Throwable t) {
                    // A failure is shown only while the view is still attached.
                    if (isAttach()) {
                        getView().showNotNetMsg();
                    }
                }
            });
        }
    }

    public void deleteVideo(long videoId) {
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            Call<BaseResponse> call = HttpManager.getVideoRequest().deleteVideo(token,  videoId);
            call.enqueue(new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Here success is judged by the HTTP status alone, and the body is not read.
                    if (response.isSuccessful()) {
                        getView().deleteVideoSuccess();
                        // The event is posted after the view is told, so subscribers elsewhere can
                        // react to the deletion.
                        EventBus.getDefault().post(new DeleteVideoEvent());
                    } else {
                        getView().showNotNetMsg();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // As with reporting, a failure reaches the view only while it is attached.
                    if (isAttach()) {
                        getView().showNotNetMsg();
                    }
                }
            });
        }
    }
}
