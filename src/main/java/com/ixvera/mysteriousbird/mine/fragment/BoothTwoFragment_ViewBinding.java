/*
 * Looks up a BoothTwoFragment's views under an inflated source view, stores them in the fragment's
 * fields, and sends clicks on the two linear layouts to its onViewClicked; unbind reverses all of
 * it. The two clickable views are also held here, because unbind must detach their listeners after
 * the fragment's own fields are already nulled. Any required view missing from the layout makes
 * ButterKnife's lookup throw when the binding is built.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoothTwoFragment_ViewBinding implements Unbinder {
  private BoothTwoFragment target;

  private View boothRootView;

  private View addImageView;

  public BoothTwoFragment_ViewBinding(final BoothTwoFragment target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_booth_root, "field 'llBoothRoot' and method 'onViewClicked'");
    target.llBoothRoot = Utils.castView(view, R.id.ll_booth_root, "field 'llBoothRoot'", LinearLayout.class);
    boothRootView = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on an earlier
    // one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_image, "field 'llAddImage' and method 'onViewClicked'");
    target.llAddImage = Utils.castView(view, R.id.ll_add_image, "field 'llAddImage'", LinearLayout.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoothTwoFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.llBoothRoot = null;
    target.recycle = null;
    target.refresh = null;
    target.llAddImage = null;
    target.llRoot = null;

    // Listeners are cleared through the saved views, since the target's fields were nulled above.
    boothRootView.setOnClickListener(null);
    boothRootView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
