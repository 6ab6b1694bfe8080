/*
 * Wraps one page of system announcements as a list of NoticeMessage.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 系统公告分页
 */
public class NoticeMessageData {

    private List<NoticeMessage> data;

    public List<NoticeMessage> getData() {
        return data;
    }
}
