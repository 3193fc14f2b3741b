/*
 * Runs the follow feed, which shows one of two lists: posts from followed users, or suggested
 * random users when there are none. A refresh first asks the server for a count, and
 * `DynamicCountCallback` uses that count to start one of the two list refreshes. It records the
 * choice in `mHasDynamic`, so later load-more calls page through the same list. Each list is paged
 * by a cursor holding the id of the last item received, and that cursor is reset to 0 on refresh.
 * Refreshes replace the local database cache and load-mores add to it. Each request is kept in a
 * field that its callback clears and that `detach` cancels.
 */
package com.solrorel.beauty.modules.home.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.RandomUser;
import com.solrorel.beauty.dao.UserDynamic;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.model.response.UserDynamicCountResponse;
import com.solrorel.beauty.modules.home.view.IConcernView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConcernPresenter extends BasePresenter<IConcernView> {

    /**
     * Set from the latest count reply and reset to false when a refresh starts; `loadMoreConcern`
     * reads it to pick which list to page.
     */
    private boolean mHasDynamic;

    /**
     * Paging cursor for random users: the talent_id of the last user received, or 0 to ask for the
     * first page.
     */
    private long mLastTalentId;
    /**
     * Non-null while a random-user refresh is pending; `refreshRandomUser` sends nothing new until
     * the callback clears it.
     */
    private Call mRefreshUserCall;
    private Call mLoadMoreUserCall;

    /**
     * Paging cursor for followed-user posts: the id of the last post received, or 0 for the first
     * page.
     */
    private long mLastDynamicId;
    private Call mRefreshDynamicCall;
    private Call mLoadMoreDynamicCall;

    private Call mGetDynamicCountCall;

    private Call mFocusUserCall;

    /**
     * Entry point for a pull-to-refresh. Without a network it shows the message and ends the
     * refresh at once so the indicator stops; otherwise the count request decides which list to
     * load.
     */
    public void refreshConcern() {
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getDynamicCount();
        } else {
            getView().showNotNetMsg();
            getView().refreshComplete();
        }
    }

    /**
     * Until a count reply arrives with a non-zero count, `mHasDynamic` stays false, so load-more
     * pages random users.
     */
    public void loadMoreConcern() {
        if (mHasDynamic) {
            loadMoreDynamic();
        } else {
            loadMoreRandomUser();
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (mFocusUserCall != null && !mFocusUserCall.isCanceled()) {
            mFocusUserCall.cancel();
        }

        if (mRefreshDynamicCall != null && !mRefreshDynamicCall.isCanceled()) {
            mRefreshDynamicCall.cancel();
        }
        if (mLoadMoreDynamicCall != null && !mLoadMoreDynamicCall.isCanceled()) {
            mLoadMoreDynamicCall.cancel();
        }
        if (mRefreshUserCall != null && !mRefreshUserCall.isCanceled()) {
            mRefreshUserCall.cancel();
        }
        if (mLoadMoreUserCall != null && !mLoadMoreUserCall.isCanceled()) {
            mLoadMoreUserCall.cancel();
        }
        if (mGetDynamicCountCall != null && !mGetDynamicCountCall.isCanceled()) {
            mGetDynamicCountCall.cancel();
        }
    }

    private void getDynamicCount() {
        // Both cursors and the mode are reset before the count request, so whichever list the
        // reply picks starts from its first page.
        mHasDynamic = false;
        mLastTalentId = 0;
        mLastDynamicId = 0;

        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long uid = AccountHelper.getUserId(XmjApplication.getInstance());

        mGetDynamicCountCall = HttpManager.getUsersRequest().getConcernUsersCount(token, uid);
        mGetDynamicCountCall.enqueue(new DynamicCountCallback());
    }

    /**
     * The cursor goes back to 0 so the server returns the first page; the null check lets only one
     * refresh be pending at a time.
     */
    private void refreshRandomUser() {
        mLastTalentId = 0;
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            if (mRefreshUserCall == null) {
                mRefreshUserCall = HttpManager.getHomePageRequest().getRandomUsers(token, mLastTalentId, HttpManager.DEFAULT_ITEM_COUNT);
                mRefreshUserCall.enqueue(new RefreshRandomUserCallback());
            }
        } else {
            getView().showNotNetMsg();
            getView().refreshComplete();
        }
    }

    /**
     * Sends the current cursor. For example, if the last page ended with talent_id 57, this
     * request passes 57.
     */
    private void loadMoreRandomUser() {
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            mLoadMoreUserCall = HttpManager.getHomePageRequest().getRandomUsers(token, mLastTalentId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreUserCall.enqueue(new LoadMoreRandomUserCallback());
        } else {
            getView().showNotNetMsg();
            getView().refreshComplete();
        }
    }

    /**
     * Has no network check of its own because it is only reached from the count callback, after
     * `refreshConcern` has checked.
     */
    private void refreshDynamic() {
        mLastDynamicId = 0;

        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long uid = AccountHelper.getUserId(XmjApplication.getInstance());
        if (mRefreshDynamicCall == null) {
            mRefreshDynamicCall = HttpManager.getHomePageRequest().getDynamicList(token, uid, mLastDynamicId, HttpManager.DEFAULT_ITEM_COUNT);
            mRefreshDynamicCall.enqueue(new RefreshDynamicCallback());
        }
    }

    /**
     * Has no guard on a pending call, so a new request replaces the stored one; a connection error
     * arrives in `onFailure`.
     */
    private void loadMoreDynamic() {
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        long uid = AccountHelper.getUserId(XmjApplication.getInstance());

        mLoadMoreDynamicCall = HttpManager.getHomePageRequest().getDynamicList(token, uid, mLastDynamicId, HttpManager.DEFAULT_ITEM_COUNT);
        mLoadMoreDynamicCall.enqueue(new LoadMoreDynamicCallback());
    }

    /**
     * A count of 0 starts the random-user refresh, and any other count starts the post refresh.
     * `refreshComplete` is called here as soon as that follow-up request is queued, and again by
     * the follow-up's own callback.
     */
    private class DynamicCountCallback implements Callback<UserDynamicCountResponse> {

        @Override
        public void onResponse(Call<UserDynamicCountResponse> call, Response<UserDynamicCountResponse> response) {
            mGetDynamicCountCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    UserDynamicCountResponse userConcernCount = response.body();
                    if (userConcernCount.getCount() == 0) {
                        mHasDynamic = false;
                        refreshRandomUser();
                    } else {
                        mHasDynamic = true;
                        refreshDynamic();
                    }
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<UserDynamicCountResponse> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mGetDynamicCountCall = null;
        }
    }

    /**
     * With a non-empty page, it moves the cursor, replaces the cached random users with this page
     * and hands the list to the view. With an empty or null body, the view list and the cache stay
     * as they were, but `refreshComplete` still runs.
     */
    private class RefreshRandomUserCallback implements Callback<List<RandomUser>> {

        @Override
        public void onResponse(Call<List<RandomUser>> call, Response<List<RandomUser>> response) {
            mRefreshUserCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<RandomUser> randomUserList = response.body();
                    if (randomUserList != null && !randomUserList.isEmpty()) {
                        // The last element sets the cursor. For example, a page of 20 users whose
                        // last talent_id is 312 leaves `mLastTalentId` at 312 for the next
                        // load-more.
                        RandomUser randomUser = randomUserList.get(randomUserList.size() - 1);
                        mLastTalentId = randomUser.getTalent_id();

                        // The cache is cleared before the insert so it holds only the fresh first
                        // page and no rows from older pages.
                        DBManager.getRandomUserWrapper().deleteAll();
                        DBManager.getRandomUserWrapper().insertOrUpdate(randomUserList);

                        getView().stopRefreshUser(randomUserList);
                    }
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<RandomUser>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mRefreshUserCall = null;
        }
    }

    /**
     * Unlike the refresh callback, it never clears the cache, so each page is added to what is
     * already stored.
     */
    private class LoadMoreRandomUserCallback implements Callback<List<RandomUser>> {

        @Override
        public void onResponse(Call<List<RandomUser>> call, Response<List<RandomUser>> response) {
            mLoadMoreUserCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    List<RandomUser> randomUserList = response.body();
                    if (randomUserList != null && !randomUserList.isEmpty()) {
                        RandomUser randomUser = randomUserList.get(randomUserList.size() - 1);
                        mLastTalentId = randomUser.getTalent_id();

                        DBManager.getRandomUserWrapper().insertOrUpdate(randomUserList);

                        getView().stopLoadMoreUser(randomUserList);
                    }
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<RandomUser>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mLoadMoreUserCall = null;
        }
    }

    /**
     * Mirrors the random-user refresh for posts: it moves `mLastDynamicId` to the last post's id,
     * clears the cached posts, stores this page and passes it to `stopRefreshDynamic`.
     */
    private class RefreshDynamicCallback implements Callback<List<UserDynamic>> {

        @Override
        public void onResponse(Call<List<UserDynamic>> call, Response<List<UserDynamic>> response) {
            mRefreshDynamicCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    if (response.isSuccessful()) {
                        List<UserDynamic> dynamicList = response.body();
                        if (dynamicList != null && !dynamicList.isEmpty()) {
                            UserDynamic dynamic = dynamicList.get(dynamicList.size() - 1);
                            mLastDynamicId = dynamic.getId();

                            DBManager.getUserDynamicWrapper().deleteAll();
                            DBManager.getUserDynamicWrapper().insert(dynamicList);

                            getView().stopRefreshDynamic(dynamicList);
                        }
                    }
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<UserDynamic>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mRefreshDynamicCall = null;
        }
    }

    /**
     * Adds each further page of posts to the cache without clearing it and moves the cursor to the
     * last post's id.
     */
    private class LoadMoreDynamicCallback implements Callback<List<UserDynamic>> {

        @Override
        public void onResponse(Call<List<UserDynamic>> call, Response<List<UserDynamic>> response) {
            mLoadMoreDynamicCall = null;
            if (isAttach()) {
                if (response.isSuccessful()) {
                    if (response.isSuccessful()) {
                        List<UserDynamic> dynamicList = response.body();
                        if (dynamicList != null && !dynamicList.isEmpty()) {
                            UserDynamic dynamic = dynamicList.get(dynamicList.size() - 1);
                            mLastDynamicId = dynamic.getId();

                            DBManager.getUserDynamicWrapper().insert(dynamicList);

                            getView().stopLoadMoreDynamic(dynamicList);
                        }
                    }
                } else {
                    getView().showNotNetMsg();
                }
                getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<UserDynamic>> call, Throwable t) {
            getView().showNotNetMsg();
            getView().refreshComplete();
            mLoadMoreDynamicCall = null;
        }
    }

    /**
     * Follows the given suggested user. On success it marks the user as followed, writes that to
     * the cache, tells the view and posts `FocusStateChange` on the default EventBus so other
     * subscribers can react. With no network it shows the message only and does not call
     * `refreshComplete`.
     */
    public void focusUser(final RandomUser randomUser) {
        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            long userId = randomUser.getId();
            // A second call while one is pending overwrites this field, so `detach` can cancel
            // only the latest request.
            mFocusUserCall = HttpManager.getUsersRequest().focusUser(token, userId);
            mFocusUserCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    mFocusUserCall = null;
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            BaseResponse httpResponse = response.body();
                            // A successful HTTP reply can still carry a server error. Only an
                            // empty errmsg, or no body, counts as success.
                            if (httpResponse == null || TextUtils.isEmpty(httpResponse.getErrmsg())) {
                                randomUser.setFollowing(true);
                                // The same `RandomUser` object the view holds is changed before it
                                // is stored and passed back, so the view sees the following flag
                                // set.
                                DBManager.getRandomUserWrapper().insertOrUpdate(randomUser);
                                getView().onFocusSuccess(randomUser);
                                EventBus.getDefault().post(new FocusStateChange());
                            } else {
                                getView().showErrorMsg(httpResponse.getErrmsg());
                            }
                        } else {
                            getView().showNotNetMsg();
                        }
                        getView().refreshComplete();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                        getView().refreshComplete();
                    }
                    mFocusUserCall = null;
                }
            });
        } else {
            getView().showNotNetMsg();
        }
    }
}
