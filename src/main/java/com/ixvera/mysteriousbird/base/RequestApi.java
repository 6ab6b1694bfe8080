/*
 * Collects a second host and request paths for app configuration, video categories, video lists
 * and identity lookup, next to those in BaseRequestApi.
 */
package com.ixvera.mysteriousbird.base;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

public class RequestApi extends BaseRequestApi {

    public static final String URL_HOST_2 = "http://app-host.example";
    // app相关配置
    public static final String URL_APP = "/api/v1/5f3de8d284639";
    // 视频分类
    public static final String URL_CONFIG = "/zhongben-app/api/v1/social/videoClassify/list";
    // 视频列表
    public static final String URL_VIDEO_LIST = "/api/v1/5fb767ca8361c";
    // 获取身份
    public static final String URL_GET_IDENTITY = "/api/v1/61c447c00cf08";
}
