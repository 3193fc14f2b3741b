/*
 * Carries a list of DiscoverVideo entries in items. The setter and getter pass the same list
 * reference, with no copy made.
 */
package com.solrorel.beauty.model.bean;

import com.solrorel.beauty.dao.DiscoverVideo;

import java.util.List;

public class JsonDiscoverVideoGroup {
    private List<DiscoverVideo> items;

    public List<DiscoverVideo> getItems() {
        return items;
    }

    public void setItems(List<DiscoverVideo> items) {
        this.items = items;
    }
}
