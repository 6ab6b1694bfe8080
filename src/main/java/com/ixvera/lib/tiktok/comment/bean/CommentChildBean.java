/*
 * One reply under a comment; to_user_nickname, when it is not empty, names the user being replied
 * to.
 */
package com.ixvera.lib.tiktok.comment.bean;

/**
 * 一条回复
 */
public class CommentChildBean {
    public int comment_id;
    public int user_id;
    public String user_nickname;
    public String to_user_nickname;
    public String head_img;
    public String content;
    public String create_time;
}
