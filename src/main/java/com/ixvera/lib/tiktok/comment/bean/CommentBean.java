/*
 * One top-level comment from the comment list, carrying its first replies and the paging state
 * used to load more.
 */
package com.ixvera.lib.tiktok.comment.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论（一级），带前几条回复 sub_list
 */
public class CommentBean {
    public int comment_id;
    public int article_id;
    public int user_id;
    public String user_nickname;
    public String head_img;
    public String content;
    public String create_time;
    /** 回复总数，多于 sub_list 时显示“展开更多回复” */
    public int reply_num;
    /**
     * Starts empty rather than null, and the adapter also treats a null list as empty.
     */
    public List<CommentChildBean> sub_list = new ArrayList<>();
    /** 下一次“展开更多回复”要请求的页码 */
    public int childPage = 1;
}
