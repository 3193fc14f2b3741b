/*
 * Loads one user's collection list for an attached view. It shows the cached first page from the
 * local database at once, then asks the server when a network is active. A refresh requests offset
 * 0 and replaces the user's cached rows with the server's first page. A load-more requests from
 * mLastId and appends the result to the cache. mLastId is shared by both paths and is set from the
 * last item of each non-empty page, so a load-more continues from whatever page came last. The
 * pending calls are kept in fields so detach can cancel them, and every callback checks isAttach
 * before it touches the view.
 */
package com.solrorel.beauty.modules.user.presenter;

import com.orhanobut.logger.Logger;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.Collection;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.modules.user.view.IUserCollectionListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCollectionPresenter extends BasePresenter<IUserCollectionListView> {

    /**
     * Non-null while a refresh request is in flight; refreshCollectionList will not send another
     * while it is set, and both refresh callbacks clear it.
     */
    private Call mRefreshCall;
    /**
     * Latest load-more request, kept so detach can cancel it; each loadMoreCollection call
     * overwrites it.
     */
    private Call mLoadMoreCall;
    private int mPage;
    /**
     * Cursor for load-more: the id of the last item of the most recent non-empty page, whether it
     * came from the cache or the server. A refresh sends 0 in this position instead.
     */
    private long mLastId;

    public void refreshCollectionList(long userId) {
        // Resetting first means that, with no cached rows and no network, mLastId stays 0 and a
        // load-more would ask for the same items as a refresh.
        mPage = 0;
        mLastId = 0;
        List<Collection> collectionList = DBManager.getCollectionWrapper()
                                                   .queryByPage(userId, mPage);
        if (collectionList != null && !collectionList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = collectionList.get(collectionList.size() - 1).getId();
            getView().stopRefresh(collectionList);
        }
        // Offline, the cached page, if there was one, is all the view gets; refreshComplete is
        // still called so the view leaves its refreshing state.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().refreshComplete();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        // A refresh asked for while another is pending is dropped, not queued; the pending call's
        // result is what the view receives.
        if (mRefreshCall == null) {
            mRefreshCall = HttpManager.getUsersRequest()
                                      .getUserCollectionList(token, userId, 0, HttpManager.DEFAULT_ITEM_COUNT);
            mRefreshCall.enqueue(new RefreshCallback(userId));
        }
    }

    public void loadMoreCollection(long userId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        // No pending check here, unlike refresh: a second load-more replaces the field, and the
        // earlier call keeps running.
        mLoadMoreCall = HttpManager.getUsersRequest()
                                   .getUserCollectionList(token, userId, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
        mLoadMoreCall.enqueue(new LoadMoreCallback());
    }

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

    /**
     * Holds the user id so the cache rows that get replaced belong to the same user the request
     * was sent for.
     */
    private class RefreshCallback implements Callback<List<Collection>> {

        private long mUserId;

        public RefreshCallback(long userId) {
            mUserId = userId;
        }

        @Override
        public void onResponse(Call<List<Collection>> call, Response<List<Collection>> response) {
            // Cleared before the attach check, so a later refresh can be sent even if this reply
            // arrived after the view went away.
            mRefreshCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Collection> collectionList = response.body();
                    Logger.d("collection " + (collectionList == null ? 0 : collectionList.size()));
                    // Only a non-empty reply replaces the cache and the cursor; a null or empty
                    // body keeps both from the cached page, yet stopRefresh still receives it.
                    if (collectionList != null && !collectionList.isEmpty()) {
                        Collection collection = collectionList.get(collectionList.size() - 1);
                        mLastId = collection.getId();
                        Logger.d("onResponse()");
                        // Deleting this user's rows before inserting means the cache holds only
                        // the fresh first page, not pages left over from earlier load-mores.
                        DBManager.getCollectionWrapper()
                                 .deleteById(mUserId);
                        DBManager.getCollectionWrapper()
                                 .insert(collectionList);
                    }
                    getView().stopRefresh(collectionList);
                } else {
                    getView().showNotNetMsg();
                }
                // Runs after both a successful reply and an HTTP error status, so the view's
                // refreshing state always ends once attached.
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<Collection>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mRefreshCall = null;
        }
    }

    private class LoadMoreCallback implements Callback<List<Collection>> {

        @Override
        public void onResponse(Call<List<Collection>> call, Response<List<Collection>> response) {
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Collection> collectionList = response.body();
                    // Moving the cursor to the last returned id makes the next load-more continue
                    // after this page; the new rows are added to the cache without deleting any.
                    if (!collectionList.isEmpty()) {
                        Collection collection = collectionList.get(collectionList.size() - 1);
                        mLastId = collection.getId();
                        DBManager.getCollectionWrapper()
                                 .insert(collectionList);
                    }
                    getView().stopLoadMore(collectionList);
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
                mLoadMoreCall = null;
            }
        }

        @Override
        public void onFailure(Call<List<Collection>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mLoadMoreCall = null;
        }
    }

}
