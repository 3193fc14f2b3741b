/*
 * Declares the callbacks a presenter uses to deliver Follower list pages, HTTP errors and refresh
 * completion, and to report a successful focus on one Follower.
 */
package com.solrorel.beauty.modules.user.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.Follower;

public interface IFollowerListView extends IBaseView, IBaseHttpView,IBaseListView<Follower> {

    @Override
    void refreshComplete();

    void onFocusSuccess(Follower focusedFollower);
}
