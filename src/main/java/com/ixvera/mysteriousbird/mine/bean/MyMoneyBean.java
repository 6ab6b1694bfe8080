/*
 * Holds a user's balances, withdrawal settings and two account ids. It implements Serializable, so
 * the whole object can go into an Intent extra or Bundle as one value. Accessors only store and
 * return values.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.io.Serializable;

public class MyMoneyBean implements Serializable {

    /**
     * Account ids default to 0 when absent, so 0 is the only unset value a check can see.
     */
    private int alipay_account_id;
    private int wechat_account_id;
    /**
     * withdraw_handling_type and withdraw_handling_fee are stored independently; this class does
     * not apply the fee or act on the type.
     */
    private String withdraw_handling_type;
    private String withdraw_handling_fee;
    /**
     * The money amounts are Strings; compared as text they misorder, for example "100" sorts
     * before "20", so parse them before comparing against min_withdraw_money.
     */
    private String min_withdraw_money;
    private String user_money;
    private String user_virtual_money;

    public int getAlipay_account_id() {
        return alipay_account_id;
    }

    public void setAlipay_account_id(int alipay_account_id) {
        this.alipay_account_id = alipay_account_id;
    }

    public String getMin_withdraw_money() {
        return min_withdraw_money;
    }

    public void setMin_withdraw_money(String min_withdraw_money) {
        this.min_withdraw_money = min_withdraw_money;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_virtual_money() {
        return user_virtual_money;
    }

    public void setUser_virtual_money(String user_virtual_money) {
        this.user_virtual_money = user_virtual_money;
    }

    public int getWechat_account_id() {
        return wechat_account_id;
    }

    public void setWechat_account_id(int wechat_account_id) {
        this.wechat_account_id = wechat_account_id;
    }

    public String getWithdraw_handling_fee() {
        return withdraw_handling_fee;
    }

    public void setWithdraw_handling_fee(String withdraw_handling_fee) {
        this.withdraw_handling_fee = withdraw_handling_fee;
    }

    public String getWithdraw_handling_type() {
        return withdraw_handling_type;
    }

    public void setWithdraw_handling_type(String withdraw_handling_type) {
        this.withdraw_handling_type = withdraw_handling_type;
    }
}
