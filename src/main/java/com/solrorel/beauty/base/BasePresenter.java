/*
 * Presenter base that holds its view from attach until detach; getView returns null outside that
 * span, which isAttach reports, and overrides must call super.
 */
package com.solrorel.beauty.base;

import android.support.annotation.CallSuper;

public abstract class BasePresenter<T extends IBaseView> {
    private T mBaseView;

    protected T getView() {
        return mBaseView;
    }

    @CallSuper
    public void attach(T baseView) {
        mBaseView = baseView;
    }

    public boolean isAttach() {
        return mBaseView != null;
    }

    @CallSuper
    public void detach() {
        if (mBaseView != null) {
            mBaseView = null;
        }
    }

}
