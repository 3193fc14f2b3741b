/*
 * Two-outcome callback a login step uses to report success or failure.
 */
package com.solrorel.beauty.modules.login;

/**
 * 登陆回调接口
 *
 */
public interface LoginCallback {
    void onLoginSuccess();
    void onLoginFail();
}
