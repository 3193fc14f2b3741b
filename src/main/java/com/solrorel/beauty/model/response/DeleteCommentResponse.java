/*
 * Extends BaseResponse with two long ids: one for the item and one for the comment deleted from
 * it.
 */
package com.solrorel.beauty.model.response;

/**
 * des:删除评论相应bean
 */

public class DeleteCommentResponse extends BaseResponse {
    private long item_id;
    private long comment_id;

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public long getComment_id() {
        return comment_id;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }
}
