/*
 * Loads the discover page's video groups and talent group for an IDiscoverView, first from the
 * local database and then from the server. Each request hands any cached rows to the view at once.
 * Then, if the network is up and no call of that kind is pending, it enqueues a Retrofit call. A
 * non-empty reply replaces the cached rows and is read back from the database before going to the
 * view. getTalentList and refreshVideoList call getView() without checking isAttach, so they must
 * run only while a view is attached.
 */
package com.solrorel.beauty.modules.discover.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.DiscoverTalentGroup;
import com.solrorel.beauty.dao.DiscoverVideoGroup;
import com.solrorel.beauty.modules.discover.view.IDiscoverView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverPresenter extends BasePresenter<IDiscoverView> {

    /**
     * A non-null field means a request of that kind is in flight; a second request is skipped
     * until the callback resets the field.
     */
    private Call mRefreshCall;
    private Call mTalentCall;

    @Override
    public void detach() {
        super.detach();
        if (mTalentCall != null && !mTalentCall.isCanceled()) {
            mTalentCall.cancel();
        }

        if (mRefreshCall != null && !mRefreshCall.isCanceled()) {
            mRefreshCall.cancel();
        }
    }

    public void getTalentList() {

        // The cached group is shown first, so the footer fills before the network answers.
        DiscoverTalentGroup dbTalentGroup = DBManager.getDiscoverTalentGroupWrapper().query();
        if (dbTalentGroup != null) {
            getView().onGotTalentList(dbTalentGroup);
        }

        if (NetworkUtil.isNetworkActive(XmjApplication.getInstance()) && mTalentCall == null) {
            mTalentCall = HttpManager.getDiscoverRequest().getDiscoverTalentList();
            mTalentCall.enqueue(new Callback<DiscoverTalentGroup>() {
                @Override
                public void onResponse(Call<DiscoverTalentGroup> call, Response<DiscoverTalentGroup> response) {
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            DiscoverTalentGroup group = response.body();
                            if (group != null) {
                                // Replacing the stored group instead of merging keeps a single
                                // cached group. Reading it back gives the view the stored form,
                                // which matches what the cached path delivers.
                                DBManager.getDiscoverTalentGroupWrapper().deleteAll();
                                DBManager.getDiscoverTalentGroupWrapper().insert(group);
                                group = DBManager.getDiscoverTalentGroupWrapper().query();
                                getView().onGotTalentList(group);
                            }
                        } else {
                          // A talent error shows the message but does not call refreshComplete;
                          // the video path ends the spinner.
                          getView().showNotNetMsg();
                        }
                        // Resetting the field here lets the next pull start a new talent request.
                        mTalentCall = null;
                    }
                }

                @Override
                public void onFailure(Call<DiscoverTalentGroup> call, Throwable t) {
                    mTalentCall = null;
                }
            });
        }
    }
    public void refreshVideoList() {
        List<DiscoverVideoGroup> dbList = DBManager.getDiscoverVideoGroupWrapper().query();
        if (dbList != null && !dbList.isEmpty()) {
            getView().stopRefresh(dbList);
        }
        // Offline, the spinner is stopped here at once, because no callback will run to stop it.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
        } else if(mRefreshCall == null){
            mRefreshCall = HttpManager.getDiscoverRequest().getVideosList();
            mRefreshCall.enqueue(new RefreshCallback());
        }
    }


    private class RefreshCallback implements Callback<List<DiscoverVideoGroup>>{

        @Override
        public void onResponse(Call<List<DiscoverVideoGroup>> call, Response<List<DiscoverVideoGroup>> response) {
            // The field is cleared before the attach check, so a later refresh can start even if
            // this reply comes after detach.
            mRefreshCall = null;
            if(isAttach()){
                if(response.isSuccessful()){
                    List<DiscoverVideoGroup> discoverVideoList = response.body();
                    // A null or empty body skips the database and is passed on as it is, so
                    // stopRefresh clears the list but keeps any error view showing.
                    if(discoverVideoList != null && !discoverVideoList.isEmpty()){
                        DBManager.getDiscoverVideoGroupWrapper().deleteAll();
                        DBManager.getDiscoverVideoGroupWrapper().insert(discoverVideoList);
                        discoverVideoList = DBManager.getDiscoverVideoGroupWrapper().query();
                    }
                    getView().stopRefresh(discoverVideoList);
                }else{
                    getView().showNotNetMsg();
                }
               // refreshComplete runs after both success and error replies, ending the pull
               // spinner.
               getView().refreshComplete();
            }
        }

        @Override
        public void onFailure(Call<List<DiscoverVideoGroup>> call, Throwable t) {
            if(isAttach()){
                getView().showNotNetMsg();
                getView().refreshComplete();
            }
            mRefreshCall = null;
        }
    }
}
