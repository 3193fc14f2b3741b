/*
 * Holds one banner row as four nullable fields, with no logic beyond getters and setters.
 * BannerDao copies it to and from the BANNER table column by column.
 */
package com.solrorel.beauty.dao;

/**
 * Entity mapped to table "BANNER".
 */
public class Banner {

    /**
     * Null until the banner is inserted; BannerDao.updateKeyAfterInsert then stores the row id
     * that SQLite assigned.
     */
    private Long id;
    private String title;
    private String cover_url;
    private String schema;

    public Banner() {
    }

    /**
     * The argument order matches the column order in which BannerDao.readEntity passes the values.
     */
    public Banner(Long id, String title, String cover_url, String schema) {
        this.id = id;
        this.title = title;
        this.cover_url = cover_url;
        this.schema = schema;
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

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

}
