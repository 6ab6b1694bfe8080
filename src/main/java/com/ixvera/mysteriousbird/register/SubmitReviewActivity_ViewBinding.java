/*
 * Looks up views from the root passed in and keeps its own references to the two clickable ones.
 * unbind can then null the activity fields, detach those listeners, and refuse a second call.
 */
package com.ixvera.mysteriousbird.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.login.R;

/**
 * Binds SubmitReviewActivity's four text fields and sends clicks on tv_know and rl_back to
 * onViewClicked.
 */
public class SubmitReviewActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it doubles as the once-only guard.
     */
    private SubmitReviewActivity target;

    private View viewKnow;
    private View viewBack;

    public SubmitReviewActivity_ViewBinding(SubmitReviewActivity activity) {
        // Searches the decor view, so the layout must be set before this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public SubmitReviewActivity_ViewBinding(final SubmitReviewActivity target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        // tv_know is both a field and a click target, so it is found once, cast, and also kept in
        // viewKnow for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClicked'");
        target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
        viewKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_back has no activity field; only viewBack holds it, so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the remaining lines can still
        // null the activity's views.
        SubmitReviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvPay = null;
        target.tvDescribe = null;
        target.tvKnow = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // alive.
        viewKnow.setOnClickListener(null);
        viewKnow = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
