/*
 * Holds the user profile fields parsed from the response and exposes them through getters; the
 * numeric sex code is turned into text when it is read.
 */
package com.ixvera.mysteriousbird.wxapi;

/**
 * 微信用户信息（sns/userinfo 的返回）
 */
public class WxUserInfoBeean {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String city;
    /**
     * 微信返回 1 男，2 女，0 未知
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getCity() {
        return city;
    }

    /**
     * 绑定手机页按“男”/“女”读性别，这里把微信的数字换成文字
     */
    public String getSex() {
        // For example, code 2 gives "女"; any code other than 1 or 2, including 0, gives an empty
        // string.
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }
}
