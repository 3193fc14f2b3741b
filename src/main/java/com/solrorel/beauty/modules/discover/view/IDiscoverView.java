/*
 * Declares the callbacks a discover screen receives: HTTP-view hooks, list updates of video
 * groups, and one callback delivering a talent group.
 */
package com.solrorel.beauty.modules.discover.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.dao.DiscoverTalentGroup;
import com.solrorel.beauty.dao.DiscoverVideoGroup;

/**
 *   视频列表View
 */
public interface IDiscoverView extends IBaseHttpView ,IBaseListView<DiscoverVideoGroup>{

    void onGotTalentList(DiscoverTalentGroup data);
}
