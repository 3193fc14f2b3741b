/*
 * Screen contract that combines the shared list, HTTP and base view callbacks for Popular items
 * with one extra callback that receives a Banner list.
 */
package com.solrorel.beauty.modules.home.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.Banner;
import com.solrorel.beauty.dao.Popular;

import java.util.List;

public interface IPopularView extends IBaseListView<Popular>, IBaseHttpView, IBaseView {
    void showBannerList(List<Banner> bannerList);
}
