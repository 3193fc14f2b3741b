package com.solrorel.beauty.modules.message.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.CommentMessage;

/**
 * View contract for the comment message list, paged over CommentMessage.
 */
public interface ICommentMessageView extends IBaseView, IBaseHttpView, IBaseListView<CommentMessage> {
}
