/*
 * Holds a single Video item, the category codes 1 to 6 and a static lookup that turns a code into
 * its display label.
 */
package com.solrorel.beauty.model.bean;

import com.solrorel.beauty.dao.Video;

public class JsonCategory {
    public static final int MEI_ZHUANG = 1;
    public static final int HAO_WU = 2;
    public static final int MEI_TI = 3;
    public static final int MEI_JIA = 4;
    public static final int HAIR = 5;//发型
    public static final int DA_PEI = 6;//搭配
    private Video item;

    public Video getItem() {
        return item;
    }

    public void setItem(Video item) {
        this.item = item;
    }

    /**
     * Maps a code to its label through the switch. A code outside 1 to 6, such as 0 or 7, matches
     * no case and returns the empty string, so callers never get null.
     */
    public static String getCategoryName(int category) {
        String categoryName = "";
        switch (category) {
            case MEI_ZHUANG:
                categoryName = "美妆";
                break;
            case HAO_WU:
                categoryName = "好物";
                break;
            case MEI_TI:
                categoryName = "美体";
                break;
            case MEI_JIA:
                categoryName = "美甲";
                break;
            case HAIR:
                categoryName = "发型";
                break;
            case DA_PEI:
                categoryName = "搭配";
                break;

        }
        return categoryName;
    }
}
