/*
 * Plain mutable bean for one DISCOVER_TALENT row, read and written by DiscoverTalentDao. It holds
 * no session and no relations of its own. Its groupId is the value DiscoverTalentDao's group query
 * matches when DiscoverTalentGroup lists its talents.
 */
package com.solrorel.beauty.dao;

/**
 * Entity mapped to table "DISCOVER_TALENT".
 */
public class DiscoverTalent {

    private Long id;
    private String name;
    private String avatar;
    /**
     * Persisted in a column named INDEX. The table definition quotes that name because INDEX is an
     * SQL keyword.
     */
    private Long index;
    private Long groupId;

    public DiscoverTalent() {
    }

    public DiscoverTalent(Long id, String name, String avatar, Long index, Long groupId) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.index = index;
        this.groupId = groupId;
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

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

}
