/*
 * Carries a list of DiscoverTalent entries in users. The setter and getter pass the same list
 * reference, with no copy made.
 */
package com.solrorel.beauty.model.bean;

import com.solrorel.beauty.dao.DiscoverTalent;

import java.util.List;

public class JsonDiscoverTalentGroup {
    private List<DiscoverTalent> users;

    public List<DiscoverTalent> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoverTalent> users) {
        this.users = users;
    }


}
