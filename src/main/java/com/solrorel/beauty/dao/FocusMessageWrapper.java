/*
 * Stores focus messages along with the user each one refers to, and reads them back one page at a
 * time, newest id first. Every insert and update saves the user through the user wrapper before
 * writing the message row.
 */
package com.solrorel.beauty.dao;

import java.util.List;

public class FocusMessageWrapper {
    private FocusMessageDao mMessageDao;

    public FocusMessageWrapper(FocusMessageDao focusMessageDao) {
        this.mMessageDao = focusMessageDao;
    }


    public void insert(List<FocusMessage> list) {
        for (FocusMessage message : list) {
            insert(message);
        }
    }

    public List<FocusMessage> queryByPage(int page) {
        // Pages are 0-based: page 0 starts at the first row and page 2 skips 2 × DEFAULT_LIMIT
        // rows.
        int offset = page * DBManager.DEFAULT_LIMIT;
        return mMessageDao.queryBuilder()
                .limit(DBManager.DEFAULT_LIMIT)
                .offset(offset)
                .orderDesc(FocusMessageDao.Properties.Id)
                .list();
    }

    public void deleteAll() {
        mMessageDao.deleteAll();
    }

    private void insert(FocusMessage focusMessage) {
        // The user is upserted before the message is linked to it and inserted.
        User user = focusMessage.getUser();
        DBManager.getUserDaoWrapper().insertOrUpdate(user);
        focusMessage.setDao_user(user);
        mMessageDao.insert(focusMessage);
    }


    public void update(FocusMessage message) {
        User user = message.getDao_user();
        // A message without a linked user updates only its own row.
        if (user != null) {
            DBManager.getUserDaoWrapper().insertOrUpdate(user);
        }
        mMessageDao.update(message);
    }


}
