/*
 * Bottom sheet dialog that offers three share targets plus cancel and passes the tapped target to
 * an OnShareClickListener. The constructor inflates the layout, pins the window to the bottom at
 * full screen width and registers this dialog as the click listener of all four items. onClick
 * then always dismisses and dispatches by view id.
 */
package com.ixvera.mysteriousbird.base.popu;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixvera.mysteriousbird.base.R;

/**
 * 底部分享弹窗：微信好友、朋友圈、复制链接
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final OnShareClickListener listener;

    public ShareDialog(Activity activity, OnShareClickListener listener) {
        super(activity, R.style.dialog_custom);
        this.listener = listener;
        setContentView(R.layout.dialog_share);
        // getWindow can return null, and in that case the sheet keeps the theme's default position
        // and size.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_link).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 选择任一项后关闭弹窗
        dismiss();
        // With a null listener every item, cancel included, still closes the dialog and does
        // nothing else.
        if (listener == null) {
            return;
        }
        // The cancel item matches none of these ids, so tapping it only dismisses.
        if (v.getId() == R.id.tv_share_wechat) {
            listener.onWeChatShareClick();
        } else if (v.getId() == R.id.tv_share_circle) {
            listener.onCircleShareClick();
        } else if (v.getId() == R.id.tv_share_link) {
            listener.onLinkShareClick();
        }
    }

    /**
     * Each callback runs after the dialog has already been dismissed, so an implementation can
     * open another dialog or screen without closing this one first.
     */
    public interface OnShareClickListener {
        void onWeChatShareClick();

        void onCircleShareClick();

        void onLinkShareClick();
    }
}
