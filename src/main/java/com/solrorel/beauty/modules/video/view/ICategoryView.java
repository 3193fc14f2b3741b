/*
 * View contract for a screen that lists Category items; it only merges three base view contracts.
 */
package com.solrorel.beauty.modules.video.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.Category;

public interface ICategoryView extends IBaseView, IBaseHttpView, IBaseListView<Category> {
}
