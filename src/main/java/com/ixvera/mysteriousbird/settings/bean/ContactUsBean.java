/*
 * Plain serializable holder of contact fields, each a public string left null when not set.
 */
package com.ixvera.mysteriousbird.settings.bean;

import java.io.Serializable;

/**
 * 联系我们
 */
public class ContactUsBean implements Serializable {

    public String name;
    public String mobile;
    public String email;
    public String wechat;
    public String address;
    public String content;

}
