/*
 * Callback a view receives once the entered user info is saved.
 */
package com.solrorel.beauty.modules.login.view;

import com.solrorel.beauty.base.IBaseHttpView;

public interface IInitUserInfoView extends IBaseHttpView{
    void onSaveUserInfoSuccess();
}
