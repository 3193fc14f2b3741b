package com.solrorel.beauty.modules.home.view;

import com.solrorel.beauty.base.IBaseView;

/**
 * 主页视图
 *
 */
public interface IHomePageView extends IBaseView {
}
