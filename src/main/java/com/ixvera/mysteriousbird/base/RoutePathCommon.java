/*
 * Route path strings of the form /group/name, of the kind that BaseActivity and BaseFragment pass
 * to ARouter's build(path) to open activities or fetch fragments. The fragment constants come
 * first, then the activity constants. By default ARouter takes the first segment as the route
 * group, so these routes fall into the home, design, release, frontpage, fair, mine, video, main,
 * login and settings groups. Each path needs at least two segments for ARouter to accept it.
 */
package com.ixvera.mysteriousbird.base;

/**
 * A lookup finds a target only when its registered path matches the string exactly, so the mixed
 * styles, such as /settings/modifyPhone beside /settings/modify_password, must be kept as written.
 * Some names look alike yet hold distinct routes: ACTIVITY_MODIFY_PASSWORD and
 * ACTIVITY_MODIFY_PWD, FRAGMENT_TIKTOK and ACTIVITY_TIKTOK, and FRAGMENT_DEVICE and
 * ACTIVITY_DEVICE. Changing a first segment moves a route into another group, so the caller and
 * the registered target must change together.
 */
public class RoutePathCommon {

    /**
     * fragment
     **/

    // 首页
    public static final String FRAGMENT_HOME = "/home/home";

    // 设备
    public static final String FRAGMENT_DEVICE = "/home/device";

    // 演示屏
    public static final String FRAGMENT_PROJECTION_SCREEN = "/home/projection_screen";

    // 预览编辑
    public static final String FRAGMENT_EDITOR = "/design/editor";

    // 发布
    public static final String FRAGMENT_RELEASE = "/release/release";

    // 头版汇
    public static final String FRAGMENT_FRONTPAGE = "/frontpage/frontpage";

    // 设计
    public static final String FRAGMENT_DESIGN = "/design/design";

    // 模版
    public static final String FRAGMENT_TEMPLATE = "/home/template";

    // 告示牌
    public static final String FRAGMENT_FAIR = "/fair/fair";

    // 我的
    public static final String FRAGMENT_MINE = "/mine/mine";

    // 抖音视频列表
    public static final String FRAGMENT_TIKTOK = "/video/tiktok";
    /**
     * activity
     */

    // 启动页面
    public static final String ACTIVITY_SPLASH = "/main/splash";

    // 首页
    public static final String ACTIVITY_MAIN = "/main/main";

    // 引导页
    public static final String ACTIVITY_GUIDE_PAGE = "/main/guide_page";

    // 登录
    public static final String ACTIVITY_LOGIN = "/login/login";

    // 账号密码登录
    public static final String ACTIVITY_LOGIN_APP = "/login/login_app";

    // 忘记密码
    public static final String ACTIVITY_FORGET_PWD = "/login/forget";

    // 注册
    public static final String ACTIVITY_REGISTER = "/login/register";

    // 投版表单
    public static final String ACTIVITY_SUBMIT_REVIEW = "/login/review";

    // 角色选择
    public static final String ACTIVITY_ROLE_SELECTION = "/login/role_selection";

    // 视频---抖音列表式播放
    public static final String ACTIVITY_TIKTOK = "/video/tiktok_video";

    // 返回选择视频
    public static final String ACTIVITY_REPLACE = "/home/replace";

    // 展会详情
    public static final String ACTIVITY_FAIR_DETAILS = "/fair/fair_details";

    // 参展
    public static final String ACTIVITY_JOIN_COMPANY = "/fair/join_company";

    // 展位
    public static final String ACTIVITY_BOOTH = "/fair/booth";

    // 报名参展
    public static final String ACTIVITY_APPLY_JOIN = "/fair/apply_join";

    // 支付
    public static final String ACTIVITY_PAY = "/fair/pay";

    // 支付成功
    public static final String ACTIVITY_PAYMENT_SUCCESSFUL = "/fair/payment_successful";

    // 投版选择
    public static final String ACTIVITY_RELEASE_SELECT = "/release/release_select";

    // 头版支付
    public static final String ACTIVITY_RELEASE_PAY = "/release/release_pay";

    // 消息
    public static final String ACTIVITY_MESSAGE = "/mine/message";

    // 我的关注
    public static final String ACTIVITY_FOLLOW = "/mine/follow";

    // 广告费
    public static final String ACTIVITY_ADVERTISING = "/mine/advertising";

    // 广告更改
    public static final String ACTIVITY_ADVERTISING_UPDATE = "/mine/advertising_update";

    // 城市
    public static final String ACTIVITY_CITY = "/mine/city";

    // 作品
    public static final String ACTIVITY_WORK = "/mine/work";

    // 认证详情
    public static final String ACTIVITY_CERTIFICATION_DETAILS = "/mine/mine_certification_details";

    // 收藏
    public static final String ACTIVITY_COLLECTION = "/mine/collection";

    // 视频
    public static final String ACTIVITY_VIDEO = "/mine/video";

    // 设备
    public static final String ACTIVITY_DEVICE = "/mine/device";

    // 会员
    public static final String ACTIVITY_MEMBER = "/mine/member";

    // 消息点赞
    public static final String ACTIVITY_MESSAGE_GREAT = "/mine/message_great";

    // 消息评论
    public static final String ACTIVITY_MESSAGE_COMMENT = "/mine/message_comment";

    // 消息详情
    public static final String ACTIVITY_MESSAGE_DETAIL = "/mine/message_detail";

    // 消息列表
    public static final String ACTIVITY_MESSAGE_LIST = "/mine/message_list";

    // 设置
    public static final String ACTIVITY_SETTINGS = "/settings/settings";

    // 账号与安全
    public static final String ACTIVITY_ACCOUNT_SAFE = "/settings/safe";

    // 修改
    public static final String ACTIVITY_MODIFY = "/settings/modify";

    // 旧版修改
    public static final String ACTIVITY_MODIFY_OLD = "/settings/modify_old";

    // 修改密码
    public static final String ACTIVITY_MODIFY_PASSWORD = "/settings/modify_password";

    // 修改手机号
    public static final String ACTIVITY_MODIFY_PHONE = "/settings/modifyPhone";

    // 修改密码
    public static final String ACTIVITY_MODIFY_PWD = "/settings/modifyPwd";

    // 关于
    public static final String ACTIVITY_ABOUT_US = "/settings/about";

    // 联系我们
    public static final String ACTIVITY_CONTACT_US = "/settings/contact";

    // 用户协议
    public static final String ACTIVITY_AGREEMENT = "/settings/agreement";

    // 意见反馈
    public static final String ACTIVITY_FEEDBACK = "/settings/feedback";

    // 反馈记录
    public static final String ACTIVITY_Feedback_Record = "/settings/feedback_record";

    // 新闻
    public static final String ACTIVITY_NEWS = "/frontpage/news";

    // 海报
    public static final String ACTIVITY_POSTERS = "/home/posters";

    // 我的发布
    public static final String ACTIVITY_MINE_RELEASE = "/mine/mine_release";

    // 邀请分享
    public static final String ACTIVITY_INVITE_SHARE = "/mine/invite_share";

    // 视频预览
    public static final String ACTIVITY_VIDEO_PREVIEW = "/mine/video_preview";

    // 作者动态
    public static final String ACTIVITY_PERSON_DETAIL = "/mine/person_detail";

    // 关注人
    public static final String ACTIVITY_USER_ATTENTION = "/mine/user_attention";
}
