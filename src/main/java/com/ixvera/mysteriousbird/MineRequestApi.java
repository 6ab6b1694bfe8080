/*
 * Lists the relative server paths that the user-centre screens call: profile and account binding,
 * wallet and withdrawal, follows and fans, favourites, uploads, showroom cases, bound devices,
 * notices and advertising. Every entry is a public static final String, so callers read it without
 * an instance and the value is inlined into them at compile time. The paths are relative; PopDeal,
 * for example, passes a SettingsRequestApi path through getUrl, inherited from BaseRequestApi,
 * before requesting it. Several constants here carry identical paths, so editing one leaves its
 * twins unchanged.
 */
package com.ixvera.mysteriousbird;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

/**
 * Only constants are declared here; anything else the class offers comes from BaseRequestApi.
 * Constants that repeat a path already in SettingsRequestApi, such as URL_ABOUT_US and
 * URL_UPLOAD_IMG, are separate copies.
 */
public class MineRequestApi extends BaseRequestApi {

    //我的中心
    public static final String URL_USER_MINE = "/api/v1/6178aeb434ee0";
    //用户者主页信息(用户中心)
    public static final String URL_USER_INFORMATION = "/api/v1/5c78c4772da97";
    //黑名单
    public static final String URL_MEMBER = "/api/v1/5d784b976769e";
    //修改用户信息
    public static final String URL_USER_INFORMATION_UP = "/api/v1/5cb54af125f1c";
    /**
     * Holds the same path as URL_USER_INFORMATION_UP just above. The two are independent
     * constants, so a path change has to be made in both to keep them equal.
     */
    public static final String URL_MODIF_USER = "/api/v1/5cb54af125f1c";
    //钱包
    public static final String URL_USER_MONEY = "/api/v1/5cc45274d6be9";
    //钱包明细
    public static final String URL_USER_MONEY_DETAIL = "/api/v1/5cc45274d6be9";
    //用户的虚拟币列表
    public static final String URL_USER_VIRTUAL_MONEY_LIST = "/api/v1/5ff58181dfd63";
    //提现规则
    public static final String URL_WITHD_RAWRULE = "/api/v1/5ff560e8c3278";
    //提现
    public static final String URL_WITHDRAW = "/api/v1/5ce25d5e1ffb8";
    //收益明细
    public static final String URL_MY_MONEY_LIST = "/api/v1/5ce25d5e1ffb8";
    //上传图片
    public static final String URL_UPLOAD = "/api/v1/5fc615f7da92b";
    //绑定手机号页面绑定账号
    public static final String URL_AINDING_ACC = "/api/v1/60d31e71e231b";
    //绑定手机号页面绑定账号的信息
    public static final String URL_AINDING_ACC_DATA = "/api/v1/60deb8f18df12";
    //分销个人
    public static final String URL_USER_DISTRI_BUTION = "/api/v1/5ff58181dfd63";
    //用户的粉丝关注用户
    public static final String URL_USER_FANS_FOLLOW = "/api/v1/617a555f06590";
    //关于我们
    public static final String URL_ABOUT_US = "/api/v1/60d9aaf19f356";
    //关注列表
    public static final String URL_ATTENTION_LIST = "/api/v1/60d9aaf19f356";
    //粉丝列表
    public static final String URL_FENSI_LIST = "/api/v1/60d9aaf19f356";
    //取消关注或关注
    public static final String URL_CANCEL_OR_FOLLOW = "/api/v1/60d9aaf19f356";
    //分享
    public static final String URL_INVITE_SHARE = "/api/v1/60d9aaf19f356";
    //分享链接
    public static final String URL_INVITE_SHARE_URL = "/api/v1/60d9aaf19f356";
    //云平台音视频收藏
    public static final String URL_MINE_COLLECTION = "/api/v1/5d89f2123b6be";
    //云平台音视频取消收藏
    public static final String URL_MINE_COLLECTION_CANCEL = "/api/v1/5d8a1c18cf048";

    /**
     * Carries no label beyond its name, and no other constant in this class uses its path.
     */
    public static final String URL_MINE_MESSAGE_List = "/api/v1/5d67ac9454d53";
    //公告
    public static final String URL_MINE_MESSAGE = "/api/v1/5cc56966e9287";
    /**
     * The only version 2 path in this class. It reuses the id of URL_MINE_MESSAGE under /api/v2/,
     * so the two strings differ and a change to one id does not carry over to the other.
     */
    public static final String URL_NOTICE_DETAIL = "/api/v2/5cc56966e9287";
    //获取用户对应的身份用户信息（或者架构信息）
    public static final String URL_GET_IDENTITY = "/api/v1/61c447c00cf08";
    //上传图片
    public static final String URL_UPLOAD_IMG = "/api/v1/5d5fa8984f0c2";
    //视频上传
    public static final String URL_UPLOAD_VIDEO = "/api/v1/61418efa222e0";
    //视频列表/收藏
    public static final String URL_VIDOE_LIST = "/api/v1/614039f2971f8";
    //案例
    public static final String URL_VIDEO = "/api/v1/617272cccbeb1";
    //视频删除
    public static final String URL_VIDEO_DELETE = "/api/v1/616fcd42e4ee1";
    //收藏音视频
    public static final String URL_CIRCLE_COLLECT = "/api/v1/5d89f2123b6be";
    //取消收藏音视频
    public static final String URL_CIRCLE_UNFAVORITE = "/api/v1/5d8a1c18cf048";
    //筛选用户
    public static final String URL_CIRCLE_USER = "/api/v1/6178c002571c0";
    //案例筛选用户
    public static final String URL_SHOW_ROOM_USER = "/api/v1/6178b9a18a610";

    //自己的展示间发布
    public static final String URL_SHOW_ROOM_RELEASE = "/api/v1/6180b340cbfeb";
    //上架案例
    public static final String URL_UP_ROOM = "/api/v1/6180b340cbfeb";

    //下架案例/删除
    public static final String URL_REMOVE_ROOM = "/api/v1/6180b37dd7c76";
    //动态删除
    public static final String URL_CIRCLE_DELETE = "/api/v1/5f2a1920bbb4a";
    //已绑定设备列表
    public static final String URL_MY_DEVICE_LIST = "/api/v1/6140508b41ac8";
    //解绑设备
    public static final String URL_UNBUNDLING_DEVICE = "/api/v1/6140547473b90";
    //修改设备名称
    public static final String URL_MODIFY_DEVICE_NAME = "/api/v1/6139dca0be2f8";
    //绑定设备
    public static final String URL_BIND_DEVICE = "/api/v1/6139def366c88";
    //绑定城市
    public static final String URL_BIND_CITY = "/api/v1/61556a0d72420";
    //广告推流备案号
    public static final String URL_ADVERTISING_PHONE = "/api/v1/6141af344baf0";
    //我的广告
    public static final String URL_ADVERTISING = "/api/v1/5d63befcb25d9";
    //删除广告
    public static final String URL_DELETE_POSTERS = "/api/v1/6141648e2ebab";
    //海报列表
    public static final String URL_POSTERS_LIST = "/api/v1/6139c96c612b0";
    //申请广告
    public static final String URL_ADVERTISING_APPLY = "/api/v1/6141b7a03a598";
}
