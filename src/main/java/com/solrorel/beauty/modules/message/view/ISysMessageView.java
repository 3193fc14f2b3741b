package com.solrorel.beauty.modules.message.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.SysMessage;
import com.solrorel.beauty.model.bean.UnReadMessageCount;

/**
 * View contract for the message tab: system messages paged over SysMessage, plus the unread
 * counts and the read mark.
 */
public interface ISysMessageView extends IBaseView, IBaseHttpView, IBaseListView<SysMessage> {

    /**
     * Called with the kept counts first and the server's later, so twice per request.
     */
    void updateUnReadMsgCount(UnReadMessageCount unReadMessageCount);

    /**
     * Comes after the cache is updated.
     */
    void onSetReadSuccess();
}
