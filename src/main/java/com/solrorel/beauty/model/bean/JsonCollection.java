/*
 * Wraps a single Video item in the item field, with plain accessors.
 */
package com.solrorel.beauty.model.bean;

import com.solrorel.beauty.dao.Video;

public class JsonCollection {
    private Video item;

    public Video getItem() {
        return item;
    }

    public void setItem(Video item) {
        this.item = item;
    }

}
