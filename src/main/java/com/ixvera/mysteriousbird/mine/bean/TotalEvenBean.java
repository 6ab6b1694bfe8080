/*
 * Immutable pair of a list type and its count, kept as a String. For example, type 2 with "12"
 * means twelve short videos.
 */
package com.ixvera.mysteriousbird.mine.bean;

/**
 * 我的发布的条数（type 1 资讯，2 短视频）
 */
public class TotalEvenBean {

    private int type;
    private String total;

    public TotalEvenBean(int type, String total) {
        this.type = type;
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public String getTotal() {
        return total;
    }
}
