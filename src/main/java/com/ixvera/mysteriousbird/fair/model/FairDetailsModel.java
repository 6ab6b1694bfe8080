/*
 * Read-only holder for a trade fair detail response. Every value is kept as a raw string except
 * is_add, and nothing here parses or checks them.
 */
package com.ixvera.mysteriousbird.fair.model;

/**
 * 交易会详情
 */
public class FairDetailsModel {
    private String exhibition_id;
    private String title;
    private String b_time;
    private String e_time;
    private String content;
    private String bg_img;
    private String activity_price;
    /**
     * 1 已报名
     */
    private int is_add;

    public String getExhibition_id() {
        return exhibition_id;
    }

    public String getTitle() {
        return title;
    }

    public String getB_time() {
        return b_time;
    }

    public String getE_time() {
        return e_time;
    }

    public String getContent() {
        return content;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public int getIs_add() {
        return is_add;
    }
}
