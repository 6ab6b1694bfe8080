/*
 * Read-only holder for one trade fair list entry. Begin and end times stay raw strings, and status
 * is an int whose values are not interpreted here.
 */
package com.ixvera.mysteriousbird.fair.model;

/**
 * 交易会列表的一项
 */
public class FairLiseModel {
    private String exhibition_id;
    private String title;
    private int status;
    private String banner_img;
    private String b_time;
    private String e_time;

    public String getExhibition_id() {
        return exhibition_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getB_time() {
        return b_time;
    }

    public String getE_time() {
        return e_time;
    }
}
