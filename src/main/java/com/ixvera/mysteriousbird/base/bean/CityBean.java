/*
 * Plain holder for a region code and its area, city and province names.
 */
package com.ixvera.mysteriousbird.base.bean;

public class CityBean {
    public String code;
    public String area;
    public String city;
    public String province;
}
