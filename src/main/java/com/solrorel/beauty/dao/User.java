/*
 * Local record of a user keyed by id, holding profile text, counters, unread counts and flags; it
 * extends JsonUser. Every field is a boxed type, so null marks a value that was not supplied.
 * UserDaoWrapper depends on this: its update copies only non-null fields onto the stored record,
 * and its insert replaces most nulls with false, 0 or an empty string. The other wrappers pass
 * partial User objects, often just an id and a few fields, through that merge.
 */
package com.solrorel.beauty.dao;

import com.solrorel.beauty.model.bean.JsonUser;

public class User extends JsonUser {

    /**
     * Primary key used by UserDaoWrapper.getById; wrappers that receive entries from other tables
     * copy the entry's id here so both refer to the same user.
     */
    private Long id;
    /**
     * 性别
     */
    private Integer sex;
    //粉丝数量
    private Integer followers_count;
    //关注数量
    private Integer following_count;
    //收藏数量
    private Integer collect_item_count;

    /**
     * Defaults to 0 on first insert when null; like every counter here, a merge replaces it with
     * any non-null value rather than adding to it.
     */
    private Integer items_count;
    /**
     * 视频被赞总数
     */
    private Integer total_liked_count;
    /**
     * 未读收藏消息数量
     */
    private Integer unread_liked_count;
    /**
     * 未读粉丝数量
     */
    private Integer unread_follower_count;
    /**
     * 未读评论数量
     */
    private Integer unread_comment_count;
    /**
     * 未读系统消息数量
     */
    private Integer unread_sys_message_count;
    /**
     * 是否是达人
     */
    private Boolean is_talent;

    /**
     * Both binding flags default to false on first insert when not given, and after that only
     * non-null values change them.
     */
    private Boolean bind_wechat;
    private Boolean bind_weibo;
    /**
     * 是否已经关注
     */
    private Boolean following;
    /**
     * 是否是粉丝
     */
    private Boolean follower;
    /**
     * 用户名
     */
    private String name;
    /**
     * 头像地址
     */
    private String avatar;
    /**
     * 创建时间
     */
    private String created_at;
    /**
     * 达人个人说明
     */
    private String talent_description;

    public User() {
    }

    /**
     * Sets only the id. Passing this to UserDaoWrapper.insertOrUpdate leaves an existing record
     * unchanged, or stores a new one filled with defaults when none exists.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order; a null argument keeps its meaning of not supplied.
     */
    public User(Long id, Integer sex, Integer followers_count, Integer following_count, Integer collect_item_count,
                Integer items_count, Integer total_liked_count, Integer unread_liked_count, Integer unread_follower_count,
                Integer unread_comment_count, Integer unread_sys_message_count, Boolean is_talent, Boolean bind_wechat, Boolean bind_weibo,
                Boolean following, Boolean follower, String name, String avatar, String created_at, String talent_description) {
        this.id = id;
        this.sex = sex;
        this.followers_count = followers_count;
        this.following_count = following_count;
        this.collect_item_count = collect_item_count;
        this.items_count = items_count;
        this.total_liked_count = total_liked_count;
        this.unread_liked_count = unread_liked_count;
        this.unread_follower_count = unread_follower_count;
        this.unread_comment_count = unread_comment_count;
        this.unread_sys_message_count = unread_sys_message_count;
        this.is_talent = is_talent;
        this.bind_wechat = bind_wechat;
        this.bind_weibo = bind_weibo;
        this.following = following;
        this.follower = follower;
        this.name = name;
        this.avatar = avatar;
        this.created_at = created_at;
        this.talent_description = talent_description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Null until stored; UserDaoWrapper's insert turns a missing value into 0.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(Integer followers_count) {
        this.followers_count = followers_count;
    }

    public Integer getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(Integer following_count) {
        this.following_count = following_count;
    }

    public Integer getCollect_item_count() {
        return collect_item_count;
    }

    public void setCollect_item_count(Integer collect_item_count) {
        this.collect_item_count = collect_item_count;
    }

    public Integer getItems_count() {
        return items_count;
    }

    public void setItems_count(Integer items_count) {
        this.items_count = items_count;
    }

    public Integer getTotal_liked_count() {
        return total_liked_count;
    }

    public void setTotal_liked_count(Integer total_liked_count) {
        this.total_liked_count = total_liked_count;
    }

    /**
     * 未读收藏消息数量
     */
    public Integer getUnread_liked_count() {
        return unread_liked_count;
    }

    public void setUnread_liked_count(Integer unread_liked_count) {
        this.unread_liked_count = unread_liked_count;
    }

    public Integer getUnread_follower_count() {
        return unread_follower_count;
    }

    public void setUnread_follower_count(Integer unread_follower_count) {
        this.unread_follower_count = unread_follower_count;
    }

    public Integer getUnread_comment_count() {
        return unread_comment_count;
    }

    public void setUnread_comment_count(Integer unread_comment_count) {
        this.unread_comment_count = unread_comment_count;
    }

    /**
     * A merge replaces it with any non-null count; it is 0 when first stored without one.
     */
    public Integer getUnread_sys_message_count() {
        return unread_sys_message_count;
    }

    public void setUnread_sys_message_count(Integer unread_sys_message_count) {
        this.unread_sys_message_count = unread_sys_message_count;
    }

    public Boolean getIs_talent() {
        return is_talent;
    }

    public void setIs_talent(Boolean is_talent) {
        this.is_talent = is_talent;
    }

    public Boolean getBind_wechat() {
        return bind_wechat;
    }

    public void setBind_wechat(Boolean bind_wechat) {
        this.bind_wechat = bind_wechat;
    }

    public Boolean getBind_weibo() {
        return bind_weibo;
    }

    public void setBind_weibo(Boolean bind_weibo) {
        this.bind_weibo = bind_weibo;
    }

    /**
     * FollowingDaoWrapper.update and TalentDaoWrapper set this flag; UserDaoWrapper's insert
     * stores false in place of null.
     */
    public Boolean getFollowing() {
        return following;
    }

    public void setFollowing(Boolean following) {
        this.following = following;
    }

    public Boolean getFollower() {
        return follower;
    }

    public void setFollower(Boolean follower) {
        this.follower = follower;
    }

    /**
     * A null or empty name is stored as an empty string on first insert. Later merges skip only
     * null, so an empty name does replace a stored one.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A null or empty value becomes an empty string on first insert. Later merges skip only null,
     * so an empty string can overwrite a stored value.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTalent_description() {
        return talent_description;
    }

    public void setTalent_description(String talent_description) {
        this.talent_description = talent_description;
    }

}
