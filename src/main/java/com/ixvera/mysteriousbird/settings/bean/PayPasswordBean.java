/*
 * Single-flag holder whose int field defaults to 0 until it is set.
 */
package com.ixvera.mysteriousbird.settings.bean;

import java.io.Serializable;

/**
 * 提现设置：是否已设置支付密码（1 已设置）
 */
public class PayPasswordBean implements Serializable {

    public int is_set;

}
