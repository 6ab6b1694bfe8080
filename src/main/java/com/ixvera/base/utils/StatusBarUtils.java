/*
 * Makes the status bar see-through with content drawn beneath it, and pushes a title bar down by
 * the status bar height so it clears the bar. The height comes from the platform dimension
 * resource.
 */
package com.ixvera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：内容延伸到状态栏下，标题栏留出状态栏高度
 */
public class StatusBarUtils {

    /**
     * @param hideStatusBarBackground true 状态栏全透明，false 半透明黑底
     * @param darkText                true 状态栏深色文字
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground, boolean darkText) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and enabling bar backgrounds lets setStatusBarColor take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 0x33000000 is black at alpha 0x33, about 20% opaque.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets steady when the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** 标题栏顶部加上状态栏高度，固定高度的标题栏同时加高 */
    public static void setTitleBarPadding(Activity activity, View view) {
        int statusBarHeight = getStatusBarHeight(activity);
        // Only a fixed height grows; wrap_content and match_parent are not positive, so the
        // padding alone makes room. Example: a 132px bar with a 72px status bar becomes 204px and
        // gets 72px more top padding. Each call adds the height again, so call it once per view.
        if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            view.getLayoutParams().height += statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
