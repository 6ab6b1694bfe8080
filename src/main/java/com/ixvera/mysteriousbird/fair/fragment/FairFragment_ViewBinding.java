/*
 * View binding for FairFragment. The constructor finds the list and the refresh layout in the
 * inflated view and assigns them to the fragment's fields; it fails if either view is missing or
 * has the wrong type. unbind clears both fields, and calling it twice throws.
 */
package com.ixvera.mysteriousbird.fair.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FairFragment_ViewBinding implements Unbinder {
  private FairFragment target;

  @UiThread
  public FairFragment_ViewBinding(FairFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;
  }
}
