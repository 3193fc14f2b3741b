/*
 * Drives a paged list of new-follower messages for an attached view and lets the user follow back
 * the sender of one message. A refresh shows the cached first page from the database. When online,
 * it then fetches the first server page and, if that page is non-empty, replaces the cache with
 * it. A load-more fetches the page after mLastId and appends it to the cache. focusUser sends a
 * follow request and, on success, marks that message's user as followed both in memory and in the
 * database. The three requests each have their own field, which its callback clears and detach
 * cancels.
 */
package com.solrorel.beauty.modules.message.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.FocusMessage;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.modules.message.view.INewFansMessageView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.net.MessageRequest;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFansMessagePresenter extends BasePresenter<INewFansMessageView> {

    /**
     * Pending follow request; each focusUser call overwrites it with the newest request.
     */
    private Call mFocusCall;
    private Call mLoadMoreCall;
    private Call mRefreshCall;

    /**
     * Page counter: a refresh sets it to 0 for the cache query, and each load-more advances it.
     */
    private int mPage;
    /**
     * Cursor for load-more: id of the last message received or read from the cache.
     */
    private long mLastId;

    @Override
    public void detach() {
        super.detach();
        // Fields are null after their callbacks run, so only requests still pending are cancelled.
        if (mFocusCall != null && !mFocusCall.isCanceled()) {
            mFocusCall.cancel();
        }
        if (mRefreshCall != null && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }
        if (mLoadMoreCall != null && !mLoadMoreCall.isCanceled()) {
            mLoadMoreCall.cancel();
        }
    }

    /**
     * The parameter is final so the callback can update and persist the very object the view
     * passed in.
     */
    public void focusUser(final FocusMessage focusMessage) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            // The id sent is the sender of the message, taken from the message itself, while the
            // token belongs to the signed-in account.
            long userId = focusMessage.getUserId();
            mFocusCall = HttpManager.getUsersRequest().focusUser(token, userId);
            mFocusCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            BaseResponse httpResponse = response.body();
                            // A successful HTTP status can still carry an error. A non-empty
                            // errmsg is shown and nothing is changed, while a null body or empty
                            // errmsg counts as success.
                            if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getErrmsg())) {
                                getView().showErrorMsg(httpResponse.getErrmsg());
                            } else {
                                // The follow flag is set on the message's user and the row is
                                // updated, so a later cache-only refresh shows the user as
                                // followed.
                                focusMessage.getDao_user().setFollowing(true);
                                DBManager.getFocusMessageWrapper().update(focusMessage);
                                getView().onFocusSuccess(focusMessage);
                            }
                        } else {
                            getView().showNotNetMsg();
                        }
                        getView().refreshComplete();
                        mFocusCall = null;
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                        getView().refreshComplete();
                    }
                    mFocusCall = null;
                }
            });
        }
    }

    public void refreshNewFansMsg() {
        mPage = 0;
        mLastId = 0;
        List<FocusMessage> dbList = DBManager.getFocusMessageWrapper().queryByPage(mPage);
        if (dbList != null && !dbList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = dbList.get(dbList.size() - 1).getId();
            getView().stopRefresh(dbList);
        }

        // Any cached rows already passed to the view stay shown when there is no network.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long userId = AccountHelper.getUserId(XmjApplication.getInstance());
            // A refresh already in flight is not duplicated.
            if (mRefreshCall == null) {
                // A refresh always starts from cursor 0, whatever the cache set mLastId to.
                mRefreshCall = HttpManager.getMessageRequest().getNewFansMsgList(token, userId, MessageRequest.FOCUS_MESSAGE, 0, HttpManager.DEFAULT_ITEM_COUNT);
                mRefreshCall.enqueue(new RefreshCallback());
            }

        }

    }

    public void loadMoreNewFansMsg() {
        // The page counter advances, but the request is keyed by mLastId.
        mPage++;
        // Unlike a refresh, a load-more without network reads nothing from the cache.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long userId = AccountHelper.getUserId(XmjApplication.getInstance());
            // For example, with mLastId 120 the request passes 120 and DEFAULT_ITEM_COUNT.
            mLoadMoreCall = HttpManager.getMessageRequest().getNewFansMsgList(token, userId, MessageRequest.FOCUS_MESSAGE, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreCall.enqueue(new LoadMoreCallback());
        }
    }

    private class LoadMoreCallback implements Callback<List<FocusMessage>> {
        @Override
        public void onResponse(Call<List<FocusMessage>> call, Response<List<FocusMessage>> response) {
            // Cleared first, so detach won't cancel a request that has already answered.
            mLoadMoreCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<FocusMessage> focusMessageList = response.body();
                    // An empty page leaves the cursor and the cache unchanged, so the next
                    // load-more asks from the same id.
                    if (!focusMessageList.isEmpty()) {
                        mLastId = focusMessageList.get(focusMessageList.size() - 1).getId();
                        DBManager.getFocusMessageWrapper().insert(focusMessageList);

                    }
                    // The page goes to the view as received, empty included.
                    getView().stopLoadMore(focusMessageList);
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<FocusMessage>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mLoadMoreCall = null;
        }
    }

    private class RefreshCallback implements Callback<List<FocusMessage>> {
        @Override
        public void onResponse(Call<List<FocusMessage>> call, Response<List<FocusMessage>> response) {
            mRefreshCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<FocusMessage> focusMessageList = response.body();
                    // Only a non-empty server page replaces the cache; an empty one keeps the old
                    // rows on disk.
                    if (!focusMessageList.isEmpty()) {
                        mLastId = focusMessageList.get(focusMessageList.size() - 1).getId();
                        DBManager.getFocusMessageWrapper().deleteAll();
                        DBManager.getFocusMessageWrapper().insert(focusMessageList);
                    }
                    getView().stopRefresh(focusMessageList);
                } else {
                    getView().showNotNetMsg();
                }
                // Every attached reply ends with refreshComplete, whether it succeeded or not.
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<FocusMessage>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            // Cleared even after detach, so a new refresh can be started later.
            mRefreshCall = null;
        }
    }
}
