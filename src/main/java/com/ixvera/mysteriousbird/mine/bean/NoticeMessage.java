/*
 * Carries one system announcement with id, title, synopsis, time and image address. Implementing
 * Serializable lets it travel as a single extra in an Intent or Bundle.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.io.Serializable;

/**
 * 系统公告（随 Bundle 传到详情页）
 */
public class NoticeMessage implements Serializable {

    private String id;
    private String title;
    private String synopsis;
    private String create_time;
    private String img_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImg_url() {
        return img_url;
    }
}
