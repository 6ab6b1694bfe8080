/*
 * Connects the fragment's annotated fields to views in the inflated layout, wires the confirm
 * button, and releases both on unbind. The constructor fills every field from the source view and
 * fails if a required view is missing or has another type. unbind clears the fields and the click
 * listener.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivacyShowRoomFragment_ViewBinding implements Unbinder {

    private PrivacyShowRoomFragment target;

    /**
     * Kept so that unbind can remove the click listener set on the confirm button.
     */
    private View confirmView;

    public PrivacyShowRoomFragment_ViewBinding(final PrivacyShowRoomFragment target, View source) {
        this.target = target;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
        target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        target.rlPrivate = Utils.findRequiredViewAsType(source, R.id.rl_private, "field 'rlPrivate'", RelativeLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PrivacyShowRoomFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycle = null;
        target.refresh = null;
        target.etPwd = null;
        target.tvConfirm = null;
        target.llPwd = null;
        target.rlData = null;
        target.rlPwd = null;
        target.rlPrivate = null;
        target.rlRoot = null;

        // Detaching the listener stops a later click from calling into a fragment whose view
        // fields are now null.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }


}
