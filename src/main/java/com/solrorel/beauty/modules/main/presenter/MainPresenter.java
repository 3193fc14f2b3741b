package com.solrorel.beauty.modules.main.presenter;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.event.MessageBadgeEvent;
import com.solrorel.beauty.model.bean.UnReadMessageCount;
import com.solrorel.beauty.modules.main.view.IMainView;
import com.solrorel.beauty.modules.message.MessageKeeper;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen: refreshes the logged-in user and the unread message counts.
 */
public class MainPresenter extends BasePresenter<IMainView> {

    private Call mUserInfoCall;

    @Override
    public void detach() {
        super.detach();
        if (mUserInfoCall != null && !mUserInfoCall.isCanceled()) {
            mUserInfoCall.cancel();
        }
    }

    /**
     * Loads users/me when logged in, stores the user and its unread counts, and raises the message
     * badge with their total.
     */
    public void initUserInfo() {
        if (!AccountHelper.isLogin(XmjApplication.getInstance())) {
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        mUserInfoCall = HttpManager.getUsersRequest().getMeInfo(token);
        mUserInfoCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                mUserInfoCall = null;
                if (isAttach() && response.isSuccessful()) {
                    User user = response.body();
                    AccountHelper.putUser(XmjApplication.getInstance(), user);
                    UnReadMessageCount messageCount = new UnReadMessageCount(user);
                    MessageKeeper.putUnReadMessage(messageCount);
                    int total = messageCount.getUnread_follower_count() + messageCount.getUnread_liked_count()
                            + messageCount.getUnread_comment_count() + messageCount.getUnread_sys_message_count();
                    EventBus.getDefault().post(new MessageBadgeEvent(total > 0, total));
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                mUserInfoCall = null;
            }
        });
    }
}
