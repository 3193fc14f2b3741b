/*
 * Shows a video's details on a replay screen and raises the video's view count on the server.
 * getVideoInfo first shows any copy stored in the local database. If the network is up, it then
 * fetches the current copy, saves it and shows it again; if not, it shows the no-network message.
 * Each request's Call is kept in a field so detach can cancel whatever is still running, and the
 * response callbacks set that field back to null.
 */
package com.solrorel.beauty.modules.video.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.modules.video.view.IVideoRePlayView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getView and isAttach come from BasePresenter, which is typed here to IVideoRePlayView.
 */
public class VideoRePlayPresenter extends BasePresenter<IVideoRePlayView> {

    /**
     * Each field holds only the latest request of its kind and is null when none is running, so
     * detach has something to cancel.
     */
    private Call mIncrementCall;
    private Call mLoadVideoInfoCall;

    @Override
    public void detach() {
        super.detach();
        if (mIncrementCall != null && !mIncrementCall.isCanceled()) {
            mIncrementCall.cancel();
        }

        if (mLoadVideoInfoCall != null && !mLoadVideoInfoCall.isCanceled()) {
            mLoadVideoInfoCall.cancel();
        }
    }

    /**
     * 自增播放次数
     */
    public void incrementPlayCount(long videoId) {
        // With no network the increment is skipped without any message, retry or queue.
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            mIncrementCall = HttpManager.getVideoRequest().viewsCountIncrement(token, videoId);
            // Both outcomes are ignored apart from clearing the stored call, so the view never
            // learns whether the count went up.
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

    /**
     * 获取视频信息
     */
    public void getVideoInfo(long videoId) {

        // The cached copy goes out first, even when a fetch follows. With a database hit and a
        // good reply, the view gets showVideoInfo twice: the stored video, then the fresh one.
        loadVideoCache(videoId);

        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            // Any cached copy has already been shown by now, so an offline user still sees stored
            // details next to the message.
            getView().showNotNetMsg();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            mLoadVideoInfoCall = HttpManager.getVideoRequest().getVideoInfo(token, videoId);
            mLoadVideoInfoCall.enqueue(new Callback<Video>() {
                @Override
                public void onResponse(Call<Video> call, Response<Video> response) {
                    mLoadVideoInfoCall = null;
                    // The reply can arrive after the presenter is detached; the view is then left
                    // alone, but the field is still cleared.
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            Video video = response.body();
                            // A successful reply whose body has no id counts as no video. The view
                            // gets null and the database is not written, so any earlier cached row
                            // stays.
                            if (video.getId() == null) {
                                getView().showVideoInfo(null);
                            } else {
                                // Saving here lets loadVideoCache show this copy at once on the
                                // next call.
                                DBManager.getVideoWrapper().insertOrUpdate(video);
                                getView().showVideoInfo(video);
                            }
                        } else {
                            // A non-2xx status gets the same message as having no network.
                            getView().showNotNetMsg();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Video> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                        mLoadVideoInfoCall = null;
                    }
                }
            });
        }
    }

    /**
     * Reads the database on the caller's thread before any request starts. When nothing is stored,
     * the view waits for the network result.
     */
    private void loadVideoCache(long videoId) {
        Video video = DBManager.getVideoWrapper().getById(videoId);
        if (video != null) {
            getView().showVideoInfo(video);
        }
    }
}
