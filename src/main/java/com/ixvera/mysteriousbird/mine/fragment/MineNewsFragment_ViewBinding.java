/*
 * Binds MineNewsFragment's recycler and refresh layout to views found under the inflated source
 * and nulls them on unbind. With no click handlers, only the target is held, and clearing it makes
 * a second unbind throw.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineNewsFragment_ViewBinding implements Unbinder {
  private MineNewsFragment target;

  public MineNewsFragment_ViewBinding(MineNewsFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;
  }
}
