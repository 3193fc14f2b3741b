/*
 * Plain holder for one SYS_MESSAGE row: an id plus title, content, schema, read_at and created_at
 * strings, each nullable and reached through getters and setters. Unlike PriseMessage, it carries
 * no DaoSession and resolves no relations.
 */
package com.solrorel.beauty.dao;

/**
 * Entity mapped to table "SYS_MESSAGE".
 */
public class SysMessage {

    private Long id;
    private String title;
    private String content;
    private String schema;
    private String read_at;
    private String created_at;

    public SysMessage() {
    }

    /**
     * Argument order matches the order in which SysMessageDao.readEntity reads the columns, _id
     * through CREATED_AT. read_at and created_at are kept as text and are not parsed.
     */
    public SysMessage(Long id, String title, String content, String schema, String read_at, String created_at) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.schema = schema;
        this.read_at = read_at;
        this.created_at = created_at;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getRead_at() {
        return read_at;
    }

    public void setRead_at(String read_at) {
        this.read_at = read_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}
