/*
 * Combines the base view, HTTP error and list contracts, typed to UserVideo items, with no
 * callbacks of its own.
 */
package com.solrorel.beauty.modules.user.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.UserVideo;

public interface IUserVideoView extends IBaseView,IBaseHttpView,IBaseListView<UserVideo>{
}
