/*
 * Detaches a view from its parent so it can be added somewhere else; null views and views whose
 * parent is not a ViewGroup are left alone.
 */
package com.ixvera.lib.tiktok.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Utils {

    /**
     * 把 View 从它的父布局里移除（没有父布局时什么也不做）
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
