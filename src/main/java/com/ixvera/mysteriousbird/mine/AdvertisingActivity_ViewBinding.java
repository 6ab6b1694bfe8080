/*
 * Binds an AdvertisingActivity to its views. It finds the hotline text, sends apply-button clicks
 * to onViewClicked, and unbind reverses both steps.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  private View viewApply;

  /**
   * Uses the window's decor view as the root, so it must be called after setContentView has put
   * the layout in place.
   */
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    target.tvHotline = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'tvHotline'", TextView.class);
    // The apply button has no field in the activity, so only its View is kept here, for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotline = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
