/*
 * Read-only holder for a company detail response: name, description and two lists of booth image
 * strings. Each getter returns null when that field was absent.
 */
package com.ixvera.mysteriousbird.fair.model;

import java.util.ArrayList;

/**
 * 参展公司详情：简介与两个展台的图片
 */
public class CompanyDetailsModel {
    private String factory_name;
    private String describe;
    private ArrayList<String> booth_one;
    private ArrayList<String> booth_two;

    public String getFactory_name() {
        return factory_name;
    }

    public String getDescribe() {
        return describe;
    }

    public ArrayList<String> getBooth_one() {
        return booth_one;
    }

    public ArrayList<String> getBooth_two() {
        return booth_two;
    }
}
