/*
 * Drives a paged list of praise messages for an attached view. A refresh hands the cached first
 * page from the database to the view. When online, it then requests the first server page, which
 * replaces the cache only if it holds rows. A load-more requests the rows after mLastId and
 * appends them to the cache. The callbacks share mLastId as the paging cursor and finish each
 * attached reply with refreshComplete. detach cancels any request still in flight.
 */
package com.solrorel.beauty.modules.message.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.PriseMessage;
import com.solrorel.beauty.modules.message.view.IPraiseMessageView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.net.MessageRequest;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PraiseMessagePresenter extends BasePresenter<IPraiseMessageView> {

    /**
     * Pending load-more request, cleared by its callback.
     */
    private Call mLoadMoreCall;
    /**
     * Pending refresh request; while non-null, refreshPraiseMsg starts no second one.
     */
    private Call mRefreshCall;
    /**
     * Page counter: a refresh sets it to 0 for the cache query, and each load-more advances it.
     */
    private int mPage;
    /**
     * Id of the last message received, the cursor for the next load-more.
     */
    private long mLastId;

    @Override
    public void detach() {
        super.detach();
        // Fields are null after their callbacks have run, so only pending requests are cancelled.
        if (mRefreshCall != null && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }
        if (mLoadMoreCall != null && !mLoadMoreCall.isCanceled()) {
            mLoadMoreCall.cancel();
        }
    }

    public void refreshPraiseMsg() {
        mPage = 0;
        mLastId = 0;
        List<PriseMessage> dbList = DBManager.getPriseMessageWrapper().queryByPage(mPage);
        if (dbList != null && !dbList.isEmpty()){
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = dbList.get(dbList.size() - 1).getId();
            getView().stopRefresh(dbList);
        }

        // Cached rows already shown stay on screen when there is no network.
        if(!NetworkUtil.isNetworkActive(XmjApplication.getInstance())){
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long userId = AccountHelper.getUserId(XmjApplication.getInstance());
            if (mRefreshCall == null) {
                // The refresh always asks from cursor 0, regardless of what the cache set mLastId
                // to.
                mRefreshCall = HttpManager.getMessageRequest().getPraiseMsgList(token, userId, MessageRequest.PRISE_MESSAGE, 0, HttpManager.DEFAULT_ITEM_COUNT);
                mRefreshCall.enqueue(new RefreshCallback());
            }
        }

    }

    public void loadMorePriseMsg() {
        // The page counter advances, but the request is keyed by mLastId rather than mPage.
        mPage++;
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long userId = AccountHelper.getUserId(XmjApplication.getInstance());
            // For example, if the last row received had id 340, this passes 340 with
            // DEFAULT_ITEM_COUNT.
            mLoadMoreCall = HttpManager.getMessageRequest().getPraiseMsgList(token, userId, MessageRequest.PRISE_MESSAGE, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreCall.enqueue(new LoadMoreCallback());
        }
    }

    private class LoadMoreCallback implements Callback<List<PriseMessage>> {
        @Override
        public void onResponse(Call<List<PriseMessage>> call, Response<List<PriseMessage>> response) {
            // Cleared before the attach check, so detach never cancels a request that has already
            // answered.
            mLoadMoreCall = null;
            // A reply after detach reaches no view.
            if (!isAttach()) {
                return;
            }
            if (response.isSuccessful()) {
                List<PriseMessage> priseMessageList = response.body();
                // An empty page leaves the cursor and the cache unchanged, so the next load-more
                // repeats the same cursor.
                if (!priseMessageList.isEmpty()) {
                    mLastId = priseMessageList.get(priseMessageList.size() - 1).getId();
                    DBManager.getPriseMessageWrapper().insert(priseMessageList);
                }
                // The view gets the page as received, empty included.
                getView().stopLoadMore(priseMessageList);
            }else {
                getView().showNotNetMsg();
            }
            // Reached on both success and HTTP error, so refreshComplete ends every attached
            // reply.
            getView().refreshComplete();
        }

        @Override
        public void onFailure(Call<List<PriseMessage>> call, Throwable t) {
            mLoadMoreCall = null;
            if(isAttach()){
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
        }
    }

    private class RefreshCallback implements Callback<List<PriseMessage>> {

        @Override
        public void onResponse(Call<List<PriseMessage>> call, Response<List<PriseMessage>> response) {
            // Cleared before the attach check, so a later refresh can always issue a new request.
            mRefreshCall = null;
            if(isAttach()){
                if (response.isSuccessful()) {
                    List<PriseMessage> priseMessageList = response.body();
                    // The old cache is deleted only when new rows arrived, so an empty reply keeps
                    // the previous rows on disk.
                    if (!priseMessageList.isEmpty()) {
                        mLastId = priseMessageList.get(priseMessageList.size() - 1).getId();
                        DBManager.getPriseMessageWrapper().deleteAll();
                        DBManager.getPriseMessageWrapper().insert(priseMessageList);
                    }
                    getView().stopRefresh(priseMessageList);
                }else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }

        }

        @Override
        public void onFailure(Call<List<PriseMessage>> call, Throwable t) {
            if(isAttach()){
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            // Cleared even when detached, so a later refresh can start a new request.
            mRefreshCall = null;

        }
    }
}
