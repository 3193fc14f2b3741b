package com.solrorel.beauty.modules.login.view;

import com.solrorel.beauty.base.IBaseHttpView;

/**
 * View callbacks for logging in through a third-party platform account.
 */
public interface IPlatFormLoginView extends IBaseHttpView{
    /**
     * Passes the session id from the login answer on so the new account can be set up.
     */
    void toInitUser(String sessionId);

    void loginFail();

    void onPlatFormLoginSuccess();
}
