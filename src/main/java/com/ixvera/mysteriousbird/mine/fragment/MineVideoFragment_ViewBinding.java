/*
 * Butter Knife view binding for MineVideoFragment: the constructor finds the list and refresh
 * layout in the root view and stores them in the fragment's fields, and unbind clears them again,
 * throwing if it is called a second time.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineVideoFragment_ViewBinding implements Unbinder {
  private MineVideoFragment target;

  /**
   * findRequiredViewAsType fails when a view with that id is missing or has another type, so the
   * layout must hold both views.
   */
  public MineVideoFragment_ViewBinding(MineVideoFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  /**
   * Clearing target first makes any later unbind call throw, then the fragment's view fields are
   * nulled.
   */
  @Override
  public void unbind() {
    MineVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;
  }
}
