/*
 * Caches comment messages together with their video and user. The public list insert goes through
 * a private per-message insert that saves the linked rows through their wrappers first. Pages
 * cover every stored message with no filter, newest id first, DBManager.DEFAULT_LIMIT rows per
 * page.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class CommentMessageWrapper {

    private CommentMessageDao mCommentMessageDao;

    public CommentMessageWrapper(CommentMessageDao dao) {
        mCommentMessageDao = dao;
    }

    public void deleteAll() {
        mCommentMessageDao.deleteAll();
    }

    public void insert(List<CommentMessage> commentMessageList) {
        for (CommentMessage commentMessage : commentMessageList) {
            insert(commentMessage);
        }
    }

    public List<CommentMessage> queryByPage(int page) {
        int offset = page * DBManager.DEFAULT_LIMIT;
        return mCommentMessageDao.queryBuilder()
                .limit(DBManager.DEFAULT_LIMIT)
                .offset(offset)
                .orderDesc(CommentMessageDao.Properties.Id)
                .list();
    }

    private void insert(CommentMessage commentMessage) {
        Video video = commentMessage.getItem();
        User user = commentMessage.getUser();
        // The message is linked to its video and user, and both are saved through their wrappers
        // before the message row itself is inserted.
        commentMessage.setDao_item(video);
        commentMessage.setDao_user(user);
        DBManager.getVideoWrapper().insertOrUpdate(video);
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        mCommentMessageDao.insert(commentMessage);
    }

}
