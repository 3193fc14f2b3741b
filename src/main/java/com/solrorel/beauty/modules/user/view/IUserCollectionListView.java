/*
 * Combines the base view, HTTP error and list contracts, typed to Collection items, with no extra
 * callbacks of its own.
 */
package com.solrorel.beauty.modules.user.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.Collection;

public interface IUserCollectionListView extends IBaseView, IBaseHttpView,IBaseListView<Collection> {
}
