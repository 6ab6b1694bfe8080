/*
 * Binds a booth screen's views and click handlers from a root view into the activity's fields, and
 * undoes that on unbind. The constructor looks up each view by id and fails on any missing or
 * mistyped one. It routes clicks on the right title and on the back area to the same handler.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;

public class BoothActivity_ViewBinding implements Unbinder {
  private BoothActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity field holds only the cast TextView.
   */
  private View rightTitleView;

  private View rlBackView;

  public BoothActivity_ViewBinding(BoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoothActivity_ViewBinding(final BoothActivity target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // This view has no activity field. The shared handler receives the clicked view as an
    // argument, which is how it can tell this source apart from the right title.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.rightTitle = null;
    target.llRoot = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
