/*
 * Binds a CertificationDetailsActivity to its views. The constructor finds the nine detail text
 * fields and the enter button and stores them in the activity. Both the back row and the enter
 * button send clicks to onViewClicked. unbind nulls those fields and detaches both listeners, and
 * it may run only once.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;

public class CertificationDetailsActivity_ViewBinding implements Unbinder {
  private CertificationDetailsActivity target;

  /**
   * The back row has no field in the activity, so this reference is the only thing unbind can use
   * to detach its listener.
   */
  private View viewBack;

  private View viewEnter;

  public CertificationDetailsActivity_ViewBinding(CertificationDetailsActivity target) {
    // Uses the window's decor view as the root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationDetailsActivity_ViewBinding(final CertificationDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    // The back row is only looked up for its click; nothing is stored in the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The enter button is both stored as tvEnter and wired to onViewClicked, so a missing view
    // fails the whole binding.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationDetailsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvType = null;
    target.tvFactoryName = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvCategory = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvBrief = null;
    target.tvEnter = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so its views
    // no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
