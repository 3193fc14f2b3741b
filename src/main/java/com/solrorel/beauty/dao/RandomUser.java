/*
 * Plain data holder for a user entry keyed by id, with every field boxed so that null can stand
 * for a value that was not supplied. RandomUserDaoWrapper builds a User from most of these fields.
 * When an entry with the same id is already stored, it overwrites only the non-null description,
 * following flag, avatar and talent flag.
 */
package com.solrorel.beauty.dao;

public class RandomUser {

    /**
     * Used as the lookup key in RandomUserDaoWrapper and as the id of the User built from this
     * entry.
     */
    private Long id;
    private String name;
    private String avatar;
    private Boolean following;
    private Boolean is_talent;
    /**
     * Not copied into the User record, unlike the other fields.
     */
    private Integer talent_id;
    private String talent_description;

    public RandomUser() {
    }

    public RandomUser(Long id) {
        this.id = id;
    }

    public RandomUser(Long id, String name, String avatar, Boolean following, Boolean is_talent, Integer talent_id, String talent_description) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.following = following;
        this.is_talent = is_talent;
        this.talent_id = talent_id;
        this.talent_description = talent_description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Boolean getFollowing() {
        return following;
    }

    public void setFollowing(Boolean following) {
        this.following = following;
    }

    public Boolean getIs_talent() {
        return is_talent;
    }

    public void setIs_talent(Boolean is_talent) {
        this.is_talent = is_talent;
    }

    public Integer getTalent_id() {
        return talent_id;
    }

    public void setTalent_id(Integer talent_id) {
        this.talent_id = talent_id;
    }

    public String getTalent_description() {
        return talent_description;
    }

    public void setTalent_description(String talent_description) {
        this.talent_description = talent_description;
    }

}
