/*
 * Shows or hides the soft keyboard through InputMethodManager; showing focuses the field first,
 * and hiding uses the activity window's token rather than a particular view.
 */
package com.ixvera.lib.tiktok.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示和隐藏
 */
public class KeyboardUtils {

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showInput(EditText et, Activity activity) {
        // The keyboard attaches to the focused view, so focus must come first.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏当前焦点所在窗口的软键盘
     */
    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View v = activity.getWindow().peekDecorView();
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
