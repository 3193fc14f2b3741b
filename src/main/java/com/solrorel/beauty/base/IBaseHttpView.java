/*
 * View contract that adds callbacks for a request error message and for a missing network.
 */
package com.solrorel.beauty.base;

public interface IBaseHttpView extends IBaseView {

    void showErrorMsg(String msg);

    void showNotNetMsg();
}
