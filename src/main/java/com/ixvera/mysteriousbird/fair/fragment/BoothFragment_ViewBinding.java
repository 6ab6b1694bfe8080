/*
 * View binding for BoothFragment. The constructor finds the grid and the empty-state layout in the
 * inflated view and assigns them to the fragment's fields; it fails if either view is missing or
 * has the wrong type. unbind clears both fields.
 */
package com.ixvera.mysteriousbird.fair.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;

public class BoothFragment_ViewBinding implements Unbinder {
  private BoothFragment target;

  @UiThread
  public BoothFragment_ViewBinding(BoothFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.ll_emp = Utils.findRequiredViewAsType(source, R.id.ll_emp, "field 'll_emp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoothFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.ll_emp = null;
  }
}
