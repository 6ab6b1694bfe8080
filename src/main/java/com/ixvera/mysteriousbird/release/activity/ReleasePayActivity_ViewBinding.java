package com.ixvera.mysteriousbird.release.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.release.R;

/**
 * ButterKnife binding for ReleasePayActivity. It fills four text fields and sends clicks on
 * tv_know and rl_back to onViewClicked.
 */
public class ReleasePayActivity_ViewBinding implements Unbinder {
  private ReleasePayActivity target;

  private View viewTvKnow;

  private View viewRlBack;

  public ReleasePayActivity_ViewBinding(ReleasePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleasePayActivity_ViewBinding(final ReleasePayActivity target,
      View source) {
    this.target = target;

    View view;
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
    ReleasePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvPay = null;
    target.tvDescribe = null;
    target.tvKnow = null;

    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
