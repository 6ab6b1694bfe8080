/*
 * Describes one message category row: its display name, the unread count in num, and a msg_type
 * code matching MessageContentBean.
 */
package com.ixvera.mysteriousbird.mine.bean;

/**
 * 消息分类：名称、未读数、类型（1 公告，6 评论，7 点赞）
 */
public class MessageListBean {

    private String name;
    private int num;
    private int msg_type;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getMsg_type() {
        return msg_type;
    }
}
