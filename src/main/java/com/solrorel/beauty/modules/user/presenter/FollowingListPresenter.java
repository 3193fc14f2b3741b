/*
 * Drives the list of users that one user follows. A refresh shows the cached first page from the
 * database, then, when online, fetches the first page from the server and rewrites the cache. A
 * load-more fetches from the mLastId cursor and appends to the cache. Refresh, load-more and both
 * callbacks share mLastId, so a load-more continues from whichever of them last received rows.
 * focusUser follows a user in the list and updates the view, the account's following count and the
 * database. detach cancels pending calls.
 */
package com.solrorel.beauty.modules.user.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.Following;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.modules.user.view.IFollowingListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingListPresenter extends BasePresenter<IFollowingListView> {

    /**
     * First-page request in flight. While it is non-null, further refreshes only show the cache.
     */
    private Call mRefreshCall;

    /**
     * Load-more request in flight, overwritten by each load-more. Its callback clears it only
     * while the view is attached.
     */
    private Call mLoadMoreCall;

    /**
     * Follow request, held so that detach can cancel it.
     */
    private Call mFocusCall;

    /** 分页页号 */
    private int mPage;

    /** 分页时，最后一项ID号 */
    private long mLastId;

    /**
     * Starts from cursor 0. Example: a cached page ending at ID 40 sets mLastId to 40 until the
     * server page arrives and moves it on.
     */
    public void refreshFollowingList(long userId) {
        mPage = 0;
        mLastId = 0;

        // 首先显示本地存储的关注列表
        List<Following> dbList = DBManager.getFollowingWrapper().queryByPage(userId, mPage);
        // With no cached rows, nothing is shown until the reply.
        if (!dbList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = dbList.get(dbList.size() - 1).getId();
            getView().stopRefresh(dbList);
        }

        // Offline, only the cache is shown, and refreshComplete still closes the refresh.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            // A refresh already running will deliver the server list through its own callback.
            if (mRefreshCall == null) {
                // Cursor 0 requests the first page.
                mRefreshCall = HttpManager.getUsersRequest().getFollowingList(token, userId, 0, HttpManager.DEFAULT_ITEM_COUNT);
                mRefreshCall.enqueue(new RefreshCallback(userId));
            }
        }
    }

    /**
     * Depends on mLastId, which was set by the latest refresh, cached page or load-more.
     */
    public void loadMoreFollowingList(long userId) {
        mPage++;
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());

            // Example: with 40 as the last ID seen, 40 is sent as the cursor.
            mLoadMoreCall = HttpManager.getUsersRequest().getFollowingList(token, userId, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreCall.enqueue(new LoadMoreCallback(userId));
        }
    }

    /**
     * Follows the user behind one row and hands the same, now updated, object back to the view.
     */
    public void focusUser(final Following following) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long userId = following.getUserId();

            mFocusCall = HttpManager.getUsersRequest().focusUser(token, userId);
            mFocusCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Once the view is detached, the whole reply is ignored, including clearing
                    // mFocusCall.
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            BaseResponse httpResponse = response.body();
                            // Error text in a 2xx reply is shown. An empty errmsg or a missing
                            // body is treated as success.
                            if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getErrmsg())) {
                                getView().showErrorMsg(httpResponse.getErrmsg());
                            } else {
                                // 刷新UI
                                User user = following.getDao_user();
                                user.setFollowing(true);
                                following.setDao_user(user);
                                getView().onFocusSuccess(following);

                                // 更新自己的关注数量
                                int followingCount = AccountHelper.getUser(XmjApplication.getInstance()).getFollowing_count();
                                // Adds one to the stored count, for example 5 becomes 6, on each
                                // successful follow.
                                AccountHelper.setFollowingCount(XmjApplication.getInstance(), followingCount + 1);

                                // 更新数据库关注状态
                                DBManager.getUserDaoWrapper().insertOrUpdate(user);
                            }
                        } else {
                            // A non-2xx status shows the same message as a failed connection.
                            getView().showNotNetMsg();
                        }

                        mFocusCall = null;
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                    }

                    mFocusCall = null;
                }
            });
        }
    }

    @Override
    public void detach() {
        // Cancels every pending call. Cancelled Retrofit calls end in onFailure, whose isAttach()
        // checks skip the view.
        super.detach();
        if (mRefreshCall != null && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }

        if (mLoadMoreCall != null && !mLoadMoreCall.isCanceled()) {
            mLoadMoreCall.cancel();
        }

        if (mFocusCall != null && !mFocusCall.isCanceled()) {
            mFocusCall.cancel();
        }
    }

    /**
     * Handles the first-page reply for the user ID it was created with.
     */
    private class RefreshCallback implements Callback<List<Following>> {

        private long mUserId;

        public RefreshCallback(long userId) {
            mUserId = userId;
        }

        @Override
        public void onResponse(Call<List<Following>> call, Response<List<Following>> response) {
            // Cleared before the attach check, so a new refresh can start even if the view has
            // gone.
            mRefreshCall = null;

            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Following> followingList = response.body();
                    // The cached rows go even when the list is now empty.
                    DBManager.getFollowingWrapper().deleteById(mUserId);
                    // Example: a reply with 0 items empties the cache and keeps mLastId at the
                    // cached page's last ID, and the view gets the empty list.
                    if (!followingList.isEmpty()) {
                        // 保存最后一条数据ID
                        Following lastFollowing = followingList.get(followingList.size() - 1);
                        mLastId = lastFollowing.getId();

                        // 更新到数据库中
                        DBManager.getFollowingWrapper().insert(mUserId, followingList);
                    }

                    getView().stopRefresh(followingList);
                } else {
                    getView().showNotNetMsg();
                }

                // Runs after success and after an error status alike.
                getView().refreshComplete();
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
     * Handles a load-more reply by appending rows to the cache and moving the cursor.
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
                    // For an empty page, stopLoadMore is not called and mLastId stays put. The
                    // view gets only refreshComplete.
                    if (!followingList.isEmpty()) {
                        mLastId = followingList.get(followingList.size() - 1).getId();
                        // 更新到数据库中
                        DBManager.getFollowingWrapper().insert(mUserId, followingList);
                        getView().stopLoadMore(followingList);
                    }
                } else {
                    getView().showNotNetMsg();
                }

                getView().refreshComplete();
                // Cleared only inside the attach check.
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
