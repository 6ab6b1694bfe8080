/*
 * Reads this app's versionCode from PackageManager and returns 0 when the package lookup fails.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class CommonUtil {

    /** 当前版本号 versionCode，读取失败时为 0 */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // versionCode is the deprecated int field, hence the suppression above.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
