/*
 * Shows a user's profile and follows or unfollows that user for the logged-in account. The two
 * profile loaders show stored data first, either the account's saved user or the user's database
 * row, and then replace it with the server's copy and save that copy. focusUser and cancelFocus
 * send the change to the server and, once it succeeds, update the view, the target's cached row,
 * the account's stored following count and, for cancelFocus, the follower and following link rows,
 * and then post a FocusStateChange event. The three pending calls live in fields so that detach
 * can cancel them. Only the follow calls refuse to start while one of the same kind is pending.
 */
package com.solrorel.beauty.modules.user.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.model.response.CancelFocusResponse;
import com.solrorel.beauty.modules.user.view.IUserInfoView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {

    private Call mFocusCall;
    private Call mCancelFocusCall;
    /**
     * Shared by getPersonalUserInfo and getUserInfo; whichever runs last owns the field, so detach
     * cancels only that call.
     */
    private Call mUserInfoCall;

    @Override
    public void detach() {
        super.detach();
        if (mFocusCall != null && !mFocusCall.isCanceled()) {
            mFocusCall.cancel();
        }
        if (mCancelFocusCall != null && !mCancelFocusCall.isCanceled()) {
            mCancelFocusCall.cancel();
        }
        if (mUserInfoCall != null && !mUserInfoCall.isCanceled()) {
            mUserInfoCall.cancel();
        }
    }

    /**
     * Shows the account's saved user at once, then asks the server for the current account's
     * profile with the auth token. Unlike getUserInfo, it does not check the network first.
     */
    public void getPersonalUserInfo() {
        User preferenceUser = AccountHelper.getUser(XmjApplication.getInstance());
        getView().showUserInfo(preferenceUser);
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        mUserInfoCall = HttpManager.getUsersRequest()
                                   .getMeInfo(token);
        mUserInfoCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (isAttach()) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        // Clearing before putting replaces the stored profile as a whole, so no
                        // fields from the old user survive next to the new one.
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
                    mUserInfoCall = null;
                }
            }
        });
    }


    /**
     * Any user's profile. The cached database row is shown first if present, then the server's
     * copy when online. A logged-in account sends its token with the request; otherwise the
     * anonymous form of the request is used.
     */
    public void getUserInfo(long userId) {
        User dbUser = DBManager.getUserDaoWrapper()
                               .getById(userId);
        if (dbUser != null) {
            getView().showUserInfo(dbUser);
        }
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
                mUserInfoCall = HttpManager.getUsersRequest()
                                           .getUserInfo(token, userId);
            } else {
                mUserInfoCall = HttpManager.getUsersRequest()
                                           .getUserInfo(userId);
            }
            mUserInfoCall.enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    if (isAttach()) {
                        if (response.isSuccessful()) {
                            User user = response.body();
                            // Saving the server's copy lets the next visit show it from the
                            // database before the network answers.
                            DBManager.getUserDaoWrapper()
                                     .insertOrUpdate(user);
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
                        mUserInfoCall = null;
                    }
                }
            });
        }
    }


    /**
     * Follows focusUserId for the logged-in account. A tap while a follow request is pending is
     * ignored, because mFocusCall stays set until a callback clears it.
     */
    public void focusUser(long focusUserId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            if (mFocusCall == null) {
                String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
                mFocusCall = HttpManager.getUsersRequest()
                                        .focusUser(token, focusUserId);
                mFocusCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (isAttach()) {
                            if (response.isSuccessful()) {
                                BaseResponse httpResponse = response.body();
                                // A successful HTTP reply can still carry an error; an empty
                                // errmsg, or no body, is what counts as success.
                                if (httpResponse == null || TextUtils.isEmpty(httpResponse.getErrmsg())) {
                                    User user = DBManager.getUserDaoWrapper()
                                                         .getById(focusUserId);
                                    // The target user's own record is only changed when it is
                                    // cached; the view, the account's count and the event follow
                                    // the server either way.
                                    if (user != null) {
                                        user.setFollowing(true);
                                        int followerCount = user.getFollowers_count();
                                        // Example: a cached follower count of 5 is saved as 6,
                                        // along with the following flag, so the cached profile
                                        // matches the server without another fetch.
                                        user.setFollowers_count(++followerCount);
                                        DBManager.getUserDaoWrapper()
                                                 .insertOrUpdate(user);
                                    }
                                    getView().toggleFocus(true);

                                    // The account's own following count is read from the stored
                                    // user and written back incremented, for example from 10 to
                                    // 11.
                                    int followingCount = AccountHelper.getUser(XmjApplication.getInstance())
                                            .getFollowing_count();
                                    AccountHelper.setFollowingCount(XmjApplication.getInstance(), ++followingCount);

                                    // Posted after every successful follow, so any screen
                                    // subscribed to FocusStateChange can refresh its lists.
                                    EventBus.getDefault().post(new FocusStateChange());
                                } else {
                                    // A successful HTTP status with a non-empty errmsg means the
                                    // server refused the follow; that message is shown and nothing
                                    // is changed locally.
                                    getView().showErrorMsg(httpResponse.getErrmsg());
                                }
                            } else {
                                getView().showNotNetMsg();
                            }
                            mFocusCall = null;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (isAttach()) {
                            getView().showNotNetMsg();
                        }
                        mFocusCall = null;
                    }
                });
            }
        }
    }

    /**
     * Unfollows userId, mirroring focusUser: the follower count and the account's following count
     * both go down by one, for example from 6 to 5. It also removes the local link rows between
     * the two users.
     */
    public void cancelFocus(long userId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
        } else {
            if (mCancelFocusCall == null) {
                String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
                mCancelFocusCall = HttpManager.getUsersRequest()
                                              .cancelFocus(token, userId);
                mCancelFocusCall.enqueue(new Callback<CancelFocusResponse>() {
                    @Override
                    public void onResponse(Call<CancelFocusResponse> call,
                                           Response<CancelFocusResponse> response) {
                        if (isAttach()) {
                            if (response.isSuccessful()) {
                                // The logged-in account's id, needed to find the link rows between
                                // it and the unfollowed user.
                                long masterId = AccountHelper.getUserId(XmjApplication.getInstance());
                                BaseResponse httpResponse = response.body();
                                // As in focusUser, an empty errmsg is read as success.
                                if (TextUtils.isEmpty(httpResponse.getErrmsg())) {
                                    User user = DBManager.getUserDaoWrapper()
                                                         .getById(userId);
                                    getView().toggleFocus(false);
                                    if (user != null) {
                                        user.setFollowing(false);
                                        int followerCount = user.getFollowers_count();
                                        user.setFollowers_count(--followerCount);
                                        DBManager.getUserDaoWrapper()
                                                 .insertOrUpdate(user);
                                    }
                                    // As in focusUser, the view, the event, the following count
                                    // and the link rows are updated even when the target user is
                                    // not cached.
                                    EventBus.getDefault().post(new FocusStateChange());

                                    int followingCount = AccountHelper.getUser(XmjApplication.getInstance())
                                            .getFollowing_count();
                                    AccountHelper.setFollowingCount(XmjApplication.getInstance(), --followingCount);

                                    // Both sides of the link are removed: the target's follower
                                    // row for the account and the account's following row for the
                                    // target, in that argument order, so neither local list still
                                    // shows the relationship.
                                    DBManager.getFollowerWrapper()
                                             .delete(userId, masterId);
                                    DBManager.getFollowingWrapper()
                                             .delete(masterId, userId);
                                } else {
                                    getView().showErrorMsg(httpResponse.getErrmsg());
                                }
                            } else {
                                getView().showNotNetMsg();
                            }
                            mCancelFocusCall = null;
                        }
                    }

                    @Override
                    public void onFailure(Call<CancelFocusResponse> call, Throwable t) {
                        if (isAttach()) {
                            getView().showNotNetMsg();
                        }
                        // Cleared whether or not the view is attached, so a later unfollow can be
                        // sent.
                        mCancelFocusCall = null;
                    }
                });
            }
        }
    }

}
