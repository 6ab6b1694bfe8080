/*
 * Read-only membership info: status, the user's avatar and nickname, price and expiry time as
 * strings, and an HTML description in content.
 */
package com.ixvera.mysteriousbird.base.bean;

/**
 * 会员信息
 */
public class MemberModel {
    /**
     * 2 为会员
     */
    private int status;
    private String head_img;
    private String user_nickname;
    /**
     * The price is kept as text, not as a number.
     */
    private String price;
    private String user_vip_last_time;
    /**
     * 会员说明（HTML）
     */
    private String content;

    public int getStatus() {
        return status;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPrice() {
        return price;
    }

    public String getUser_vip_last_time() {
        return user_vip_last_time;
    }

    public String getContent() {
        return content;
    }
}
