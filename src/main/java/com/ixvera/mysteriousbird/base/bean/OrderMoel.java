/*
 * Wraps a single order_sn string, with a getter and no setter.
 */
package com.ixvera.mysteriousbird.base.bean;

/**
 * 创建订单的返回数据
 */
public class OrderMoel {
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }
}
