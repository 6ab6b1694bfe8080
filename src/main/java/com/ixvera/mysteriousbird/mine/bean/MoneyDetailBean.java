/*
 * Groups wallet-detail entries in the nested DataBean, each holding a remark, a creation time and
 * a change amount kept as a String.
 */
package com.ixvera.mysteriousbird.mine.bean;

/**
 * 钱包明细
 */
public class MoneyDetailBean {

    public static class DataBean {
        private String remark;
        private String create_time;
        private String change_money;

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getChange_money() {
            return change_money;
        }
    }
}
