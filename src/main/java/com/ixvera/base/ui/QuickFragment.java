/*
 * Base fragment that, inside onCreateView, inflates the layout, binds ButterKnife views,
 * optionally registers with EventBus, then runs initPUserInfo and initViewsAndEvents. A separate
 * lazyInit runs once per view, the first time the fragment is resumed, has a true user-visible
 * hint and is not hidden. onResume, setUserVisibleHint and onHiddenChanged all go through
 * tryLazyInit, which checks these conditions together. onDestroyView resets the lazy flag, so a
 * recreated view gets lazyInit again, while EventBus stays registered until onDestroy.
 */
package com.ixvera.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类：布局、ButterKnife 绑定、EventBus 注册、首次可见时的懒加载
 */
public abstract class QuickFragment extends Fragment {

    protected Activity mActivity;
    /**
     * Non-null only between onCreateView and onDestroyView, and tryLazyInit requires it.
     */
    private View rootView;
    /**
     * The savedInstanceState from the latest onCreateView, passed on to lazyInit.
     */
    private Bundle savedState;
    private Unbinder unbinder;
    /**
     * True once lazyInit has run for the current view.
     */
    private boolean lazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment framework, not here.
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        savedState = savedInstanceState;
        unbinder = ButterKnife.bind(this, rootView);
        // mActivity stays null until the view is first created.
        mActivity = getActivity();
        // Registration happens here but unregistration only in onDestroy, so a view recreated on
        // the same instance finds it already registered, and the isRegistered check allows for
        // that.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPUserInfo();
        initViewsAndEvents(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can arrive before the view exists, so only a resumed fragment tries here;
        // otherwise onResume tries later.
        if (isResumed()) {
            tryLazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a reveal counts; hiding never starts lazyInit.
        if (!hidden && isResumed()) {
            tryLazyInit();
        }
    }

    /** 第一次对用户可见时调用一次 lazyInit */
    private void tryLazyInit() {
        // Example: a pager page that is not current has a false hint, so onResume skips it. When
        // it becomes current, setUserVisibleHint(true) arrives while it is resumed, and lazyInit
        // runs once.
        if (!lazyLoaded && rootView != null && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            lazyInit(rootView, savedState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Resetting the flag here lets the next view get its own lazyInit.
        lazyLoaded = false;
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View rootView, Bundle savedInstanceState);

    public abstract void lazyInit(View rootView, Bundle savedInstanceState);

    protected boolean isUseEventBus() {
        return false;
    }

    protected void initPUserInfo() {
    }

    public void toast(String msg) {
        // Shows no toast once the fragment is detached from its activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void hideSoftInput(View view) {
        // requireContext throws if the fragment is not attached.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 设置 TextView 左侧图标 */
    protected void setDrawableLeft(int drawableRes, TextView textView) {
        // Both helpers replace all four compound drawables, so any icon on the other sides is
        // cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable(drawableRes), null, null, null);
    }

    /** 设置 TextView 右侧图标 */
    protected void setDrawableRight(int drawableRes, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable(drawableRes), null);
    }

    private Drawable drawable(int res) {
        return ContextCompat.getDrawable(requireContext(), res);
    }

    /**
     * 两个按钮的弹框，参数同 QuickActivity.showTwoBtnDialog
     */
    public Dialog showTwoBtnDialog(String title, String msg, String cancel, String submit,
                                   int titleColorRes, int msgColorRes, int cancelBgRes, int submitBgRes,
                                   int cancelColorRes, int submitColorRes, boolean showTitle,
                                   QuickActivity.IDialogListener listener,
                                   DialogInterface.OnDismissListener dismissListener) {
        // requireActivity throws if the fragment is detached, so call this only while attached.
        return QuickDialogs.showTwoBtnDialog(requireActivity(), title, msg, cancel, submit, titleColorRes,
                msgColorRes, cancelBgRes, submitBgRes, cancelColorRes, submitColorRes, showTitle,
                listener, dismissListener);
    }
}
