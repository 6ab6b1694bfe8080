/*
 * Alert dialog that collects a fixed-length password through a PasswordView and hands it to a
 * setClick callback. Confirm passes the password on, and then closes, only when its length equals
 * PasswordView.PASSWORD_LENGTH; shorter input leaves the dialog open and unchanged. A separate
 * text opens the "/login/forget" route through ARouter. show and dismiss are overridden so the
 * soft keyboard opens with the dialog and is hidden when it closes.
 */
package com.ixvera.mysteriousbird.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.mysteriousbird.base.R;
import com.ixvera.mysteriousbird.base.view.PasswordView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;

public class PasswordDialog extends AlertDialog {
    Context mContext;
    private PasswordView passwordView;
    /**
     * Receives the confirmed password; it is called without a null check, so it must be non-null
     * by the time confirm is tapped.
     */
    private setClick mClick;

    public PasswordDialog(Context context, setClick mClick) {
        super(context, R.style.dialog_custom);
        mContext = context;
        this.mClick = mClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_password_dialog_layout);
        TextView tv_password = findViewById(R.id.tv_password);
        TextView cancelText = findViewById(R.id.tv_cancel);
        TextView sureText = findViewById(R.id.tv_confirm);
        passwordView = findViewById(R.id.et_text);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input of the wrong length is ignored; when the length matches, the callback runs
                // first and dismiss follows, which also hides the keyboard.
                if (passwordView.getPassword().length()==PasswordView.PASSWORD_LENGTH){
                    mClick.onClickListener(passwordView.getPassword());
                    dismiss();
                }
            }
        });
        tv_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes ModifyType 1 and isModify 1 as extras to the forget route; the dialog
                // itself stays open.
                Bundle bundle = new Bundle();
                bundle.putInt("ModifyType", 1);
                bundle.putInt("isModify", 1);
                ARouter.getInstance().build("/login/forget").with(bundle).navigation();
            }
        });
        //一下代码的作用是:使 EditText 在弹框中弹出时可以编辑
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed and goes through the overridden dismiss, so the
                // keyboard is hidden along with the dialog.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Opens the soft keyboard right after the dialog is shown, pairing with the hide in
        // dismiss.
        KeyboardUtils.showSoftInput();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the keyboard for whichever activity is on top at that moment, which may differ
        // from mContext.
        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
    }

    /**
     * Delegates to dismiss, so the keyboard is hidden as well.
     */
    public void close(View view) {
        dismiss();
    }

    /**
     * Callback type invoked with the confirmed password text.
     */
    public interface setClick {
        void onClickListener(String text);
    }
}
