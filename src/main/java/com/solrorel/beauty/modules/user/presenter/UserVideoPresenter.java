/*
 * Loads one user's video list for an attached view, following the same cache-first pattern as the
 * collection list. A refresh shows the cached first page, then, when online, requests offset 0 and
 * replaces the user's cached videos with the reply. A load-more requests from mLastId and appends
 * its reply to the cache. mLastId is shared between both paths and is set from the last video of
 * each non-empty page. detach cancels whichever calls are still pending.
 */
package com.solrorel.beauty.modules.user.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.UserVideo;
import com.solrorel.beauty.modules.user.view.IUserVideoView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserVideoPresenter extends BasePresenter<IUserVideoView> {

    /**
     * Set while a refresh is in flight; refreshVideoList sends no second request until a callback
     * clears it.
     */
    private Call mRefreshCall;
    /**
     * Latest load-more call, kept only for cancellation in detach.
     */
    private Call mLoadMoreCall;
    /**
     * Id of the last video of the most recent non-empty page, sent as the load-more cursor; a
     * refresh sends 0 instead.
     */
    private long mLastId;
    private int mPage;

    @Override
    public void detach() {
        super.detach();
        if (mRefreshCall != null && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }
        if (mLoadMoreCall != null && !mLoadMoreCall.isCanceled()) {
            mLoadMoreCall.cancel();
        }

    }

    public void refreshVideoList(long userId) {
        mPage = 0;
        mLastId = 0;
        List<UserVideo> userVideoList = DBManager.getUserVideoWrapper()
                                                 .queryByPage(userId, mPage);
        // The cached page's last row is where a load-more goes on from, should the refresh fail;
        // an empty cache leaves mLastId at 0.
        if (!userVideoList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = userVideoList.get(userVideoList.size() - 1).getId();
            getView().stopRefresh(userVideoList);
        }
        // Offline, only the cached page is shown; refreshComplete still ends the view's refreshing
        // state.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            // A refresh requested while another is pending is dropped rather than queued.
            if (mRefreshCall == null) {
                mRefreshCall = HttpManager.getUsersRequest()
                                          .getUserVideoList(token, userId, 0, HttpManager.DEFAULT_ITEM_COUNT);
                mRefreshCall.enqueue(new RefreshCallback(userId));
            }
        }

    }

    /**
     * Offline, this both shows the no-network message and ends the view's refreshing state, so a
     * pull-up does not stay stuck.
     */
    public void loadMoreVideo(long userId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        mLoadMoreCall = HttpManager.getUsersRequest()
                                   .getUserVideoList(token, userId, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
        mLoadMoreCall.enqueue(new LoadMoreCallback());
    }

    /**
     * Carries the user id so the right user's cached videos are deleted when the fresh first page
     * arrives.
     */
    private class RefreshCallback implements Callback<List<UserVideo>> {

        private long mUserId;

        public RefreshCallback(long userId) {
            mUserId = userId;
        }

        @Override
        public void onResponse(Call<List<UserVideo>> call, Response<List<UserVideo>> response) {
            // Cleared before the attach check, so refreshing is possible again even if the view
            // detached while waiting.
            mRefreshCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<UserVideo> videoList = response.body();
                    if (videoList != null && !videoList.isEmpty()) {
                        UserVideo userVideo = videoList.get(videoList.size() - 1);
                        mLastId = userVideo.getId();
                        // Delete-then-insert leaves only the new first page in the cache; this
                        // happens only for a non-empty reply, so an empty reply keeps the cached
                        // videos.
                        DBManager.getUserVideoWrapper()
                                 .deleteById(mUserId);
                        DBManager.getUserVideoWrapper()
                                 .insert(videoList);
                    }
                    getView().stopRefresh(videoList);
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<UserVideo>> call, Throwable t) {
            mRefreshCall = null;
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
        }
    }

    private class LoadMoreCallback implements Callback<List<UserVideo>> {

        @Override
        public void onResponse(Call<List<UserVideo>> call, Response<List<UserVideo>> response) {
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<UserVideo> videoList = response.body();
                    // Each non-empty page moves the cursor to its last id and is added to the
                    // cache; a null or empty body leaves the cursor where it was, so the next
                    // load-more repeats the same request.
                    if (videoList != null && !videoList.isEmpty()) {
                        UserVideo userVideo = videoList.get(videoList.size() - 1);
                        mLastId = userVideo.getId();
                        DBManager.getUserVideoWrapper()
                                 .insert(videoList);
                    }
                    getView().stopLoadMore(videoList);
                } else {
                    getView().showNotNetMsg();
                }
                // Runs after both success and HTTP error, so the view always leaves its loading
                // state once a reply arrives while it is attached.
                getView().refreshComplete();
                mLoadMoreCall = null;
            }
        }

        @Override
        public void onFailure(Call<List<UserVideo>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mLoadMoreCall = null;
        }
    }

}
