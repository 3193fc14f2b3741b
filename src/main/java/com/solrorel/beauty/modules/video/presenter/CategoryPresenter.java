/*
 * Drives a paged list of category items for an ICategoryView. A refresh first shows the first
 * cached page from the local database, then asks the server for the first page. A load-more asks
 * the server for items past the last id seen. mLastId is the shared cursor: it is set from the
 * cache, then from each non-empty server page, so a load-more carries on from the latest page
 * shown. Server pages are written back to the database. detach cancels any request still pending.
 */
package com.solrorel.beauty.modules.video.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.Category;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.modules.video.view.ICategoryView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.NetworkUtil;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryPresenter extends BasePresenter<ICategoryView> {

    /**
     * Pending requests are kept so detach can cancel them, and each callback clears its own field
     * when it finishes.
     */
    private Call mRefreshCall;
    private Call mLoadMoreCall;

    /**
     * mPage is only ever 0 here, so the cache read always takes the first page. mLastId is the
     * cursor sent on load-more, and 0 is also what a refresh sends.
     */
    private int mPage;
    private long mLastId;

    public void refreshList(int categoryId) {
        // Both values are reset before the cache read, so an empty cache cannot leave an old
        // cursor from an earlier list in place.
        mPage = 0;
        mLastId = 0;
        // A null result shows nothing from cache, while an empty list is still passed to
        // stopRefresh.
        List<Category> cacheList = DBManager.getCategoryWrapper().queryByPage(mPage, categoryId, DBManager.DEFAULT_LIMIT);
        if (cacheList != null) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            if (!cacheList.isEmpty()) {
                mLastId = cacheList.get(cacheList.size() - 1).getId();
            }
            getView().stopRefresh(cacheList);
        }

        // When offline, the cached page is all that is shown, and the view is still told the
        // refresh is over.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            // A refresh always sends 0 rather than mLastId, so the server returns the first page.
            mRefreshCall = HttpManager.getVideoRequest().getCategory(categoryId, 0, HttpManager.DEFAULT_ITEM_COUNT);
            mRefreshCall.enqueue(new RefreshCallback(categoryId));
        }
    }

    public void loadMoreList(int categoryId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            // Example: if the last shown item had id 57, 57 is sent as the cursor together with
            // DEFAULT_ITEM_COUNT.
            mLoadMoreCall = HttpManager.getVideoRequest().getCategory(categoryId, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreCall.enqueue(new LoadMoreCallback(categoryId));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (null != mRefreshCall && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }

        if (null != mLoadMoreCall && !mLoadMoreCall.isCanceled()) {
            mLoadMoreCall.cancel();
        }
    }

    /**
     * Handles the first-page reply and keeps the category id as a long for the database calls.
     */
    private class RefreshCallback implements Callback<List<Category>> {
        private long categoryId;

        public RefreshCallback(int categoryId) {
            this.categoryId = categoryId;
        }

        @Override
        public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
            // A reply that arrives after detach is dropped, and the cursor and database are left
            // unchanged.
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Category> recommendList = response.body();
                    // A null or empty body keeps the cached rows and the cursor, but it is still
                    // handed to stopRefresh.
                    if (recommendList != null && !recommendList.isEmpty()) {
                        mLastId = recommendList.get(recommendList.size() - 1).getId();
                        // Stored rows for this category are deleted before the new page is
                        // inserted.
                        DBManager.getCategoryWrapper().deleteById(categoryId);
                        DBManager.getCategoryWrapper().insert(categoryId, recommendList);
                    }
                    getView().stopRefresh(recommendList);
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
                mRefreshCall = null;
            }
        }

        @Override
        public void onFailure(Call<List<Category>> call, Throwable t) {
            // A timeout also shows the no-network message, while other errors only end the
            // refresh.
            if (t instanceof SocketTimeoutException) {
                getView().showNotNetMsg();
            } else {
                getView().refreshComplete();
            }
            getView().refreshComplete();
            mRefreshCall = null;
        }
    }

    /**
     * Handles a next-page reply by inserting it without deleting anything and moving the cursor.
     */
    private class LoadMoreCallback implements Callback<List<Category>> {

        private int categoryId;

        public LoadMoreCallback(int categoryId) {
            this.categoryId = categoryId;
        }

        @Override
        public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
            if (response.isSuccessful()) {
                List<Category> recommendList = response.body();
                // An empty page leaves mLastId as it was, so the next load-more sends the same
                // cursor again.
                if (recommendList != null && !recommendList.isEmpty()) {
                    mLastId = recommendList.get(recommendList.size() - 1).getId();
                    DBManager.getCategoryWrapper().insert(categoryId, recommendList);
                }
                getView().stopLoadMore(recommendList);
            } else {
                getView().showNotNetMsg();
            }
            getView().refreshComplete();
            mLoadMoreCall = null;
        }

        @Override
        public void onFailure(Call<List<Category>> call, Throwable t) {
            // Unlike refresh, every load-more failure shows the no-network message.
            getView().showNotNetMsg();
            getView().refreshComplete();
            mLoadMoreCall = null;
        }
    }
}
