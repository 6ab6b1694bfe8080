/*
 * Keeps at most one non-cancelable loading dialog on screen. showDialog first closes any previous
 * dialog through dissDialog and then stores the new one in the shared static field. dissDialog
 * always moves itself onto the main thread before it touches that field. Callers pair each show
 * with a later dissDialog, because nothing else closes the dialog.
 */
package com.ixvera.mysteriousbird.base.popu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.mysteriousbird.base.R;

/**
 * 全局加载框，同一时间只显示一个
 */
public class ProgressUtils {

    private static Dialog dialog;

    public static void showDialog(Activity activity, String msg) {
        // Closing first keeps a single dialog alive. A null or finishing activity then leaves no
        // dialog at all rather than the old one.
        dissDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.dialog_custom);
        dialog.setContentView(R.layout.layout_loading_dialog);
        dialog.setCancelable(false);
        TextView tvMsg = dialog.findViewById(R.id.tv_loading_msg);
        tvMsg.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        dialog.show();
    }

    /**
     * 关闭加载框，可在任意线程调用
     */
    public static void dissDialog() {
        // Callers off the main thread re-post this same method to the main looper and return at
        // once. The null check and the dismiss below therefore only run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(ProgressUtils::dissDialog);
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field lets the next call start fresh and drops the reference to the
            // dialog and its activity.
            dialog = null;
        }
    }
}
