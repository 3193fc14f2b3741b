/*
 * Drives the signed-in user's own following list, using the same cache-then-server pattern as the
 * other list screens. A refresh shows the cached first page, then asks the server for the first
 * page and rewrites the cache. A load-more asks from the mLastId cursor and appends to the cache.
 * mLastId is shared by both requests and their callbacks. detach cancels whichever requests are
 * still held.
 */
package com.solrorel.beauty.modules.user.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.Following;
import com.solrorel.beauty.modules.user.view.IFollowingListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFollowingListPresenter extends BasePresenter<IFollowingListView> {

    /**
     * First-page request. Each refresh overwrites it without checking for one still running.
     */
    private Call mRefreshCall;

    /**
     * Load-more request. Each load-more overwrites it.
     */
    private Call mLoadMoreCall;

    /** 分页页号 */
    private int mPage;

    /** 分页时，最后一项ID号 */
    private long mLastId;

    /**
     * Resets the cursor. A cached page ending at ID 30 sets mLastId to 30 until the server reply
     * arrives.
     */
    public void refreshFollowingList(long userId) {
        mPage = 0;
        mLastId = 0;

        // 首先显示本地存储的关注列表
        List<Following> dbList = DBManager.getFollowingWrapper().queryByPage(userId, mPage);
        // With an empty cache nothing is shown until the server answers.
        if (!dbList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = dbList.get(dbList.size() - 1).getId();
            getView().stopRefresh(dbList);
        }

        // Offline, only the cache is shown, and refreshComplete closes the refresh.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());

            // Each call here starts a new request, so a second refresh sends a second request.
            mRefreshCall = HttpManager.getUsersRequest().getFollowingList(token, userId, 0, HttpManager.DEFAULT_ITEM_COUNT);
            mRefreshCall.enqueue(new RefreshCallback(userId));
        }
    }

    /**
     * Sends mLastId as the cursor, taken from the latest refresh, cached page or load-more.
     */
    public void loadMoreFollowingList(long userId) {
        mPage++;
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());

            // Example: with 30 as the last ID seen, 30 is passed as the cursor.
            mLoadMoreCall = HttpManager.getUsersRequest().getFollowingList(token, userId, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreCall.enqueue(new LoadMoreCallback(userId));
        }
    }

    @Override
    public void detach() {
        // Cancels pending calls. Retrofit sends cancelled calls to onFailure, which checks
        // isAttach() before touching the view.
        super.detach();

        if (mRefreshCall != null && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }

        if (mLoadMoreCall != null && !mLoadMoreCall.isCanceled()) {
            mLoadMoreCall.cancel();
        }
    }

    /**
     * Handles the first-page reply for the user ID captured when the request was made.
     */
    private class RefreshCallback implements Callback<List<Following>> {

        private long mUserId;

        public RefreshCallback(long userId) {
            mUserId = userId;
        }

        @Override
        public void onResponse(Call<List<Following>> call, Response<List<Following>> response) {
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Following> followingList = response.body();
                    // The cached rows go even when the list is now empty.
                    DBManager.getFollowingWrapper().deleteById(mUserId);
                    // Empty reply: the cache is already cleared, mLastId keeps its cached value,
                    // and the view receives the empty list.
                    if (!followingList.isEmpty()) {
                        // 保存最后一条数据ID
                        Following lastFollowing = followingList.get(followingList.size() - 1);
                        // Cursor for the next load-more.
                        mLastId = lastFollowing.getId();

                        // 更新到数据库中
                        DBManager.getFollowingWrapper().insert(mUserId, followingList);
                    }

                    getView().stopRefresh(followingList);
                } else {
                    getView().showNotNetMsg();
                }

                // Both the success and error paths end here, and the reference is cleared only
                // while attached.
                getView().refreshComplete();
                mRefreshCall = null;
            }
        }

        @Override
        public void onFailure(Call<List<Following>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }

            mRefreshCall = null;
        }
    }

    /**
     * Handles a load-more reply by appending rows to the cache and advancing the cursor.
     */
    private class LoadMoreCallback implements Callback<List<Following>> {

        private long mUserId;

        public LoadMoreCallback(long userId) {
            mUserId = userId;
        }

        @Override
        public void onResponse(Call<List<Following>> call, Response<List<Following>> response) {
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Following> followingList = response.body();
                    // An empty page leaves mLastId and the cache unchanged, but the view still
                    // receives it through stopLoadMore.
                    if (!followingList.isEmpty()) {
                        mLastId = followingList.get(followingList.size() - 1).getId();
                        // 更新到数据库中
                        DBManager.getFollowingWrapper().insert(mUserId, followingList);
                    }
                    getView().stopLoadMore(followingList);
                } else {
                    getView().showNotNetMsg();
                }

                // Load-more ends with refreshComplete as well, and the reference is cleared only
                // while attached.
                getView().refreshComplete();
                mLoadMoreCall = null;
            }
        }

        @Override
        public void onFailure(Call<List<Following>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }

            mLoadMoreCall = null;
        }
    }
}
