package com.solrorel.beauty.modules.message.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.FocusMessage;

/**
 * View contract for the new-fans message list, paged over FocusMessage, with follow-back.
 */
public interface INewFansMessageView extends IBaseView, IBaseHttpView, IBaseListView<FocusMessage> {

    /**
     * Called after a follow-back succeeds, with the message that was followed.
     */
    void onFocusSuccess(FocusMessage focusMessage);
}
