/*
 * View contract for QR login, adding a callback that receives whether the login succeeded.
 */
package com.solrorel.beauty.modules.release.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseView;

public interface IQrcodeView extends IBaseView,IBaseHttpView {
    void onLoginResult(boolean success);
}
