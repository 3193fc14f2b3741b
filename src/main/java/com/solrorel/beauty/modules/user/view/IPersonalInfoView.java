/*
 * Declares the callbacks for a screen that receives HTTP errors and renders a single User's
 * details.
 */
package com.solrorel.beauty.modules.user.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.User;

public interface IPersonalInfoView extends IBaseView, IBaseHttpView {
    void showUserInfo(User user);
}
