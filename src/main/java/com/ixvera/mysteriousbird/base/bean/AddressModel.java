/*
 * Three-level region tree: each AddressModel is a province with a name and a city list of
 * CityBeanX, and each CityBeanX has its own city list of CityBean for the districts. The field
 * name city is used at both lower levels. Only the two lower levels carry a region_code. There are
 * no setters, so instances are filled by writing the fields directly.
 */
package com.ixvera.mysteriousbird.base.bean;

import java.util.List;

/**
 * 省市区三级地址
 */
public class AddressModel {
    private String name;
    private List<CityBeanX> city;

    public String getName() {
        return name;
    }

    public List<CityBeanX> getCity() {
        return city;
    }

    /**
     * 城市
     */
    public static class CityBeanX {
        private String name;
        private String region_code;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public String getRegion_code() {
            return region_code;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * 区县
         */
        public static class CityBean {
            private String name;
            private String region_code;

            public String getName() {
                return name;
            }

            public String getRegion_code() {
                return region_code;
            }
        }
    }
}
