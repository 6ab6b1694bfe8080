/*
 * Reads the installed version of this app's own package; versionCode is delegated to the base
 * library, and versionName is looked up here.
 */
package com.ixvera.mysteriousbird;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixvera.base.utils.CommonUtil;

/**
 * 当前安装包的版本信息
 */
public class AppUtils {

    /** versionCode，读取失败时为 0 */
    public static int getVersionCode(Context context) {
        return CommonUtil.getVersionCode(context);
    }

    /** versionName，读取失败时为 "" */
    public static String getVerName(Context context) {
        // Only NameNotFoundException is caught, and it maps to the empty string.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
