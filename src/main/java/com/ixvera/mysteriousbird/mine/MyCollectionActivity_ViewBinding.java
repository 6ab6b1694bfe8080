/*
 * Connects `MyCollectionActivity`'s annotated fields to views looked up by id under a root view,
 * and routes clicks on four views to the activity's `onViewClicked`. The constructor does all
 * lookups and listener setup at once. `unbind` later clears the activity's fields and detaches
 * every listener, and it may be called only once per binding.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second `unbind` call is detected.
   */
  private MyCollectionActivity target;

  /**
   * References to the clickable views are kept so `unbind` can remove their listeners.
   */
  private View rightTitleView;
  private View ivCheckAllView;
  private View tvDraftsDeleteView;
  private View rlBackView;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws an `IllegalStateException` naming the field when a required id is absent
    // or the view has the wrong type, so a layout change shows up at bind time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot, for example, send
    // two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_all, "field 'ivCheckAll' and method 'onViewClicked'");
    target.ivCheckAll = Utils.castView(view, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    ivCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drafts_delete, "field 'tvDraftsDelete' and method 'onViewClicked'");
    target.tvDraftsDelete = Utils.castView(view, R.id.tv_drafts_delete, "field 'tvDraftsDelete'", TextView.class);
    tvDraftsDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDraftsDelete = Utils.findRequiredViewAsType(source, R.id.ll_drafts_delete, "field 'llDraftsDelete'", LinearLayout.class);
    // The back view is only a click target, with no activity field, so only the listener reference
    // is kept.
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
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails with the exception above instead of
    // nulling fields twice.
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
