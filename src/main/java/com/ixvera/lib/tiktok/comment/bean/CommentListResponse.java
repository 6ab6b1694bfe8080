/*
 * Paged comment list response; data.data is one page of CommentBean, and data.total is the count
 * reported with it.
 */
package com.ixvera.lib.tiktok.comment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表接口的返回（外壳同 BaseResponse，data 为分页）
 */
public class CommentListResponse implements Serializable {
    public int code;
    public String msg;
    public String time;
    public Page data;

    public static class Page implements Serializable {
        public int total;
        public List<CommentBean> data;
    }
}
