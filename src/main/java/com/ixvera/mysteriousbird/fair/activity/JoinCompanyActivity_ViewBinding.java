/*
 * Binds the company-list screen's list and refresh layout into the activity and sends back-area
 * clicks to its handler. The view lookups throw if the layout lacks an id or holds a view of the
 * wrong type.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinCompanyActivity_ViewBinding implements Unbinder {
  private JoinCompanyActivity target;

  private View rlBackView;

  public JoinCompanyActivity_ViewBinding(JoinCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinCompanyActivity_ViewBinding(final JoinCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The description names only the method because this view gets a listener but no activity
    // field.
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
    JoinCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // screen reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
