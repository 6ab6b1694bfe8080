/*
 * Holds one region_code string with a plain getter and setter; it is null until set.
 */
package com.ixvera.mysteriousbird.mine.bean;

public class BindCityBean {

    private String region_code;

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }
}
