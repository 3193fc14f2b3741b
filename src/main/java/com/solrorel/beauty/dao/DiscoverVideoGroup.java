/*
 * Holds one DISCOVER_VIDEO_GROUP row as an entity that also inherits from a JSON bean. It keeps
 * four nullable columns plus a lazily loaded list of DiscoverVideo rows. The DAO attaches a
 * DaoSession after loading, and getDaoItems needs that session to reach the DiscoverVideo DAO. The
 * first successful call caches the list, so later calls return it without querying.
 */
package com.solrorel.beauty.dao;

import java.util.List;

import com.solrorel.beauty.model.bean.JsonDiscoverVideoGroup;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "DISCOVER_VIDEO_GROUP".
 */
public class DiscoverVideoGroup extends JsonDiscoverVideoGroup {

    private Long id;
    private String title;
    private Long category_id;
    private Long index;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until getDaoItems first fills it; once it is set, the getter never queries again.
     */
    private List<DiscoverVideo> daoItems;

    public DiscoverVideoGroup() {
    }

    public DiscoverVideoGroup(Long id, String title, Long category_id, Long index) {
        this.id = id;
        this.title = title;
        this.category_id = category_id;
        this.index = index;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DiscoverVideo> getDaoItems() {
        if (daoItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DiscoverVideoDao targetDao = daoSession.getDiscoverVideoDao();
            // The lookup key is category_id rather than id, so two groups with the same
            // category_id get equal item lists.
            List<DiscoverVideo> daoItemsNew = targetDao._queryDiscoverVideoGroup_DaoItems(category_id);
            synchronized (this) {
                // The query ran outside the lock, so this second null check keeps only the first
                // list when two threads load at once.
                if(daoItems == null) {
                    daoItems = daoItemsNew;
                }
            }
        }
        return daoItems;
    }

}
