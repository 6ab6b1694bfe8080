/*
 * Holds the default server host and relative API paths, and turns relative paths into full URLs.
 * getUrl(String) and getImageUrl pass any string starting with "http" through unchanged. Any other
 * string goes to getFileUrl, which adds the "domain" value saved in SpUtils preferences in front
 * of it, or URL_HOST if no such value is saved. Both of those methods read the static context set
 * by BaseApplication, so they work only after the application has run onCreate.
 */
package com.ixvera.mysteriousbird.base.app;

import android.content.Context;

import com.ixvera.base.updater.SpUtils;

public class BaseRequestApi {
    /**
     * Default host, used whenever no "domain" preference has been saved.
     */
    public static final String URL_HOST = "https://www.app-server.example";
    //文件上传
    public static final String URL_FILE_UPLOAD = "/api/v1/5d5fa8984f0c2";
    public static final String URL_SHARE = "/api/v1/5fe465c1a1967";
    public static final String URL_WX_PAY = "/api/v1/5d7868c138418";
    public static final String URL_ALI_PAY = "/api/v1/5d7a088403825";
    public static final String URL_PAY_MONEY = "/api/v1/5f802beb5cb06";
    public static final String URL_USER_MEMBER = "/api/v1/617611f72b735";
    public static final String URL_ADD_COMMENT = "/api/v1/5f2a21192964a";
    public static final String URL_FOCUS = "/api/v1/5d7e38b5e7e31";
    public static final String URL_COLLECTION = "/api/v1/5d89f462c9c21";
    public static final String URL_ADDRESS = "/api/v1/617c9db24b7d0";
    public static final String URL_CITY_NAME = "/api/v1/619b3b8fb883f";
    public static final String URL_CERTIFICATION_DETAILS = "/api/v1/61778e262fff8";
    public static final String URL_MESSAGE_NOT_READ = "/api/v1/5ff58503a5ab7";
    public static final String URL_ADDLIKE = "/api/v1/5f2a2629daae3";

    /**
     * Any url starting with "http", including "https", is returned unchanged. Anything else is
     * taken as a path, e.g. "/api/v1/x" becomes host + "/api/v1/x", the host being the saved
     * "domain" preference or URL_HOST. A null url throws NullPointerException.
     */
    public static String getUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            return getFileUrl(BaseApplication.mContext, url);
        }
    }

    /**
     * Plain concatenation with no separator, no http check and no preference lookup, e.g. host "h"
     * and url "/b" give "h/b"; a null host gives "null/b".
     */
    public static String getUrl(String host, String url) {
        return host + url;
    }

    /**
     * Follows the same rule as getUrl(String) and likewise throws NullPointerException on a null
     * url.
     */
    public static String getImageUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            return getFileUrl(BaseApplication.mContext, url);
        }
    }

    public static String getFileUrl(Context context, String url) {
        // Looks up the host as the saved "domain" string, falling back to URL_HOST when none is
        // stored.
        String domain = SpUtils.getInstance(context).getString("domain", URL_HOST);
        // The prefix test is case-sensitive, e.g. "/a.png" becomes domain + "/a.png", while any
        // string beginning with lowercase "http" is returned as is.
        if (url.startsWith("http")) {
            return url;
        } else {
            return domain + url;
        }
    }
}
