/*
 * Relative endpoint paths for login, registration, WeChat sign-in, phone binding, password change
 * and certification, held as string constants on a BaseRequestApi subclass.
 */
package com.ixvera.mysteriousbird;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

/**
 * URL_CLASSIFICATION shares its path with FrontPageRequestApi.URL_FRONT_PAGE_TITLE, so both names
 * reach the same endpoint.
 */
public class LoginRequestApi extends BaseRequestApi {
    //登录
    public static final String URL_LOGIN = "/api/v1/5c78dbfd977cf";
    //密码登陆
    public static final String URL_LOGIN_CODE = "/api/v1/5c78dca45ebc1";
    //验证码
    public static final String URL_CODE = "/api/v1/5b5bdc44796e8";
    //注册
    public static final String URL_REGISTER = "/api/v1/5cad9f63e4f94";
    //微信登录
    public static final String URL_WX_LOGIN = "/api/v1/5d7660a421e69";
    //绑定手机号
    public static final String URL_BIND_PHONE = "/api/v1/5d7757d28d076";
    //注册协议
    public static final String URL_AGREEMENT_REGISTER = "/api/v1/5d63befcb25d9";
    //修改密码
    public static final String URL_FORGET_PWD = "/api/v1/5caeeba9866aa";
    //分类列表
    public static final String URL_CLASSIFICATION = "/api/v1/5da6e49d7373a";
    //审核状态
    public static final String URL_APPROVAL_STATUS = "/api/v1/617793a6db628";
    //提交认证信息
    public static final String URL_SUBMIT_CERTIFICATION_INFORMATION = "/api/v1/61777312e98b8";
}
