/*
 * Declares the callbacks for a user screen: render a User and switch the focus indicator on or
 * off.
 */
package com.solrorel.beauty.modules.user.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.User;

public interface IUserInfoView extends IBaseView,IBaseHttpView{
    void toggleFocus(boolean isFocus);
    void showUserInfo(User user);
}
