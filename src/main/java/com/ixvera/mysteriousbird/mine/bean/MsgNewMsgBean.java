/*
 * Holds one announcement's detail as three read-only strings: creation time, title and body
 * content.
 */
package com.ixvera.mysteriousbird.mine.bean;

/**
 * 公告详情
 */
public class MsgNewMsgBean {

    private String create_time;
    private String title;
    private String content;

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
