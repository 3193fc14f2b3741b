/*
 * Caches system messages by id. A new id is inserted as given, while a known id only takes a
 * non-empty read_at from the incoming message. Pages hold 20 messages with the highest Id first.
 */
package com.solrorel.beauty.dao;

import android.text.TextUtils;

import java.util.List;

public class SysMessageDaoWrapper {

    private SysMessageDao mSysMessageDao;

    public SysMessageDaoWrapper(SysMessageDao sysMessageDao) {
        mSysMessageDao = sysMessageDao;
    }

    public void deleteAll() {
        mSysMessageDao.deleteAll();
    }

    public void insertOrUpdate(List<SysMessage> sysMessageList) {
        for (SysMessage sysMessage : sysMessageList) {
            insertOrUpdate(sysMessage);
        }
    }

    public void insertOrUpdate(SysMessage sysMessage) {
        SysMessage dbMsg = getMsgById(sysMessage.getId());
        if (dbMsg != null) {
            update(dbMsg, sysMessage);
        } else {
            insert(sysMessage);
        }
    }

    public List<SysMessage> queryByPage(int pageNum) {
        final int PAGE_COUNT = 20;
        // pageNum 1 gives offset 20, the second page.
        int offset = pageNum * PAGE_COUNT;
        return mSysMessageDao
                .queryBuilder()
                .offset(offset)
                .limit(PAGE_COUNT)
                .orderDesc(SysMessageDao.Properties.Id)
                .list();
    }

    private SysMessage getMsgById(long msgId) {
        return mSysMessageDao.queryBuilder()
                .where(SysMessageDao.Properties.Id.eq(msgId))
                .unique();
    }

    private void update(SysMessage dbMsg, SysMessage sysMessage) {
        // A null or empty read_at is ignored, so later data never clears a stored read_at, and
        // every other field keeps the value from the first insert.
        if (!TextUtils.isEmpty(sysMessage.getRead_at())) {
            dbMsg.setRead_at(sysMessage.getRead_at());
        }
        mSysMessageDao.update(dbMsg);
    }

    private void insert(SysMessage sysMessage) {
        mSysMessageDao.insert(sysMessage);
    }
}
