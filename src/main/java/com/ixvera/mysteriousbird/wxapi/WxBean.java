/*
 * Holds the token and the openid parsed from the response, readable only through getters.
 */
package com.ixvera.mysteriousbird.wxapi;

/**
 * 微信授权 code 换取的 access_token（sns/oauth2/access_token 的返回，没有外层包装）
 */
public class WxBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
