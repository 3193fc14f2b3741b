/*
 * Plain mutable bean for one DISCOVER_VIDEO row, with no session or relations. DiscoverVideoDao
 * reads and writes it. Its category_id is the value DiscoverVideoDao's category query matches, so
 * videos sharing a category_id come back together.
 */
package com.solrorel.beauty.dao;

/**
 * Entity mapped to table "DISCOVER_VIDEO".
 */
public class DiscoverVideo {

    private Long id;
    private String title;
    private String short_title;
    private String cover_url;
    /**
     * Foreign key compared by DiscoverVideoDao._queryDiscoverVideoGroup_DaoItems. Changing it
     * moves the video to another category's list once the row is saved.
     */
    private Long category_id;
    /**
     * Stored in the quoted INDEX column. Quoting is needed because INDEX is an SQL keyword.
     */
    private Long index;

    public DiscoverVideo() {
    }

    public DiscoverVideo(Long id, String title, String short_title, String cover_url, Long category_id, Long index) {
        this.id = id;
        this.title = title;
        this.short_title = short_title;
        this.cover_url = cover_url;
        this.category_id = category_id;
        this.index = index;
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

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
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

}
