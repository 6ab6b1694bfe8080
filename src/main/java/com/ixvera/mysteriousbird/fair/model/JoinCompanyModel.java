/*
 * Wraps one page of exhibiting companies. getData returns the DataBean list, or null when the
 * response had none. Each DataBean is a read-only record of id, head image, factory name and
 * description.
 */
package com.ixvera.mysteriousbird.fair.model;

import java.util.List;

/**
 * 交易会参展公司（分页）
 */
public class JoinCompanyModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String head_img;
        private String factory_name;
        private String describe;

        public int getId() {
            return id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getFactory_name() {
            return factory_name;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
