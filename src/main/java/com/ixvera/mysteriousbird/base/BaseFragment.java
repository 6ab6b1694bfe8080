/*
 * Shared base for the app's fragments, built on QuickFragment, with the same helpers BaseActivity
 * offers: EventBus opt-in, toasts, a two-button confirm dialog, ARouter routing and activity
 * launching. The launch helpers reach the host through getActivity() and do nothing while it is
 * finishing. onDestroy cancels the requests signed with this fragment. addTopMargin pushes a
 * header below the status bar.
 */
package com.ixvera.mysteriousbird.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.ui.QuickFragment;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.network.noHttp.CallServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends QuickFragment {

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initPUserInfo() {

    }

    @Subscribe
    public void onEventMainThread(String msg) {
    }

    /**
     * 二次确认弹框
     */
    protected void showTwoDialog(String title, final String msg, final String strCancel,
                                 String strsubmit, QuickActivity.IDialogListener listener) {
        // Uses the same fixed colors as BaseActivity.showTwoDialog, with the listener type taken
        // from QuickActivity. A null or empty title turns the title flag off.
        showTwoBtnDialog(title, msg, strCancel, strsubmit, R.color.black, R.color.main_color,
                0, 0,
                R.color.black, R.color.gray_98,
                !TextUtils.isEmpty(title), listener, null);
    }

    public void showToast(String msg) {
        ToastUtils.showCustom(getActivity(), msg, Toast.LENGTH_LONG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are signed with the fragment itself, so this cancels the ones signed with this
        // fragment and leaves those signed with the host activity.
        CallServer.getRequestInstance().cancelBySign(this);
    }

    /**
     * 添加状态栏高度
     */
    public void addTopMargin(LinearLayout ll) {
        // Replaces the view's layout params with new ones: full width, wrap height and a top
        // margin of status bar height plus 10 raw pixels. Any other margins or weights the view
        // had are lost. Example: a 63 px status bar gives a 73 px top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity()) + 10;
        ll.setLayoutParams(layoutParams);
    }

    /**
     * 添加状态栏高度
     */
    public void addTopMargin(RelativeLayout rl) {
        // Both overloads build LinearLayout params, so the view's parent should be a LinearLayout
        // for them to apply.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity()) + 10;
        rl.setLayoutParams(layoutParams);
    }

    /**
     * 路由
     */
    public void routeActivity(String path) {
        // Navigates with ARouter's default context and has no finishing check.
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 路由
     */
    public void routeActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * 打开activity
     *
     * @param cls
     */
    protected void openActivity(Class<?> cls) {
        // getActivity() is called without a null check, so these launch helpers must run while the
        // fragment is attached.
        if (!getActivity().isFinishing())
            openActivity(cls, null);
    }

    /**
     * 打开Activity
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), cls);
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
        if (!getActivity().isFinishing())
            openActivityForResult(cls, null, requestCode);
    }

    /**
     * 打开Activity
     */
    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null)
                intent.putExtras(bundle);
            // The fragment's own startActivityForResult delivers the result to this fragment's
            // onActivityResult.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开activity
     *
     * @param action
     */
    protected void openActivity(String action) {
        if (!getActivity().isFinishing())
            openActivity(action, null);
    }

    /**
     * 打开Activity
     */
    protected void openActivity(String action, Bundle bundle) {
        if (!getActivity().isFinishing()) {
            // The action is resolved by the system, and startActivity throws
            // ActivityNotFoundException if nothing matches.
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null)
                intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 关闭刷新
     *
     * @param refreshLayout
     */
    public void finishRefresh(SmartRefreshLayout refreshLayout) {
        // Unlike the launch helpers, this one tolerates a detached fragment: with no activity, it
        // leaves the layout untouched.
        if (getActivity() != null && !getActivity().isFinishing()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
