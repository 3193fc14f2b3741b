/*
 * Callbacks a presenter uses to give a screen the results of refreshing and loading more of two
 * lists, UserDynamic and RandomUser items, plus refresh completion and onFocusSuccess for one
 * user.
 */
package com.solrorel.beauty.modules.home.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.dao.RandomUser;
import com.solrorel.beauty.dao.UserDynamic;

import java.util.List;

public interface IConcernView extends IBaseHttpView {
    void refreshComplete();
    void stopLoadMoreDynamic(List<UserDynamic> dynamicList);
    void stopLoadMoreUser(List<RandomUser> randomUserList);
    void stopRefreshDynamic(List<UserDynamic> dynamicList);
    void stopRefreshUser(List<RandomUser> randomUserList);
    void onFocusSuccess(RandomUser randomUser);
}
