/*
 * Connects BoothFragment's annotated fields to views in the inflated layout and routes taps on the
 * add-image view to onViewClicked. unbind clears these references again. The constructor needs the
 * layout already inflated, because each lookup is a required one, and unbind works only once per
 * binding.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoothFragment_ViewBinding implements Unbinder {
  private BoothFragment target;

  private View llAddImageView;

  public BoothFragment_ViewBinding(final BoothFragment target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshs, "field 'refresh'", SmartRefreshLayout.class);
    target.llBoothRoot = Utils.findRequiredViewAsType(source, R.id.ll_booth_root, "field 'llBoothRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_image, "field 'llAddImage' and method 'onViewClicked'");
    target.llAddImage = Utils.castView(view, R.id.ll_add_image, "field 'llAddImage'", LinearLayout.class);
    // Keeps the add view separately so unbind can still detach its listener after the target's
    // fields have been nulled.
    llAddImageView = view;
    // ButterKnife's debouncing listener, which drops a repeated tap arriving before the previous
    // click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoothFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;
    target.llBoothRoot = null;
    target.llAddImage = null;

    llAddImageView.setOnClickListener(null);
    llAddImageView = null;
  }
}
