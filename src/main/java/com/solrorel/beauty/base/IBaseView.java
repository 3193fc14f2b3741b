/*
 * Empty marker type that bounds the view parameter of BasePresenter.
 */
package com.solrorel.beauty.base;

public interface IBaseView {
}
