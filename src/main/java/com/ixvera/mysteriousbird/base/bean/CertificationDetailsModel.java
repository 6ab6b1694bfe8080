/*
 * Read-only holder for one certification record. It covers the applicant's name, mobile, id_card
 * and the front and back id card fields, and the factory's name, brief and product category. It
 * also holds a district, a city code, the street address, the business license and auth_code for
 * the certified role. Every field is a string, the codes included, and there are no setters.
 */
package com.ixvera.mysteriousbird.base.bean;

/**
 * 认证资料详情
 */
public class CertificationDetailsModel {
    private String name;
    private String mobile;
    private String id_card;
    private String id_card_front;
    private String id_card_back;
    private String factory_name;
    private String factory_brief;
    private String product_cat_name;
    private String product_cat_id;
    private String district_name;
    /**
     * The district comes as both a name and a code; the city comes only as a code.
     */
    private String district_code;
    private String city_code;
    private String address;
    private String business_license;
    /**
     * 认证身份 shoe_factory / wholesaler / material / equipment
     */
    private String auth_code;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId_card() {
        return id_card;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public String getFactory_name() {
        return factory_name;
    }

    public String getFactory_brief() {
        return factory_brief;
    }

    public String getProduct_cat_name() {
        return product_cat_name;
    }

    public String getProduct_cat_id() {
        return product_cat_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public String getAuth_code() {
        return auth_code;
    }
}
