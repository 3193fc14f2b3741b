/*
 * Feeds the popular list and the banner carousel. Each first shows rows from the local database
 * cache and then asks the server for fresh data. The popular list is paged by `mLastId`, the id of
 * the last item shown. A refresh asks from 0 and replaces the cache, while a load-more continues
 * from the cursor and adds to it. At most one request of each kind is pending at a time, and
 * `detach` cancels any still pending.
 */
package com.solrorel.beauty.modules.home.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.Banner;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.Popular;
import com.solrorel.beauty.modules.home.view.IPopularView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularPresenter extends BasePresenter<IPopularView> {

    /**
     * Page index for the cached query; a refresh sets it to 0.
     */
    private int mPage;
    /**
     * Paging cursor: the id of the last popular item, taken from the cached first page or the
     * latest server page.
     */
    private long mLastId;

    private Call mRefreshPopularCall;
    private Call mLoadMorePopularCall;
    private Call mGetBannerCall;

    /**
     * Cached banners appear at once. A network request follows only when online and none is
     * already pending; if it fails, the cached banners stay on screen.
     */
    public void getBannerList() {
        List<Banner> dbBannerList = DBManager.getBannerWrapper().getBannerList();
        if (dbBannerList != null && !dbBannerList.isEmpty()) {
            getView().showBannerList(dbBannerList);
        }

        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance()) && mGetBannerCall == null) {
            mGetBannerCall = HttpManager.getHomePageRequest().getBannerList();
            mGetBannerCall.enqueue(new Callback<List<Banner>>() {
                @Override
                public void onResponse(Call<List<Banner>> call, Response<List<Banner>> response) {
                    mGetBannerCall = null;
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            List<Banner> bannerList = response.body();
                            if (bannerList != null && !bannerList.isEmpty()) {
                                // The view is updated before the cache; the cache is replaced only
                                // by a non-empty reply, so an empty reply keeps the old banners.
                                getView().showBannerList(bannerList);

                                DBManager.getBannerWrapper().deleteAll();
                                DBManager.getBannerWrapper().insert(bannerList);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Banner>> call, Throwable t) {
                    mGetBannerCall = null;
                }
            });
        }
    }

    public void refreshPopularList() {
        mPage = 0;
        mLastId = 0;
        // Shows the first `DBManager.DEFAULT_LIMIT` cached rows at once, before any network reply.
        List<Popular> dbList = DBManager.getPopularWrapper().queryByPage(mPage, DBManager.DEFAULT_LIMIT);
        if (dbList != null) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            if (!dbList.isEmpty()) {
                mLastId = dbList.get(dbList.size() - 1).getId();
            }
            getView().stopRefresh(dbList);
        }

        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            if (mRefreshPopularCall == null) {
                // A refresh always asks from cursor 0, whatever `mLastId` the cache set.
                mRefreshPopularCall = HttpManager.getHomePageRequest().getPopularList(0, HttpManager.DEFAULT_ITEM_COUNT);
                mRefreshPopularCall.enqueue(new RefreshCallback());
            }
        } else {
            getView().showNotNetMsg();
            getView().refreshComplete();
        }
    }

    public void loadMorePopularList() {
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            // No page follows a cursor that a pending refresh is about to reset.
            if (mLoadMorePopularCall == null && mRefreshPopularCall == null) {
                // Continues from the cursor. For example, after a page whose last id is 845, this
                // asks the server from 845.
                mLoadMorePopularCall = HttpManager.getHomePageRequest().getPopularList(mLastId, HttpManager.DEFAULT_ITEM_COUNT);
                mLoadMorePopularCall.enqueue(new LoadMoreCallback());
            }
        } else {
            getView().showNotNetMsg();
            getView().refreshComplete();
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (mRefreshPopularCall != null && !mRefreshPopularCall.isCanceled()) {
            mRefreshPopularCall.cancel();
        }
        if (mLoadMorePopularCall != null && !mLoadMorePopularCall.isCanceled()) {
            mLoadMorePopularCall.cancel();
        }
        if (mGetBannerCall != null && !mGetBannerCall.isCanceled()) {
            mGetBannerCall.cancel();
        }
    }

    /**
     * It moves the cursor and replaces the cache only for a non-empty page. Unlike the follow
     * feed, it passes the body to `stopRefresh` even when it is empty or null.
     */
    private class RefreshCallback implements Callback<List<Popular>> {

        @Override
        public void onResponse(Call<List<Popular>> call, Response<List<Popular>> response) {
            mRefreshPopularCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Popular> popularList = response.body();
                    if (popularList != null && !popularList.isEmpty()) {
                        Popular popular = popularList.get(popularList.size() - 1);
                        mLastId = popular.getId();

                        DBManager.getPopularWrapper().deleteAll();
                        DBManager.getPopularWrapper().insert(popularList);
                    }

                    getView().stopRefresh(popularList);
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<Popular>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
                mRefreshPopularCall = null;
            }
        }
    }

    /**
     * It moves the cursor and adds rows to the cache only for a non-empty page, and passes the
     * body to `stopLoadMore` in every successful case.
     */
    private class LoadMoreCallback implements Callback<List<Popular>> {

        @Override
        public void onResponse(Call<List<Popular>> call, Response<List<Popular>> response) {
            mLoadMorePopularCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<Popular> popularList = response.body();
                    if (popularList != null && !popularList.isEmpty()) {
                        Popular popular = popularList.get(popularList.size() - 1);
                        mLastId = popular.getId();

                        DBManager.getPopularWrapper().insert(popularList);
                    }
                    getView().stopLoadMore(popularList);
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<Popular>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
                mLoadMorePopularCall = null;
            }
        }
    }
}
