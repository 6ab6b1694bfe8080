/*
 * Relative API paths for the home page tabs, kept as string constants in a BaseRequestApi
 * subclass.
 */
package com.ixvera.mysteriousbird;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

/**
 * Two pairs of names share a path: URL_CIRCLE_LIST with URL_SHOE_WHOLESALER, and
 * URL_FRONT_PAGE_TITLE with LoginRequestApi.URL_CLASSIFICATION. Each pair reaches the same
 * endpoint.
 */
public class FrontPageRequestApi extends BaseRequestApi {

    //头条
    public static final String URL_FRONT_PAGE_TITLE = "/api/v1/5da6e49d7373a";
    //获取资讯
    public static final String URL_NEWS = "/api/v1/617272cccbeb1";

    //1首页 推荐
    public static final String URL_HOME_PAGE = "/api/v1/6178aeb434ee0";

    //2商圈 用户列表
    public static final String URL_CIRCLE_USER = "/api/v1/6178c002571c0";

    //3鞋厂  列表
    public static final String URL_CIRCLE_LIST = "/api/v1/61726b64a8bd9";

    //3鞋厂
    public static final String URL_SHOE_WHOLESALER = "/api/v1/61726b64a8bd9";

    //4展示间  用户列表
    public static final String URL_SHOW_ROOM_USER = "/api/v1/6178b9a18a610";
}
