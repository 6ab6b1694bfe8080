/*
 * Wires a company-details screen: three required views go into activity fields, and the back area
 * goes to a no-argument click handler. unbind reverses this and throws if called a second time.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
  private CompanyDetailsActivity target;

  /**
   * Only the back area is stored here, because it is the one view given a listener and it has no
   * activity field.
   */
  private View rlBackView;

  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second unbind fails on the null check instead
    // of touching released views.
    this.target = null;

    target.tvDescribe = null;
    target.recycle = null;
    target.viewpager = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
