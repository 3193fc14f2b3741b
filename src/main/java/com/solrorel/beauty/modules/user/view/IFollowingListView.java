/*
 * Declares the callbacks a presenter uses to deliver Following list pages and HTTP errors, and to
 * report a successful focus on one Following.
 */
package com.solrorel.beauty.modules.user.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.Following;

public interface IFollowingListView extends IBaseView, IBaseHttpView,IBaseListView<Following> {
    void onFocusSuccess(Following following);
}
