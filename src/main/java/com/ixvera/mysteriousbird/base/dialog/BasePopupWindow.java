/*
 * Base class for full-screen popup windows inflated from a layout that each subclass supplies. The
 * constructor inflates getLayoutRes(), binds ButterKnife, applies the window defaults in
 * initView() and then calls the subclass's initView(View). Because this all happens inside the
 * super constructor, subclass fields assigned in initView(View) must not have explicit
 * initializers, which would run afterwards and overwrite them. show dims the host activity window,
 * and dismissPopup restores full opacity before dismissing.
 */
package com.ixvera.mysteriousbird.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * The constructor casts its argument to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public Activity  context;

    public BasePopupWindow(Context context) {
        this.context = (Activity) context;
        // 导入布局
        View view = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        // 绑定布局
        setContentView(view);
        //黄油刀注解
        ButterKnife.bind(this, view);
        // 初始化控件
        initView();
        //获取控件
        initView(view);
    }

    /**
     * 设置一些初始PopopwindowView的基本设置
     */
    protected void initView() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the popup a translucent black backdrop across the full-screen area.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1a000000")));
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Routes every way of closing through dismissPopup, so the host window's alpha is reset
        // however the popup goes away.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopup();
            }
        });
    }

    /**
     * 覆写此方法初始网络请求以及View的操作
     *
     * @param view contentView
     */
    protected abstract void initView(View view);

    /**
     * 绑定布局
     *
     * @return 布局id
     */
    public abstract int getLayoutRes();


    protected void dismissPopup() {
        // Sets the activity window alpha back to 1 and applies it with setAttributes, undoing the
        // dimming done in show.
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        dismiss();
    }

    /**
     * 弹出PopWindow
     */
    public void show(View parentView, int gravity) {
        // A null parent skips showing.
        if (parentView == null) {
            return;
        }
        // Dims the host window to 0.6 alpha, then shows the popup at the given gravity with no
        // offset.
        context.getWindow().getAttributes().alpha = 0.6f;
        showAtLocation(parentView, gravity, 0, 0);
    }
}
