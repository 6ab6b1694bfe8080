/*
 * Builds the shared request headers from the current login state and hands them to NetSetting.
 * getHeaders reads the token only at the moment it is called, so setHeaders has to run again after
 * every login or logout.
 */
package com.ixvera.mysteriousbird.base.utils;

import android.content.Context;

import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共请求头：登录后带上用户 token（请求头 user-token）
 */
public class CommonConfig {

    public static Map<String, Object> getHeaders(Context context) {
        Map<String, Object> headers = new HashMap<>();
        AccountManger accountManger = AccountManger.getInstance(context);
        // A logged-out user gets an empty map with no user-token entry.
        if (accountManger.isLogin(context)) {
            headers.put("user-token", accountManger.getUserToken(context));
        }
        return headers;
    }

    /**
     * 登录状态变化后重新设置公共请求头
     */
    public static void setHeaders(Context context) {
        NetSetting.getInstance().setHeaders(getHeaders(context));
    }
}
