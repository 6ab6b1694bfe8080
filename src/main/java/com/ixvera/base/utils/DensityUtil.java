/*
 * Converts dp to pixels and reads the screen width, screen height and navigation bar height, all
 * in pixels.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸和屏幕工具
 */
public class DensityUtil {

    /** dp 转 px，按系统屏幕密度 */
    public static int dp2px(float dp) {
        // Uses the system display metrics, so no context is needed. Adding 0.5 before the cast
        // rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5, which is 17.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 导航栏高度，没有时为 0 */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform dimension by name; an id of 0 means it is not defined, and then 0
        // is returned.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
