/*
 * Connects CircleFragment's recycle and refresh fields to the views with those ids under the given
 * root, and clears both fields again on unbind.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    // If a view is missing or of the wrong type, this fails and names the field in its message.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // unbind works only once, because target is set to null below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;
  }
}
