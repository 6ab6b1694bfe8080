/*
 * Singleton factory for a centered, cancelable Dialog with the custom dialog style, sized to 80%
 * of the screen width; showing it is left to the caller.
 */
package com.ixvera.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixvera.mysteriousbird.R;

/**
 * 弹框工具
 */
public class DialogUtils {

    private static final DialogUtils INSTANCE = new DialogUtils();

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    /** 居中弹框，内容为 layoutRes，点外部可取消；由调用方 show() */
    public Dialog getCenterCancelDialog(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context, R.style.dialog_custom);
        dialog.setContentView(layoutRes);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // When there is no window, gravity and width stay at the style's values.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: on a 1080px-wide screen the dialog is 864px wide, and its height stays as
            // the style sets it.
            lp.width = (int) (DensityUtil.getScreenWidth(context) * 0.8f);
            window.setAttributes(lp);
        }
        return dialog;
    }
}
