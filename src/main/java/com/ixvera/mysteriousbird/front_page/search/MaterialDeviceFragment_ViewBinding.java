/*
 * Connects MaterialDeviceFragment's tab list, entry list and refresh layout fields to views in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialDeviceFragment_ViewBinding implements Unbinder {
  private MaterialDeviceFragment target;

  @UiThread
  public MaterialDeviceFragment_ViewBinding(MaterialDeviceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, naming the field in the
    // message.
    target.recycleType = Utils.findRequiredViewAsType(source, R.id.recycle_type, "field 'recycleType'", RecyclerView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDeviceFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleType = null;
    target.recycle = null;
    target.refresh = null;
  }
}
