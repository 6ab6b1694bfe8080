/*
 * Holds one news item's detail: author, text, media, comment count and the current user's follow,
 * like and collection state. Only is_like and is_collection have setters, so those two can be
 * changed locally while every other field stays as received.
 */
package com.ixvera.mysteriousbird.front_page.model;

import java.util.List;

/**
 * 资讯详情（/api/v1/617272cccbeb1，与 base.bean.VideoModel 同一接口；这里 is_collection 按字符串读取）
 */
public class NewsDetailsModel {
    private int circle_id;
    private int user_id;
    private String title;
    private String user_nickname;
    private String content;
    private String create_time;
    private String head_img;
    private String video;
    private String auth_code;
    private int comments;
    /**
     * is_follow and is_like are ints, but is_collection is a String. Code checking them must
     * compare the first two as numbers and the last one with equals.
     */
    private int is_follow;
    private int is_like;
    private String is_collection;
    /**
     * This is null until it is set, so readers must check it before iterating.
     */
    private List<String> imgs;

    public int getCircle_id() {
        return circle_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getVideo() {
        return video;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public int getComments() {
        return comments;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
