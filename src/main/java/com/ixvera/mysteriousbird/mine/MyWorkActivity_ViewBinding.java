/*
 * Connects MyWorkActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the back area, right title, check-all icon and delete button to onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners. Unbind clears both
 * those fields and the activity's view fields, and a second unbind call throws because target is
 * already null.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWorkActivity_ViewBinding implements Unbinder {
  private MyWorkActivity target;

  private View rightTitleView;

  private View ivCheckAllView;

  private View tvDraftsDeleteView;

  private View rlBackView;

  public MyWorkActivity_ViewBinding(MyWorkActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyWorkActivity_ViewBinding(final MyWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has the wrong type, naming
    // the field in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_all, "field 'ivCheckAll' and method 'onViewClicked'");
    target.ivCheckAll = Utils.castView(view, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    ivCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drafts_delete, "field 'tvDraftsDelete' and method 'onViewClicked'");
    target.tvDraftsDelete = Utils.castView(view, R.id.tv_drafts_delete, "field 'tvDraftsDelete'", TextView.class);
    tvDraftsDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDraftsDelete = Utils.findRequiredViewAsType(source, R.id.ll_drafts_delete, "field 'llDraftsDelete'", LinearLayout.class);
    // The back area has no field on the activity; only its view is kept here so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching released views.
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.rightTitle = null;
    target.ivCheckAll = null;
    target.tvDraftsDelete = null;
    target.llDraftsDelete = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    ivCheckAllView.setOnClickListener(null);
    ivCheckAllView = null;
    tvDraftsDeleteView.setOnClickListener(null);
    tvDraftsDeleteView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
