/*
 * Wraps a single Video item in the item field, shaped the same as JsonCollection.
 */
package com.solrorel.beauty.model.bean;

import com.solrorel.beauty.dao.Video;

public class JsonHomeRecommend {
    private Video item;

    public Video getItem() {
        return item;
    }

    public void setItem(Video item) {
        this.item = item;
    }
}
