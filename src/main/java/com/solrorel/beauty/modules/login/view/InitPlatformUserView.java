/*
 * View callback signalling that the account set-up request succeeded.
 */
package com.solrorel.beauty.modules.login.view;

import com.solrorel.beauty.base.IBaseHttpView;

public interface InitPlatformUserView extends IBaseHttpView{
    void onInitSuccess();
}
