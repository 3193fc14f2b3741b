package com.solrorel.beauty.dao;

import java.util.List;

import com.solrorel.beauty.model.bean.JsonDiscoverTalentGroup;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "DISCOVER_TALENT_GROUP".
 */
public class DiscoverTalentGroup extends JsonDiscoverTalentGroup {

    /**
     * Not part of JsonDiscoverTalentGroup. This is the value matched against
     * DiscoverTalent.groupId.
     */
    private Long groupId;
    private String title;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Filled on first getDaoUsers call and kept afterwards. Rows changed in the table later are
     * not reflected.
     */
    private List<DiscoverTalent> daoUsers;

    public DiscoverTalentGroup() {
    }

    public DiscoverTalentGroup(Long groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DiscoverTalent> getDaoUsers() {
        // Only a null list triggers a query, so an empty result is cached as well and not queried
        // again.
        if (daoUsers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DiscoverTalentDao targetDao = daoSession.getDiscoverTalentDao();
            List<DiscoverTalent> daoUsersNew = targetDao._queryDiscoverTalentGroup_DaoUsers(groupId);
            // If another thread stored a list first, that list is kept and this one is dropped, so
            // all callers share one list.
            synchronized (this) {
                if(daoUsers == null) {
                    daoUsers = daoUsersNew;
                }
            }
        }
        return daoUsers;
    }

}
