/*
 * Holds one enterprise row: the id, avatar, nickname, a short factory brief and a top flag. All
 * fields are read-only.
 */
package com.ixvera.mysteriousbird.front_page.model;

/**
 * 企业列表项，id 为用户 id（"0" 表示不是商户）
 */
public class ShoeWholesalerModel {
    /**
     * The id is stored as a String, so any comparison against a marker value must use equals, not
     * ==.
     */
    private String id;
    private String head_img;
    private String user_nickname;
    private String factory_brief;
    /**
     * is_top is an int flag, not a boolean, so checks compare it with a number.
     */
    private int is_top;

    public String getId() {
        return id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getFactory_brief() {
        return factory_brief;
    }

    public int getIs_top() {
        return is_top;
    }
}
