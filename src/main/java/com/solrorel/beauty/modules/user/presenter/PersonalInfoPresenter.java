/*
 * Loads profile data for display. getPersonalUserInfo shows the signed-in account stored by
 * AccountHelper at once, then fetches it from the server and replaces the stored account.
 * getUserInfo shows a cached database row for any user ID, then fetches that user, sending the
 * token only when logged in, and writes the reply back to the cache. Both methods share one call
 * field, which detach cancels.
 */
package com.solrorel.beauty.modules.user.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.modules.user.view.IPersonalInfoView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoPresenter extends BasePresenter<IPersonalInfoView> {

    /**
     * Shared by both methods. Starting one overwrites the reference held for the other.
     */
    private Call mUserInfoCall;

    /**
     * Shows the stored account first, then sends the request with no network check, so being
     * offline ends in onFailure.
     */
    public void getPersonalUserInfo() {
        User preferenceUser = AccountHelper.getUser(XmjApplication.getInstance());
        getView().showUserInfo(preferenceUser);

        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        mUserInfoCall = HttpManager.getUsersRequest().getMeInfo(token);
        mUserInfoCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (isAttach()) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        // The stored account is cleared before the reply is stored in its place.
                        AccountHelper.cleanUser(XmjApplication.getInstance());
                        AccountHelper.putUser(XmjApplication.getInstance(), user);

                        getView().showUserInfo(user);
                    } else {
                        getView().showNotNetMsg();
                    }

                    mUserInfoCall = null;
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (isAttach()) {
                    getView().showNotNetMsg();
                }

                mUserInfoCall = null;
            }
        });
    }

    public void getUserInfo(long userId) {
        // 首先载入缓存数据
        User dbUser = DBManager.getUserDaoWrapper().getById(userId);
        // With no cached row, nothing is shown until the reply arrives.
        if (dbUser != null) {
            getView().showUserInfo(dbUser);
        }

        // 载入最新的用户数据
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            // Logged-in requests carry the auth token, and others use the token-free call.
            if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
                mUserInfoCall = HttpManager.getUsersRequest().getUserInfo(token, userId);
            } else {
                mUserInfoCall = HttpManager.getUsersRequest().getUserInfo(userId);
            }

            mUserInfoCall.enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            User user = response.body();
                            // 加入到缓存中
                            DBManager.getUserDaoWrapper().insertOrUpdate(user);
                            getView().showUserInfo(user);
                        } else {
                            // A non-2xx status shows the same message as a failed connection.
                            getView().showNotNetMsg();
                        }

                        mUserInfoCall = null;
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    if (isAttach()) {
                        getView().showNotNetMsg();
                        mUserInfoCall = null;
                    }
                }
            });
        }
    }

    @Override
    public void detach() {
        super.detach();
        // Cancels the pending call. Retrofit routes it to onFailure, which checks isAttach()
        // before using the view.
        if (mUserInfoCall != null && !mUserInfoCall.isCanceled()) {
            mUserInfoCall.cancel();
        }
    }
}
