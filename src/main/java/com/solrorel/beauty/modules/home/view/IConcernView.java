package com.solrorel.beauty.modules.home.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.dao.RandomUser;
import com.solrorel.beauty.dao.UserDynamic;

import java.util.List;

/**
 * Screen for followed users' dynamics and suggested users; each list has separate refresh and
 * load-more completion callbacks.
 */
public interface IConcernView extends IBaseHttpView {
    void refreshComplete();
    void stopLoadMoreDynamic(List<UserDynamic> userDynamic);
    void stopLoadMoreUser(List<RandomUser> randomUser);
    void stopRefreshDynamic(List<UserDynamic> userDynamic);
    void stopRefreshUser(List<RandomUser> randomUser);
    void onFocusSuccess(RandomUser response);
}
