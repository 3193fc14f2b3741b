/*
 * Pages through the talent list for an ITalentListView and sends follow requests. Paging is keyed
 * by mLastId. A refresh resets it to 0, shows the first cached page, and asks the server for
 * DEFAULT_ITEM_COUNT rows from 0; each load-more asks from the current mLastId. A refresh reply
 * with rows replaces the cached talents, while a load-more reply adds to them, and both move
 * mLastId to the last row's talent_id. A successful follow marks the talent followed, stores it,
 * and raises the account's following count by one. detach cancels any stored call that is not yet
 * cancelled.
 */
package com.solrorel.beauty.modules.discover.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.Talent;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.modules.discover.view.ITalentListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalentListPresenter extends BasePresenter<ITalentListView> {

    private Call mRefreshCall;
    private Call mLoadMoreCall;
    /**
     * This is the talent_id of the last row received, sent as the cursor for the next load-more; 0
     * starts from the top.
     */
    private long mLastId;
    private Call mFocusCall;


    @Override
    public void detach() {
        super.detach();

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

    public void refreshTalentList() {
        // The cursor is reset before the cache read, so an empty cache leaves it at the start.
        mLastId = 0;

        List<Talent> talentList = DBManager.getTalentDaoWrapper().queryByPage(0);

        if (talentList != null && !talentList.isEmpty()) {
            // The cached page's last row is where a load-more goes on from, should the refresh fail.
            mLastId = talentList.get(talentList.size() - 1).getTalent_id();
            getView().stopRefresh(talentList);
        }

        // Offline, the view gets the message and its loading state is ended here, since no call is
        // made.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            // The second argument is the same cursor that load-more sends from mLastId; 0 is
            // passed here because a refresh starts over.
            mRefreshCall = HttpManager.getDiscoverRequest().getTalentList(token, 0, HttpManager.DEFAULT_ITEM_COUNT);
            mRefreshCall.enqueue(new RefreshCallback());
        }
    }

    public void loadMoreTalentList() {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            // Load-more ends the view's loading state through refreshComplete too, both here and
            // in its callback.
            getView().refreshComplete();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            // For example, if the last row received had talent_id 120, this asks for
            // DEFAULT_ITEM_COUNT rows from 120. A non-empty reply then moves mLastId to its own
            // last talent_id.
            mLoadMoreCall = HttpManager.getDiscoverRequest().getTalentList(token, mLastId, HttpManager.DEFAULT_ITEM_COUNT);
            mLoadMoreCall.enqueue(new LoadMoreCallback());
        }
    }

    public void focusTalent(final Talent talent) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            // The follow request uses the talent's id, not talent_id, which is the paging cursor.
            long userId = talent.getId();
            mFocusCall = HttpManager.getUsersRequest().focusUser(token, userId);
            mFocusCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (isAttach()) {
                        if(response.isSuccessful()){
                            BaseResponse httpResponse = response.body();

                            // A successful HTTP reply can still carry an error message; only an
                            // empty message, or no body, counts as a follow.
                            if(httpResponse != null && !TextUtils.isEmpty(httpResponse.getErrmsg())){
                                getView().showErrorMsg(httpResponse.getErrmsg());
                            } else  {
                                // The talent is marked followed before the view and the cache
                                // receive it.
                                talent.setFollowing(true);
                                getView().onFocusSuccess(talent);
                                DBManager.getTalentDaoWrapper().insertOrUpdate(talent);

                                // The count is read from the stored user and written back one
                                // higher; for example, 4 becomes 5.
                                int followingCount = AccountHelper.getUser(XmjApplication.getInstance()).getFollowing_count();
                                AccountHelper.setFollowingCount(XmjApplication.getInstance(), followingCount + 1);
                            }
                        }else{
                            getView().showNotNetMsg();
                            mFocusCall = null;
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                        mFocusCall = null;
                    }
                }
            });
        }
    }

    private  class RefreshCallback implements Callback<List<Talent>>{
        @Override
        public void onResponse(Call<List<Talent>> call, Response<List<Talent>> response) {
            if (isAttach()) {
                if(response.isSuccessful()){
                    List<Talent> talentList = response.body();
                    // A null or empty body leaves the cache and the cursor as they were, but is
                    // still passed to stopRefresh.
                    if (talentList != null && !talentList.isEmpty()) {
                        mLastId = talentList.get(talentList.size() - 1).getTalent_id();
                        // The cache is cleared only when fresh rows exist, so an empty reply keeps
                        // the offline copy.
                        DBManager.getTalentDaoWrapper().deleteAll();
                        DBManager.getTalentDaoWrapper().insertOrUpdate(talentList);
                    }

                    getView().stopRefresh(talentList);
                }else{
                    getView().showNotNetMsg();
                }

                getView().refreshComplete();
                mRefreshCall = null;
            }
        }

        @Override
        public void onFailure(Call<List<Talent>> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            // The field is cleared even after detach, unlike in onResponse, where it is reset only
            // while attached.
            mRefreshCall = null;
        }
    }

    private class LoadMoreCallback implements Callback<List<Talent>>{
        @Override
        public void onResponse(Call<List<Talent>> call, Response<List<Talent>> response) {
            if(isAttach()){
                if(response.isSuccessful()){
                    List<Talent> talentList = response.body();
                    // Load-more adds rows to the cache without deleting any, so pages build up in
                    // the database until the next non-empty refresh.
                    if(talentList != null && !talentList.isEmpty()){
                        mLastId = talentList.get(talentList.size() - 1).getTalent_id();
                        DBManager.getTalentDaoWrapper().insertOrUpdate(talentList);
                    }
                    // stopLoadMore receives the body even when it is null or empty.
                    getView().stopLoadMore(talentList);
                }else {
                    getView().showNotNetMsg();
                }
                // The loading state after a load-more is ended through refreshComplete as well.
                getView().refreshComplete();
                mLoadMoreCall = null;
           }
        }

        @Override
        public void onFailure(Call<List<Talent>> call, Throwable t) {
            if(isAttach()){
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            // The load-more field is reset whether or not a view is still attached.
            mLoadMoreCall = null;
        }
    }
}
