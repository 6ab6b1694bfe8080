/*
 * Holds four relative server paths for the publishing screens.
 */
package com.ixvera.mysteriousbird;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

/**
 * URL_AGREEMENT_REGISTER below holds the same path as the constant of that name in
 * SettingsRequestApi, but the two are separate.
 */
public class ReleaseRequestApi extends BaseRequestApi{


    //发布结果
    public static final String URL_RELEASE = "/api/v1/5d784b976769e";

    //协议
    public static final String URL_AGREEMENT_REGISTER = "/api/v1/5d63befcb25d9";
    public static final String URL_VIDEO_ID = "/api/v1/61c40cdba4de2";
    public static final String URL_OSS = "/api/v1/61c41558829d8";
}
