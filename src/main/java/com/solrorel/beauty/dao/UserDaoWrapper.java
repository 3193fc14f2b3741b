/*
 * Central store for User records, used by the other wrappers through DBManager. insertOrUpdate
 * looks a user up by id and either merges the new object into the stored one or inserts it with
 * defaults. Merging copies field by field and never writes null, so callers can pass partial
 * objects built around an id. Inserting fills every missing value except avatar.
 */
package com.solrorel.beauty.dao;

import android.text.TextUtils;

public class UserDaoWrapper {

    private UserDao mUserDao;

    public UserDaoWrapper(UserDao userDao) {
        mUserDao = userDao;
    }

    /**
     * Only non-null fields of newUser are copied, so partial objects never wipe stored values.
     */
    private void update(User dbUser, User newUser) {
        if (newUser.getFollowing() != null) {
            dbUser.setFollowing(newUser.getFollowing());
        }
        if (newUser.getFollower() != null) {
            dbUser.setFollower(newUser.getFollower());
        }
        if (newUser.getBind_wechat() != null) {
            dbUser.setBind_wechat(newUser.getBind_wechat());
        }
        if (newUser.getTotal_liked_count() != null) {
            dbUser.setTotal_liked_count(newUser.getTotal_liked_count());
        }
        if (newUser.getFollowers_count() != null) {
            dbUser.setFollowers_count(newUser.getFollowers_count());
        }
        if (newUser.getCollect_item_count() != null) {
            dbUser.setCollect_item_count(newUser.getCollect_item_count());
        }
        if (newUser.getIs_talent() != null) {
            dbUser.setIs_talent(newUser.getIs_talent());
        }
        if (newUser.getName() != null) {
            dbUser.setName(newUser.getName());
        }
        if (newUser.getAvatar() != null) {
            dbUser.setAvatar(newUser.getAvatar());
        }
        if (newUser.getSex() != null) {
            dbUser.setSex(newUser.getSex());
        }
        if (newUser.getItems_count() != null) {
            dbUser.setItems_count(newUser.getItems_count());
        }
        if (newUser.getUnread_comment_count() != null) {
            dbUser.setUnread_comment_count(newUser.getUnread_comment_count());
        }
        if (newUser.getUnread_follower_count() != null) {
            dbUser.setUnread_follower_count(newUser.getUnread_follower_count());
        }
        if (newUser.getBind_weibo() != null) {
            dbUser.setBind_weibo(newUser.getBind_weibo());
        }
        if (newUser.getFollowing_count() != null) {
            dbUser.setFollowing_count(newUser.getFollowing_count());
        }
        if (newUser.getCreated_at() != null) {
            dbUser.setCreated_at(newUser.getCreated_at());
        }
        if (newUser.getUnread_liked_count() != null) {
            dbUser.setUnread_liked_count(newUser.getUnread_liked_count());
        }
        if (newUser.getUnread_sys_message_count() != null) {
            dbUser.setUnread_sys_message_count(newUser.getUnread_sys_message_count());
        }
        if (newUser.getTalent_description() != null) {
            dbUser.setTalent_description(newUser.getTalent_description());
        }
        // The write happens even when no field changed, so each call costs one database update.
        mUserDao.update(dbUser);
    }

    /**
     * The id must be set, because it is unboxed for getById, which loads by primary key. Example:
     * a stored user with a name, merged with a User holding only an id and following true, keeps
     * its name and gets following true.
     */
    public void insertOrUpdate(User user) {
        User dbUser = getById(user.getId());
        if (dbUser != null) {
            update(dbUser, user);
        } else {
            insert(user);
        }
    }

    private void insert(User user) {
        // Defaults are false for flags, 0 for counts and sex, and an empty string for name,
        // created_at and talent_description; avatar is left as given, null included.
        if (user.getFollowing() == null) {
            user.setFollowing(false);
        }
        if (user.getFollower() == null) {
            user.setFollower(false);
        }
        if (user.getBind_wechat() == null) {
            user.setBind_wechat(false);
        }
        if (user.getTotal_liked_count() == null) {
            user.setTotal_liked_count(0);
        }
        if (user.getFollowers_count() == null) {
            user.setFollowers_count(0);
        }
        if (user.getCollect_item_count() == null) {
            user.setCollect_item_count(0);
        }
        if (user.getIs_talent() == null) {
            user.setIs_talent(false);
        }
        // TextUtils.isEmpty treats null and an empty string alike, so both end up stored as an
        // empty string.
        if (TextUtils.isEmpty(user.getName())) {
            user.setName("");
        }
        if (user.getSex() == null) {
            user.setSex(0);
        }
        if (user.getItems_count() == null) {
            user.setItems_count(0);
        }
        if (user.getUnread_comment_count() == null) {
            user.setUnread_comment_count(0);
        }
        if (user.getUnread_follower_count() == null) {
            user.setUnread_follower_count(0);
        }
        if (user.getBind_weibo() == null) {
            user.setBind_weibo(false);
        }
        if (user.getFollowing_count() == null) {
            user.setFollowing_count(0);
        }
        if (TextUtils.isEmpty(user.getCreated_at())) {
            user.setCreated_at("");
        }
        if (user.getUnread_liked_count() == null) {
            user.setUnread_liked_count(0);
        }
        if (user.getUnread_sys_message_count() == null) {
            user.setUnread_sys_message_count(0);
        }
        if (TextUtils.isEmpty(user.getTalent_description())) {
            user.setTalent_description("");
        }
        // The defaults are written onto the caller's own object, so after the call it holds the
        // same values as the stored row.
        mUserDao.insert(user);
    }

    public void deleteById(long userId, long videoId) {
    }

    /**
     * Returns null when no record has that id, which insertOrUpdate takes as the signal to insert.
     */
    public User getById(long userId) {
        return mUserDao.load(userId);
    }

    /**
     * Clears only the User table; rows in other tables that point at users are not touched here.
     */
    public void deleteAll() {
        mUserDao.deleteAll();
    }
}
