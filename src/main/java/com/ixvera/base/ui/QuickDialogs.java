/*
 * Builds, styles and shows the shared one- and two-button confirm dialogs from fixed layouts.
 * create fills the title and message, and style sets each TextView's text, applying a colour or
 * background only when its id is non-zero. The public methods wire the button clicks to the
 * listener, show the dialog and return it.
 */
package com.ixvera.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvera.mysteriousbird.R;

/**
 * QuickActivity 和 QuickFragment 共用的确认弹框
 */
final class QuickDialogs {

    private QuickDialogs() {
    }

    static Dialog showTwoBtnDialog(Context context, String title, String msg, String cancel, String submit,
                                   int titleColorRes, int msgColorRes, int cancelBgRes, int submitBgRes,
                                   int cancelColorRes, int submitColorRes, boolean showTitle,
                                   QuickActivity.IDialogListener listener,
                                   DialogInterface.OnDismissListener dismissListener) {
        Dialog dialog = create(context, R.layout.dialog_quick_two_btn, title, msg, titleColorRes, msgColorRes, showTitle);
        TextView left = style(dialog, R.id.tv_quick_dialog_left, cancel, cancelColorRes, cancelBgRes);
        TextView right = style(dialog, R.id.tv_quick_dialog_right, submit, submitColorRes, submitBgRes);
        // Each button dismisses the dialog and then calls its listener method, and a null listener
        // is skipped.
        left.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.leftClick();
            }
        });
        right.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.rightClick();
            }
        });
        // A null dismissListener means no dismiss callback is set.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }

    static Dialog showOneBtnDialog(Context context, String title, String msg, String btnText,
                                   int titleColorRes, int msgColorRes, int btnColorRes, int btnBgRes,
                                   boolean showTitle, boolean cancelable,
                                   QuickActivity.IOneDialogListener listener) {
        Dialog dialog = create(context, R.layout.dialog_quick_one_btn, title, msg, titleColorRes, msgColorRes, showTitle);
        // When cancelable is false, Back cannot close the dialog, and the button leaves it open as
        // well.
        dialog.setCancelable(cancelable);
        style(dialog, R.id.tv_quick_dialog_btn, btnText, btnColorRes, btnBgRes).setOnClickListener(v -> {
            // 不可取消的弹框点按钮后仍然留着（如会员提示），只执行回调
            if (cancelable) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.clickLisenter();
            }
        });
        dialog.show();
        return dialog;
    }

    private static Dialog create(Context context, int layout, String title, String msg,
                                 int titleColorRes, int msgColorRes, boolean showTitle) {
        Dialog dialog = new Dialog(context, R.style.dialog_custom);
        dialog.setContentView(layout);
        // Passing 0 as the background means the title and message never get a background override.
        TextView tvTitle = style(dialog, R.id.tv_quick_dialog_title, title, titleColorRes, 0);
        // GONE rather than INVISIBLE, so a hidden title takes up no space.
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        style(dialog, R.id.tv_quick_dialog_msg, msg, msgColorRes, 0);
        return dialog;
    }

    private static TextView style(Dialog dialog, int id, String text, int colorRes, int bgRes) {
        // Each id must exist in the dialog's layout, because the returned view is used without a
        // null check.
        TextView tv = dialog.findViewById(id);
        tv.setText(text);
        // The colour resource is resolved against the dialog's own context.
        if (colorRes != 0) {
            tv.setTextColor(ContextCompat.getColor(dialog.getContext(), colorRes));
        }
        if (bgRes != 0) {
            tv.setBackgroundResource(bgRes);
        }
        return tv;
    }
}
