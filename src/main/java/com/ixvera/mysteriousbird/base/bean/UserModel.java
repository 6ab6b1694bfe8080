package com.ixvera.mysteriousbird.base.bean;

/**
 * Several values appear under more than one field (user_name, mobile, phone, _mobile). Nothing
 * here keeps them in step.
 */
public class UserModel {
    public int user_id;
    //头像
    public String head_img;
    //积分
    public int score;

    /**
     * online is a String, not a boolean.
     */
    public String online;
    public String background;
    //昵称
    public String user_nickname;
    //手机号
    public String user_name;
    //个性签名
    public String autograph;
    /**
     * Money amounts are kept as Strings, so this class does no floating-point rounding.
     */
    public String user_money;
    public String mobile;
    //地区code
    public String address_code;
    //性别
    public int sex;
    //qq_unionid
    public String qq_unionid;
    //微信unionid
    public String wx_unionid;
    //微信openid(APP)
    public String wx_openid;
    //微信openid(小程序)
    public String xcx_openid;
    //地区
    public String address;
    public int address_citycode;
    public int user_level;
    public String _mobile;
    //小程序二维码ID
    public String xcx_qrcode;
    //用户来源
    public String user_source;
    //用户手动登陆密码
    public String hand_password;
    //邮箱
    public String user_email;
    //用户生日
    public String birthday;
    //用户年龄
    public int age;
    //手机号
    public String phone;
    //发票抬头名称
    public String invoice_title;
    //开票公司名称
    public String invoice_company_title;
    //邀请码
    public String invite_code;
    //标签
    public String tags;
    //兴趣爱好
    public String hobby;
    //经验值
    public int empirical;
    //累计消费金额
    public String total_consumption_money;
    //更新时间
    public int updatetime;
    public int user_vip;//1为会员，2不是会员
    public String user_vip_start_time;//会员开通时间
    public String user_vip_last_time;//会员过期时间
    public String is_finger;//是否已设置指纹密码,0是1否,
    /**
     * This is an int count, separate from the String user_vip_last_time above.
     */
    public int vip_last_time;//会员剩余时间
}
