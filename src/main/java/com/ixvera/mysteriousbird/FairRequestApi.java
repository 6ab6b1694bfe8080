/*
 * Relative API paths for the trade fair feature, kept as string constants in a BaseRequestApi
 * subclass so feature code refers to them by name.
 */
package com.ixvera.mysteriousbird;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

public class FairRequestApi extends BaseRequestApi {
    //交易会  总接口
    public static final String URL_FAIR = "/api/v1/61bb0bcec77f3";

    //报名
    public static final String URL_ENTER_NAME = "/api/v1/5d784b976769e";

    public static final String URL_FAIR_DETAILS = "/api/v1/61760e6d0d4bc";

    //交易会参商  公司列表
    public static final String URL_FAIR_JOIN_COMPANY = "/api/v1/61760f17993e2";

    //公司详情
    public static final String URL_COMPANY_DETAILS = "/api/v1/61761001adaf7";

}
