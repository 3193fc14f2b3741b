/*
 * Callbacks for a settings view: show a cache size, report a cleared cache and an updated avatar.
 */
package com.solrorel.beauty.modules.setting.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseView;

public interface ISettingView extends IBaseView, IBaseHttpView {

    void showCacheSize(long cacheSize);

    void clearCacheSuccess();

    void updateAvatarSuccess();
}
