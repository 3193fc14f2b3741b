/*
 * Drives the message tab over asynchronous Retrofit calls. Each request's Call is kept in a field
 * until its own callback clears it, so detach can cancel whatever is still running. Every callback
 * checks isAttach before touching the view. Paging uses mLastId: a refresh resets it to 0, each
 * non-empty page moves it to that page's last id, and getSysMessageList sends it with the next
 * request. The database copy of the list is replaced only when a non-empty refreshed page arrives.
 */
package com.solrorel.beauty.modules.message.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.SysMessage;
import com.solrorel.beauty.model.bean.UnReadMessageCount;
import com.solrorel.beauty.modules.message.MessageKeeper;
import com.solrorel.beauty.modules.message.view.ISysMessageView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.net.MessageRequest;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presents the message tab: the unread counts (kept in MessageKeeper) and the system messages,
 * shown from the cache first and then paged from the server by the last received id.
 */
public class SysMessagePresenter extends BasePresenter<ISysMessageView> {

    /**
     * Pending requests, each nulled in its own callback. A non-null mRefreshCall stops a second
     * refresh from starting.
     */
    private Call mCountCall;
    private Call mRefreshCall;
    private Call mLoadMoreCall;
    private Call mReadCall;

    /**
     * Id of the last system message received; 0 asks for the first page.
     */
    private long mLastId;

    @Override
    public void detach() {
        super.detach();
        // Null entries are calls that finished or never started, and calls already cancelled are
        // skipped.
        Call[] calls = {mCountCall, mRefreshCall, mLoadMoreCall, mReadCall};
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * Shows the kept counts at once, then the server's.
     */
    public void getUnreadMsgCount() {
        // getView is used here without an isAttach check, so this must be called while a view is
        // attached.
        getView().updateUnReadMsgCount(MessageKeeper.getUnReadMessage());
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long userId = AccountHelper.getUserId(XmjApplication.getInstance());
        mCountCall = HttpManager.getMessageRequest().getUnReadMessageCount(token, userId);
        mCountCall.enqueue(new Callback<UnReadMessageCount>() {
            @Override
            public void onResponse(Call<UnReadMessageCount> call, Response<UnReadMessageCount> response) {
                // Cleared on both outcomes, so detach never cancels a finished call.
                mCountCall = null;
                if (isAttach() && response.isSuccessful()) {
                    // Stored in MessageKeeper before display, so the next getUnreadMsgCount can
                    // show these counts immediately.
                    MessageKeeper.putUnReadMessage(response.body());
                    getView().updateUnReadMsgCount(response.body());
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageCount> call, Throwable t) {
                mCountCall = null;
            }
        });
    }

    public void refreshSysMessage() {
        // Reset before anything else so that the server request below starts from the first page.
        mLastId = 0;
        // Page 0 of the cached messages is shown at once. A null or empty cache leaves the view
        // unchanged until the server answers.
        List<SysMessage> dbList = DBManager.getSysMessageWrapper().queryByPage(0);
        if (dbList != null && !dbList.isEmpty()) {
            getView().stopRefresh(dbList);
        }
        // When offline, only the cached page remains, and refreshComplete still ends the pull
        // gesture.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else if (mRefreshCall == null) {
            mRefreshCall = getSysMessageList();
            mRefreshCall.enqueue(new SysMessageCallback(true));
        }
    }

    public void loadMoreSysMessage() {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            // The page requested follows mLastId as left by the last non-empty page.
            mLoadMoreCall = getSysMessageList();
            mLoadMoreCall.enqueue(new SysMessageCallback(false));
        }
    }

    /**
     * Marks the message read on the server, then copies the read time onto the shown message.
     */
    public void setMsgRead(final SysMessage sysMessage) {
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long userId = AccountHelper.getUserId(XmjApplication.getInstance());
        mReadCall = HttpManager.getMessageRequest().setMsgRead(token, userId, sysMessage.getId());
        mReadCall.enqueue(new Callback<SysMessage>() {
            @Override
            public void onResponse(Call<SysMessage> call, Response<SysMessage> response) {
                mReadCall = null;
                if (isAttach() && response.isSuccessful()) {
                    // The server's read time is copied onto the caller's object and saved to the
                    // database before the view is told.
                    sysMessage.setRead_at(response.body().getRead_at());
                    DBManager.getSysMessageWrapper().insertOrUpdate(sysMessage);
                    getView().onSetReadSuccess();
                }
            }

            @Override
            public void onFailure(Call<SysMessage> call, Throwable t) {
                mReadCall = null;
            }
        });
    }

    public void resetNewFollowerCount() {
        // These resets change only the counts kept in MessageKeeper; no request is sent.
        MessageKeeper.getUnReadMessage().setUnread_follower_count(0);
    }

    public void resetNewPriseCount() {
        MessageKeeper.getUnReadMessage().setUnread_liked_count(0);
    }

    public void resetNewCommentCount() {
        MessageKeeper.getUnReadMessage().setUnread_comment_count(0);
    }

    /**
     * Asks for DEFAULT_ITEM_COUNT system messages of type SYS_MESSAGE after mLastId, signed with
     * the stored token and user id.
     */
    private Call<List<SysMessage>> getSysMessageList() {
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long userId = AccountHelper.getUserId(XmjApplication.getInstance());
        return HttpManager.getMessageRequest().getSysMessageList(token, userId, MessageRequest.SYS_MESSAGE, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
    }

    /**
     * One callback class serves both refresh and load-more. mRefresh decides which call field is
     * cleared, whether the cache is wiped, and which view method receives the page.
     */
    private class SysMessageCallback implements Callback<List<SysMessage>> {
        private final boolean mRefresh;

        SysMessageCallback(boolean refresh) {
            mRefresh = refresh;
        }

        @Override
        public void onResponse(Call<List<SysMessage>> call, Response<List<SysMessage>> response) {
            // Cleared before the isAttach check, so the field is freed even after detach.
            clearCall();
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<SysMessage> sysMessageList = response.body();
                    if (sysMessageList != null && !sysMessageList.isEmpty()) {
                        // For example, a page with ids 90, 85, 80 sets mLastId to 80 for the next
                        // load-more.
                        mLastId = sysMessageList.get(sysMessageList.size() - 1).getId();
                        if (mRefresh) {
                            // Only a non-empty refresh wipes the cache. An empty refresh leaves
                            // old rows in the database while the view receives the empty list.
                            DBManager.getSysMessageWrapper().deleteAll();
                        }
                        DBManager.getSysMessageWrapper().insertOrUpdate(sysMessageList);
                    }
                    if (mRefresh) {
                        getView().stopRefresh(sysMessageList);
                    } else {
                        getView().stopLoadMore(sysMessageList);
                    }
                } else {
                    // An unsuccessful HTTP status is reported the same way as a lost connection.
                    getView().showNotNetMsg();
                }
                // Runs on both branches, so the pull or load indicator stops whenever a view is
                // attached.
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<SysMessage>> call, Throwable t) {
            // As in onResponse, the call field is freed before the attach check.
            clearCall();
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
        }

        private void clearCall() {
            if (mRefresh) {
                mRefreshCall = null;
            } else {
                mLoadMoreCall = null;
            }
        }
    }
}
