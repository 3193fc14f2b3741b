/*
 * Drives a paged list of comment messages for an attached view. A refresh first shows the cached
 * first page from the database. When the network is up, it then requests the first server page. A
 * load-more requests the page that follows mLastId. Both callbacks share mLastId as the paging
 * cursor, write received rows into the database, and report back through stopRefresh or
 * stopLoadMore followed by refreshComplete. A successful non-empty refresh first wipes the cache.
 * detach cancels whichever request is still pending.
 */
package com.solrorel.beauty.modules.message.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.CommentMessage;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.modules.message.view.ICommentMessageView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.net.MessageRequest;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentMessagePresenter extends BasePresenter<ICommentMessageView> {

    /**
     * Pending load-more request; its callback sets it back to null once a reply or failure
     * arrives.
     */
    private Call mLoadMoreCall;
    /**
     * Pending refresh request; while it is non-null, refreshCommentList starts no second refresh,
     * so repeated refreshes don't stack requests.
     */
    private Call mRefreshCall;

    /**
     * Page counter: a refresh sets it to 0 and passes it to the cache query, and each load-more
     * advances it.
     */
    private int mPage;
    /**
     * Id of the last message received, sent as the cursor of the next load-more. For example, if a
     * page ends with id 57, the next load-more passes 57 with DEFAULT_ITEM_COUNT.
     */
    private long mLastId = 0;

    @Override
    public void detach() {
        super.detach();
        // The fields are null once their callbacks have run, so only requests still in flight are
        // cancelled here.
        if (mRefreshCall != null && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }
        if (mLoadMoreCall != null && !mLoadMoreCall.isCanceled()) {
            mLoadMoreCall.cancel();
        }
    }

    public void refreshCommentList() {
        mPage = 0;
        mLastId = 0;
        List<CommentMessage> dbList = DBManager.getCommentMessageWrapper().queryByPage(mPage);
        if (dbList != null && !dbList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = dbList.get(dbList.size() - 1).getId();
            getView().stopRefresh(dbList);
        }
        // With no network no request is made.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())){
            // Any cached rows already handed to the view stay shown; the view is only told the
            // refresh ended without network.
            getView().refreshComplete();
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long userId = AccountHelper.getUserId(XmjApplication.getInstance());
        if (mRefreshCall == null) {
            // A refresh always asks from cursor 0; the cached mLastId matters only if this request
            // fails.
            mRefreshCall = HttpManager.getMessageRequest().getCommentMsgList(token, userId, MessageRequest.COMMENT_MESSAGE, 0, HttpManager.DEFAULT_ITEM_COUNT);
            mRefreshCall.enqueue(new RefreshCallback());
        }
    }

    public void loadMoreCommentMsg() {
        // The page number advances, but the request itself is keyed by mLastId, not by mPage.
        mPage++;
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long userId = AccountHelper.getUserId(XmjApplication.getInstance());
        mLoadMoreCall = HttpManager.getMessageRequest().getCommentMsgList(token, userId, MessageRequest.COMMENT_MESSAGE, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
        mLoadMoreCall.enqueue(new LoadMoreCallback());
    }


    private class LoadMoreCallback implements Callback<List<CommentMessage>> {
        @Override
        public void onResponse(Call<List<CommentMessage>> call, Response<List<CommentMessage>> response) {
            // Cleared before the attach check, so a later detach never cancels a request that has
            // already finished.
            mLoadMoreCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<CommentMessage> commentMessageList = response.body();
                    if (commentMessageList != null && !commentMessageList.isEmpty()) {
                        // The cursor moves to the last row of this page; a null or empty body
                        // leaves it unchanged, so the next load-more repeats the same cursor.
                        mLastId = commentMessageList.get(commentMessageList.size() - 1).getId();
                        DBManager.getCommentMessageWrapper().insert(commentMessageList);
                    }
                    // The body is passed on as received, empty or null included.
                    getView().stopLoadMore(commentMessageList);
                } else {
                    getView().showNotNetMsg();
                }
                // Every reply that reaches an attached view ends with refreshComplete, success or
                // not.
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<CommentMessage>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mLoadMoreCall = null;
        }
    }

    private class RefreshCallback implements Callback<List<CommentMessage>> {
        @Override
        public void onResponse(Call<List<CommentMessage>> call, Response<List<CommentMessage>> response) {
            mRefreshCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<CommentMessage> commentMessageList = response.body();
                    if (commentMessageList != null && !commentMessageList.isEmpty()) {
                        mLastId = commentMessageList.get(commentMessageList.size() - 1).getId();
                        // The old cache is wiped only when the server sent rows, so an empty reply
                        // keeps the previous rows on disk.
                        DBManager.getCommentMessageWrapper().deleteAll();
                        DBManager.getCommentMessageWrapper().insert(commentMessageList);
                    }
                    getView().stopRefresh(commentMessageList);
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<CommentMessage>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            // Cleared even when detached, so a later refresh can start a new request.
            mRefreshCall = null;
        }
    }
}
