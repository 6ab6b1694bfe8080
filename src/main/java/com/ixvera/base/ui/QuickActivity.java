/*
 * Base activity that fixes the startup order every page follows: register with AppManager, read
 * the Intent and its extras, set the layout, bind ButterKnife views, style the status bar,
 * optionally register with EventBus, then run initPUserInfo and initViewsAndEvents. onDestroy
 * undoes the binding, the EventBus registration and the AppManager entry. Subclasses supply the
 * layout id and view setup and override only the hooks they need. The dialog helpers pass this
 * activity as the context to QuickDialogs.
 */
package com.ixvera.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：布局、ButterKnife 绑定、EventBus 注册、页面栈管理和通用弹框
 */
public abstract class QuickActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, before any subclass hook runs.
     */
    protected Activity mActivity;
    /** onCreate 的 savedInstanceState */
    protected Bundle bundle;
    /**
     * Held from ButterKnife.bind until onDestroy, where it is released and set to null.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mActivity = this;
        bundle = savedInstanceState;
        // getIntentData always runs, but getBundleData runs only when extras exist. Both run
        // before the layout is set, so neither may touch views.
        getIntentData(getIntent());
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            getBundleData(extras);
        }
        // Views must exist before ButterKnife binds them, so the layout is set first.
        setContentView(getContentViewLayoutID());
        unbinder = ButterKnife.bind(this);
        // When setStatusBarTrans returns true, the status bar becomes fully transparent with dark
        // text; otherwise setStatusBarView gives it a white background.
        if (setStatusBarTrans()) {
            StatusBarUtils.translucentStatusBar(this, true, true);
        } else {
            setStatusBarView();
        }
        // The isRegistered check prevents a second register call for the same instance.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initPUserInfo runs after binding, so bound views are usable there, and always before
        // initViewsAndEvents.
        initPUserInfo();
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Unregisters whenever the activity is registered, whatever isUseEventBus returns, so a
        // subclass that registered itself is covered too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    /** 读取启动 Intent，setContentView 之前调用 */
    protected void getIntentData(Intent intent) {
    }

    /** Intent 带有 extras 时调用 */
    protected void getBundleData(Bundle extras) {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    /** 初始化用户信息，initViewsAndEvents 之前调用 */
    protected void initPUserInfo() {
    }

    /** true：内容延伸到透明状态栏下 */
    protected boolean setStatusBarTrans() {
        return false;
    }

    /** 非透明状态栏：白底深色字 */
    protected void setStatusBarView() {
        getWindow().setStatusBarColor(Color.WHITE);
        // This call replaces all system UI flags with only the light-status-bar flag, which gives
        // dark icons on the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 隐藏当前焦点的软键盘 */
    protected void hideInput() {
        // Falls back to the decor view when nothing has focus, so a window token from this window
        // is still available.
        View focus = getCurrentFocus();
        hideSoftInput(focus != null ? focus : getWindow().getDecorView());
    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when either the service or the view is missing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 两个按钮的弹框，颜色和背景参数为 0 时用布局默认值
     */
    public Dialog showTwoBtnDialog(String title, String msg, String cancel, String submit,
                                   int titleColorRes, int msgColorRes, int cancelBgRes, int submitBgRes,
                                   int cancelColorRes, int submitColorRes, boolean showTitle,
                                   IDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
        // A colour or background id of 0 leaves the layout's default in place, and the dialog is
        // already showing when it is returned.
        return QuickDialogs.showTwoBtnDialog(this, title, msg, cancel, submit, titleColorRes, msgColorRes,
                cancelBgRes, submitBgRes, cancelColorRes, submitColorRes, showTitle, listener, dismissListener);
    }

    /**
     * 一个按钮的弹框，颜色和背景参数为 0 时用布局默认值
     */
    public Dialog showOneBtnDialog(String title, String msg, String btnText, int titleColorRes,
                                   int msgColorRes, int btnColorRes, int btnBgRes, boolean showTitle,
                                   boolean cancelable, IOneDialogListener listener) {
        return QuickDialogs.showOneBtnDialog(this, title, msg, btnText, titleColorRes, msgColorRes,
                btnColorRes, btnBgRes, showTitle, cancelable, listener);
    }

    /**
     * rightClick answers the submit button and leftClick the cancel button; each runs after its
     * button dismisses the dialog.
     */
    public interface IDialogListener {
        void rightClick();

        void leftClick();
    }

    /**
     * Called each time the single button is tapped.
     */
    public interface IOneDialogListener {
        void clickLisenter();
    }
}
