/*
 * Serializable user record carrying identity, login name, avatar, birthday, sex, contact details,
 * company name, token, user type, invite code, region name and code, payment flag,
 * fingerprint-login flag and a signature string. Every field is public and the class has no
 * behaviour, so callers read and write the fields directly.
 */
package com.ixvera.mysteriousbird.base.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String id;
    /**
     * 用户昵称
     */
    public String user_nickname;
    /**
     * 用户登录名称
     */
    public String user_name;
    /**
     * 用户头像
     */
    public String head_img;
    /**
     * 生日
     */
    public long birthday;
    /**
     * 性别
     */
    public int sex;
    /**
     * 邮箱
     */
    public String user_email;
    /**
     * 手机号
     */
    public String mobile;

    /**
     * 企业名称
     */
    public String firm_name;
    /**
     * 用户token
     */
    public String user_token;
    /**
     * 用户类型
     */
    public int user_type;
    public String client_id;
    public String tencent_id;
    /**
     * 邀请码
     */
    public String invite_code;
    /**
     * 地区名称
     */
    public String address;
    /**
     * 地区code
     */
    public String address_code;



    /**
     * 是否支付
     */
    public int is_pay;
    /**
     * 用户是否指纹登陆
     * 0是1否
     */
    public String is_finger;
    /**
     * 腾讯userSig
     */
    public String sig;
}
