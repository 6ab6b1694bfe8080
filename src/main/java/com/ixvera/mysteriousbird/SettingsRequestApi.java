/*
 * Collects relative server paths for the settings screens: about and contact pages, feedback and
 * reports, agreements, login codes, password and phone changes, the withdrawal password, update
 * checks and account cancellation. The class adds only constants to BaseRequestApi, yet PopDeal
 * calls getUrl through it, so that method is inherited.
 */
package com.ixvera.mysteriousbird;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

/**
 * Some paths repeat inside this class, such as URL_OSS_ACCESS_TO_UPLOAD_DOCUMENTS and
 * URL_CONTACT_US, and each constant still has to be edited separately. PopDeal requests
 * URL_AGREEMENT_REGISTER with a category_id for its two agreement links.
 */
public class SettingsRequestApi extends BaseRequestApi {
    //设置
    //关于我们
    public static final String URL_ABOUT_US = "/api/v1/60d9aaf19f356";
    //意见反馈
    public static final String URL_FEEDBACK_TO = "/api/v1/5cc3f28296cf0";
    //反馈记录
    public static final String URL_FEEDBACK_RECORD = "/api/v1/5cb97ad30ea88";
    //反馈类型
    public static final String URL_FEEDBACK_TYPE = "/api/v1/5d63ba953ee01";
    //上传图片
    public static final String URL_UPLOAD_IMG = "/api/v1/5d5fa8984f0c2";


    //举报
    //用户者主页信息(用户中心)
    public static final String URL_USER_INFORMATION = "/api/v1/5c78c4772da97";
    //上报类型
    public static final String URL_REPORT_TYPE = "/api/v1/5f69f1f763654";
    //上报
    public static final String URL_REPOTR_TO = "/api/v1/6177ca8142d1c";


    //协议
    public static final String URL_AGREEMENT = "/api/v1/61035c65a39a3";
    //联系我们
    public static final String URL_CONTACT_US = "/api/v1/60e02e247b18e";


    //修改密码
    //一键登录
    public static final String URL_CODE = "/api/v1/5b5bdc44796e8";
    //重置密码
    public static final String URL_FORGET_PWD = "/api/v1/5caeeba9866aa";
    //修改手机号
    public static final String URL_MODIFY_PHONE = "/api/v1/5f6c915d69d1f";
    //修改密码获取验证码
    public static final String URL_CHANGE_PASSWORD = "/api/v1/5da9ab4c4c7af";


    //提现设置
    //提现设置修改密码
    public static final String URL_MODIFY_PWD_PAY = "/api/v1/60cc7440e5f35";
    //提现设置
    public static final String URL_SET_MODIFY_PWD_PAY = "/api/v1/5f69e0271835d";


    //协议
    public static final String URL_AGREEMENT_REGISTER = "/api/v1/5d63befcb25d9";
    //协议签订原因
    public static final String URL_AGREEMENT_REASON = "/api/v1/617a6b5c470b8";


    //版本更新
    public static final String URL_CHECK_UPDATE = "/api/v1/5f3de8d284639";
    //检查更新
    public static final String URL_CHECK = "/api/v1/5f6db4db8abcf";


    //OSS访问提交资料
    public static final String URL_OSS_ACCESS_TO_UPLOAD_DOCUMENTS = "/api/v1/60e02e247b18e";

    //注销账号提交资料
    public static final String URL_ACCOUNT_SUBMIT = "/api/v1/614165343598a";
    //清空账号数据
    public static final String URL_CLEAR_ACCOUNT_SUBMIT = "/api/v1/61415db7ed5b2";
}
