/*
 * Shared base for the app's activities, built on QuickActivity. After super.onCreate, onCreate
 * makes the status bar translucent using two overridable hooks, pads an optional status-bar row
 * and injects ARouter fields. Subclasses get helpers to set a title and back button, show toasts
 * and a two-button confirm dialog, start activities by class, action or route path, and stop a
 * refresh layout. The launch helpers do nothing while the activity is finishing. onDestroy cancels
 * the network requests signed with mActivity.
 */
package com.ixvera.mysteriousbird.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.network.noHttp.CallServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses still supply the layout and view-setup hooks, as PreviewImageActivity does with
 * getContentViewLayoutID and initViewsAndEvents.
 */
public abstract class BaseActivity extends QuickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags come from the hooks below, which return true by default. A subclass overrides
        // isHideStatusBarBackground or isDark to change how the status bar looks.
        StatusBarUtils.translucentStatusBar(this, isHideStatusBarBackground(), isDark());
        RelativeLayout rlStatusBar = findViewById(R.id.rl_status_bar);
        // Layouts without an rl_status_bar row skip the padding, so screens with no such row can
        // use the same base.
        if (rlStatusBar != null) {
            StatusBarUtils.setTitleBarPadding(this, rlStatusBar);
        }
        // Injection runs after super.onCreate, so code reached from super.onCreate cannot rely on
        // fields that ARouter injects.
        ARouter.getInstance().inject(this);
    }

    public boolean isHideStatusBarBackground() {
        return true;
    }

    /**
     * Both views are optional, and a missing one is skipped. Calling this again, as
     * PreviewImageActivity does on each page change, replaces the text and sets the same finish
     * listener again.
     */
    protected void initTitle(String title) {
        TextView tvTitle = findViewById(R.id.center_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        RelativeLayout rl_back = findViewById(R.id.rl_back);
        if (rl_back != null)
            rl_back.setOnClickListener(v -> {
                finish();
            });
    }

    public boolean isDark() {
        return true;
    }

    /**
     * A null or empty title leaves right_title exactly as the layout defines it. Otherwise the
     * text is shown in white at 16sp.
     */
    protected void initRightTextTitle(String title) {
        TextView tvTitle = findViewById(R.id.right_title);
        if (tvTitle != null
                && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initPUserInfo() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels the pending requests signed with mActivity
        // through the CallServer request instance.
        CallServer.getRequestInstance().cancelBySign(mActivity);
    }

    /**
     * 二次确认弹框
     */
    protected void showTwoDialog(String title, final String msg, final String strCancel,
                                 String strsubmit, IDialogListener listener) {
        // Passes fixed color resources and two zero values. The title flag is false for a null or
        // empty title.
        showTwoBtnDialog(title, msg, strCancel, strsubmit, R.color.black, R.color.main_color,
                0, 0,
                R.color.black, R.color.gray_98,
                !TextUtils.isEmpty(title), listener, null);
    }

    @Subscribe
    public void onEventMainThread(String msg) {
    }

    public void showToast(String msg) {
        ToastUtils.showCustom(this, msg, Toast.LENGTH_LONG);
    }

    /**
     * 打开activity
     *
     * @param cls
     */
    protected void openActivity(Class<?> cls) {
        if (!isFinishing())
            openActivity(cls, null);
    }

    /**
     * 打开Activity
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        // A finishing activity starts nothing and returns normally, so a caller cannot tell a
        // skipped launch from a real one.
        if (!isFinishing()) {
            Intent intent = new Intent(this, cls);
            // SINGLE_TOP reuses the target when it is already at the top of the task instead of
            // stacking a second copy. On reuse, the new extras arrive through onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null)
                intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 打开activity
     *
     * @param cls
     */
    protected void openActivityForResult(Class<?> cls, int requestCode) {
        if (!isFinishing())
            openActivityForResult(cls, null, requestCode);
    }

    /**
     * 打开Activity
     */
    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        if (!isFinishing()) {
            Intent intent = new Intent(this, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null)
                intent.putExtras(bundle);
            // The result comes back to this activity's onActivityResult with the same requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开activity
     *
     * @param action
     */
    protected void openActivity(String action) {
        if (!isFinishing())
            openActivity(action, null);
    }

    /**
     * 打开Activity
     */
    protected void openActivity(String action, Bundle bundle) {
        if (!isFinishing()) {
            // An implicit intent: the system resolves the action, and startActivity throws
            // ActivityNotFoundException if no activity matches.
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null)
                intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 打开Web
     */
    public void openWebActivity(String title, String link) {
        if (!isFinishing()) {
            // The title and link are passed under the exact keys "title" and "link", so the
            // receiving side must read the same strings.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("link", link);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 路由
     */
    public void routeActivity(String path) {
        // Unlike the open helpers, routing has no isFinishing check and navigates even while this
        // activity is finishing.
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 路由
     */
    public void routeActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * 路由
     */
    public void routeActivity(Activity activity, String path, Bundle bundle, int requestCode) {
        // The result goes to the given activity, which need not be this one.
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    /**
     * 关闭刷新
     *
     * @param refreshLayout
     */
    public void finishRefresh(SmartRefreshLayout refreshLayout) {
        // Ends both pull-to-refresh and load-more, so one call serves either gesture. A null
        // layout throws.
        if (!isFinishing()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

}
