/*
 * Drives the follower list of one user. A refresh first shows the cached first page from the local
 * database, then, when the network is up, asks the server for the first page and replaces the
 * cache. A load-more asks for the page after the last ID seen and appends it to the cache. mLastId
 * is the cursor that refresh, load-more and their callbacks share, so load-more depends on an
 * earlier refresh having set it. focusUser sends a follow request, and on success it marks the
 * user as followed in the view, in the account's following count and in the database; detach
 * cancels any call still running.
 */
package com.solrorel.beauty.modules.user.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.Follower;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.modules.user.view.IFollowerListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 粉丝Presenter
 */
public class FollowerListPresenter extends BasePresenter<IFollowerListView> {

    /**
     * First-page request in flight. A refresh starts a new one only while this is null, so pulling
     * again during a refresh sends no second request. It is cleared at the start of
     * RefreshCallback.onResponse and at the end of onFailure.
     */
    private Call mRefreshCall;

    /**
     * Load-more request in flight. Each load-more overwrites it without a null check, and detach
     * cancels whatever call it holds.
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
     * Resets the cursor before anything loads, so an mLastId left from an earlier list is never
     * sent. Example: a cached page ending at ID 57 sets mLastId to 57, and a server page ending at
     * ID 120 then moves it to 120.
     */
    public void refreshFollowerList(long userId) {
        mPage = 0;
        mLastId = 0;

        // 首先显示本地存储的粉丝列表
        List<Follower> dbList = DBManager.getFollowerWrapper().queryByPage(userId, mPage);
        // With an empty cache nothing is shown yet, and mLastId stays 0 until the server answers.
        if (!dbList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = dbList.get(dbList.size() - 1).getId();
            getView().stopRefresh(dbList);
        }

        // Offline, the cached page (if any) stays as shown and no request is made. The view still
        // gets refreshComplete, as on every other path that ends a refresh.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            // If a refresh is already running, this call only shows the cache, and the running
            // call's callback delivers the server list.
            if (mRefreshCall == null) {
                // Cursor paging: cursor 0 requests the first page of 20; later pages pass the ID of
                // the last item already received.
                mRefreshCall = HttpManager.getUsersRequest().getFollowerList(token, userId, 0, HttpManager.DEFAULT_ITEM_COUNT);
                mRefreshCall.enqueue(new RefreshCallback(userId));
            }
        }
    }

    /**
     * Sends mLastId as the cursor, so the request continues from the last item of the latest
     * refresh, cached page or load-more.
     */
    public void loadMoreFollowerList(long userId) {
        mPage++;

        // Offline, no request is made and the list is left unchanged.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());

            // Example: if the last item received has ID 57, 57 is passed as the cursor.
            mLoadMoreCall = HttpManager.getUsersRequest().getFollowerList(token, userId, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreCall.enqueue(new LoadMoreCallback(userId));
        }
    }

    /**
     * Follows the user behind one list row. The same follower object is updated and handed back to
     * the view through onFocusSuccess.
     */
    public void focusUser(final Follower follower) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long userId = follower.getUserId();

            mFocusCall = HttpManager.getUsersRequest().focusUser(token, userId);
            mFocusCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // A 2xx reply can still carry error text. A non-empty errmsg is shown as it
                    // is, while an empty errmsg or a missing body counts as success.
                    if (response.isSuccessful()) {
                        BaseResponse httpResponse = response.body();
                        if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getErrmsg())) {
                            getView().showErrorMsg(httpResponse.getErrmsg());
                        } else {
                            // 刷新UI
                            User user = follower.getDao_user();
                            user.setFollowing(true);
                            follower.setDao_user(user);
                            getView().onFocusSuccess(follower);

                            // 更新自己的关注数量
                            int followingCount = AccountHelper.getUser(XmjApplication.getInstance()).getFollowing_count();
                            // Reads the count from the stored account and writes it back plus one,
                            // for example 12 becomes 13. Each success adds one.
                            AccountHelper.setFollowingCount(XmjApplication.getInstance(), followingCount + 1);

                            // 更新数据库关注状态
                            DBManager.getUserDaoWrapper().insertOrUpdate(user);
                        }
                    } else {
                        // A non-2xx reply is reported with the same no-network message as a
                        // transport failure.
                        getView().showNotNetMsg();
                    }

                    // Cleared once the reply is handled, so detach has nothing left to cancel.
                    mFocusCall = null;
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Leaving the screen cancels the call, which ends here after detach.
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
        // Cancels each pending call. Retrofit routes a cancelled call to onFailure, where the
        // isAttach() checks keep it away from the view.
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
     * Handles the first-page reply. It carries the user ID so that the cache is rewritten for the
     * user the request was made for.
     */
    private class RefreshCallback implements Callback<List<Follower>> {

        private long mUserId;

        public RefreshCallback(long userId) {
            mUserId = userId;
        }

        @Override
        public void onResponse(Call<List<Follower>> call, Response<List<Follower>> response) {
            // Cleared before the attach check, so a later refresh can start a new request even
            // when this reply arrives after the view has gone.
            mRefreshCall = null;

            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Follower> followerList = response.body();
                    // A non-empty page replaces this user's cached rows and moves mLastId to its
                    // last row. An empty reply leaves the cache and mLastId (possibly set from the
                    // cached page) untouched, yet the view still receives the empty list.
                    if (!followerList.isEmpty()) {
                        // 保存最后一条数据ID
                        Follower lastFollower = followerList.get(followerList.size() - 1);
                        mLastId = lastFollower.getId();

                        // 更新到数据库中
                        DBManager.getFollowerWrapper().deleteById(mUserId);
                        DBManager.getFollowerWrapper().insert(mUserId, followerList);
                    }

                    getView().stopRefresh(followerList);
                } else {
                    getView().showNotNetMsg();
                }

                // Runs on every attached path, whether the reply succeeded or not.
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<Follower>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }

            mRefreshCall = null;
        }
    }

    /**
     * Handles a load-more reply. New rows are appended to the cache without deleting any, and the
     * cursor moves forward.
     */
    private class LoadMoreCallback implements Callback<List<Follower>> {

        private long mUserId;

        public LoadMoreCallback(long userId) {
            mUserId = userId;
        }

        @Override
        public void onResponse(Call<List<Follower>> call, Response<List<Follower>> response) {
            mLoadMoreCall = null;

            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Follower> followerList = response.body();
                    // An empty page keeps mLastId, so the next load-more sends the same cursor
                    // again. The view still gets the empty list through stopLoadMore.
                    if (!followerList.isEmpty()) {
                        // 保存最后一条数据ID
                        mLastId = followerList.get(followerList.size() - 1).getId();

                        // 更新到数据库中
                        DBManager.getFollowerWrapper().insert(mUserId, followerList);
                    }

                    getView().stopLoadMore(followerList);
                } else {
                    getView().showNotNetMsg();
                }

                // Load-more ends with the same refreshComplete call that a refresh uses.
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<Follower>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }

            mLoadMoreCall = null;
        }
    }
}
