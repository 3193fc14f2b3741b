package com.solrorel.beauty.modules.login.view;

import com.solrorel.beauty.base.IBaseHttpView;

/**
 * View callbacks for logging in with a mobile number and a verification code.
 */
public interface IMobileLoginView extends IBaseHttpView{
    void showVerifySent();

    void showMobileError();

    void onLoginSuccess();

    void showRequestFail();

    /**
     * Passes the session id from the login answer on so the profile set-up screen knows which
     * account to fill in.
     */
    void toInitUser(String sessionId);
}
