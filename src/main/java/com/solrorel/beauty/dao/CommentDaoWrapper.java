/*
 * Caches comments per video. Each comment's user is saved through the user wrapper before the
 * comment row, which is then linked to it. Pages come back newest id first,
 * DBManager.DEFAULT_LIMIT rows at a time. Deletion covers one comment by key, every comment of one
 * video, or the whole table.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class CommentDaoWrapper {

    private CommentDao mCommentDao;

    public CommentDaoWrapper(CommentDao dao) {
        mCommentDao = dao;
    }

    /**
     * Loads the video's comments first and deletes them in one transaction; when there are none,
     * no delete is run.
     */
    public void deleteAll(long videoId) {
        List<Comment> daoList = queryAll(videoId);
        if (daoList != null && !daoList.isEmpty()) {
            mCommentDao.deleteInTx(daoList);
        }
    }

    public void deleteById(long id) {
        // Deletes by primary key; a key with no row removes nothing.
        mCommentDao.deleteByKey(id);
    }

    public void deleteAll() {
        mCommentDao.deleteAll();
    }

    public List<Comment> queryByPage(long videoId, int page) {
        // Zero-based paging: page 0 holds the newest DEFAULT_LIMIT comments of the video, and page
        // 1 skips that many.
        int offset = page * DBManager.DEFAULT_LIMIT;
        return mCommentDao.queryBuilder()
                .where(CommentDao.Properties.Item_id.eq(videoId))
                .offset(offset)
                .limit(DBManager.DEFAULT_LIMIT)
                .orderDesc(CommentDao.Properties.Id)
                .list();
    }

    public void insert(List<Comment> commentList) {
        for (Comment comment : commentList) {
            insert(comment);
        }
    }

    /**
     * 连带的数据也要保存下来，故此需要先保存多端的数据
     */
    public void insert(Comment comment) {
        User user = comment.getUser();
        // The comment's author may already be stored by another comment, so the user is written
        // through insertOrUpdate rather than a plain insert.
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        comment.setDao_user(user);
        mCommentDao.insert(comment);
    }

    private List<Comment> queryAll(long videoId) {
        return mCommentDao.queryBuilder()
                .where(CommentDao.Properties.Item_id.eq(videoId))
                .list();
    }

}
