/*
 * Serializable agreement record holding its name and content text.
 */
package com.ixvera.mysteriousbird.base.bean;

import java.io.Serializable;

public class TreatyBean implements Serializable {
    /**
     * 协议名称
     */
    public String name;
    /**
     * 协议内容
     */
    public String content;

}
