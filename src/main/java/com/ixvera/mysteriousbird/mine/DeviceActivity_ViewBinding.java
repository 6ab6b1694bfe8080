/*
 * Binds DeviceActivity's scan icon, list and refresh layout, and routes clicks on the scan icon
 * and on rl_back to onViewClicked. rl_back has no field on the activity; it is kept here only so
 * unbind can detach its listener. unbind clears the activity's three fields and both listeners,
 * and it throws IllegalStateException on a second call.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  private View viewIvRight;

  private View viewRlBack;

  /**
   * The decor view of the activity's window is the root for every lookup, so the layout must
   * already be set.
   */
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Saved so unbind can detach the click listener after the activity's field is cleared.
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // rl_back is looked up only for its click handler, so its description names just the method
    // and nothing is cast or assigned.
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
    DeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later unbind fail at the check above rather than touch
    // views twice.
    this.target = null;

    target.ivRight = null;
    target.recycler = null;
    target.refresh = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
