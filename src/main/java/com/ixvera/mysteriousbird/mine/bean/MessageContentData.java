/*
 * Wraps one page of comment or like messages as MessageContentBean entries.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 评论/点赞消息分页
 */
public class MessageContentData {

    private List<MessageContentBean> data;

    public List<MessageContentBean> getData() {
        return data;
    }
}
