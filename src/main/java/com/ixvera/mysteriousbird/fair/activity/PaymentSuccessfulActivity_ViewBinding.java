/*
 * Connects PaymentSuccessfulActivity's four TextView fields and its two click targets to views
 * under a root view, and unbind reverses that. tv_know is both a field and a click target, so it
 * is looked up once and cast. rl_back is only a click target and gets no field on the activity.
 * Both listeners call onViewClicked, which picks the action from the view id.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;

public class PaymentSuccessfulActivity_ViewBinding implements Unbinder {
  private PaymentSuccessfulActivity target;

  private View viewTvKnow;

  private View viewRlBack;

  public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target) {
    // Searches the window's decor view, which needs the activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessfulActivity_ViewBinding(final PaymentSuccessfulActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClicked'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
    viewTvKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessfulActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvPay = null;
    target.tvDescribe = null;
    target.tvKnow = null;

    // Removing the listeners releases the anonymous classes that capture target.
    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
