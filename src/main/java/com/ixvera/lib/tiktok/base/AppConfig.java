/*
 * Builds request URLs: a path gets the host from shared preferences, which are read again on every
 * call, so a changed "domain" applies to the next request.
 */
package com.ixvera.lib.tiktok.base;

import com.ixvera.base.updater.SpUtils;
import com.ixvera.mysteriousbird.base.app.BaseApplication;

/**
 * 接口地址配置
 */
public class AppConfig {
    public static final String URL_HOST = "https://www.app-server.example";

    /**
     * Same rule as BaseRequestApi.getUrl: a url starting with "http" is returned unchanged, a path
     * goes after the saved "domain" preference, or after URL_HOST when none is saved.
     */
    public static String getUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            // For example, "/api/list" with no saved domain becomes URL_HOST + "/api/list".
            return SpUtils.getInstance(BaseApplication.mContext).getString("domain", URL_HOST) + url;
        }
    }
}
