/*
 * Connects MaterialDeviceFragment's three view fields to the views with matching ids in the source
 * view, and clears them again on unbind.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialDeviceFragment_ViewBinding implements Unbinder {
  private MaterialDeviceFragment target;

  public MaterialDeviceFragment_ViewBinding(MaterialDeviceFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent or the view has a different type, rather
    // than leaving the field null.
    target.recycleType = Utils.findRequiredViewAsType(source, R.id.recycle_type, "field 'recycleType'", RecyclerView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaterialDeviceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleType = null;
    target.recycle = null;
    target.refresh = null;
  }
}
