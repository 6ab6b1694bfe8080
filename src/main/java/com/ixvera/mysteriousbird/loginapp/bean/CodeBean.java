/*
 * Holds the data returned after a verification code is sent. Only the phone number field is
 * modeled.
 */
package com.ixvera.mysteriousbird.loginapp.bean;

/**
 * 发送验证码的返回数据（页面只看 code 和 msg）
 */
public class CodeBean {
    /**
     * 接收验证码的手机号
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
