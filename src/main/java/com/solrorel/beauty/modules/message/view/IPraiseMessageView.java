package com.solrorel.beauty.modules.message.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.PriseMessage;

/**
 * View contract for the like message list, paged over PriseMessage.
 */
public interface IPraiseMessageView extends IBaseView, IBaseHttpView, IBaseListView<PriseMessage> {
}
