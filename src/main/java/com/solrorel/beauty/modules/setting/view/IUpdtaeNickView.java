/*
 * Adds one success callback, onUpdateSuccess, to the base and HTTP view contracts.
 */
package com.solrorel.beauty.modules.setting.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseView;

public interface IUpdtaeNickView extends IBaseHttpView,IBaseView{

    void onUpdateSuccess();
}
