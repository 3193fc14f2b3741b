package com.solrorel.beauty.modules.login.view;

import com.solrorel.beauty.base.IBaseHttpView;

/**
 * View callbacks for logging in through a third-party platform account.
 */
public interface IPlatFormLoginView extends IBaseHttpView{
    /**
     * Passes the platform openId on so the new account can be set up.
     */
    void toInitUser(String openId);

    void loginFail();

    void onPlatFormLoginSuccess();
}
