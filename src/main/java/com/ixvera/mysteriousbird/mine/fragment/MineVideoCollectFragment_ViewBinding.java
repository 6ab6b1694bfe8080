/*
 * Butter Knife view binding for MineVideoCollectFragment. The constructor finds the list, refresh
 * layout, select-all icon, delete text and delete bar in the root view, stores them in the
 * fragment's fields, and routes taps on the icon and the delete text to onViewClicked. unbind
 * clears those fields and listeners, and it may be called only once.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineVideoCollectFragment_ViewBinding implements Unbinder {
  private MineVideoCollectFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View checkAllView;

  private View draftsDeleteView;

  public MineVideoCollectFragment_ViewBinding(final MineVideoCollectFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The view is fetched as a plain View because it serves both the field and the click listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_check_all, "field 'ivCheckAll' and method 'onViewClicked'");
    target.ivCheckAll = Utils.castView(view, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    checkAllView = view;
    // Butter Knife's debouncing wrapper keeps rapid repeat taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drafts_delete, "field 'tvDraftsDelete' and method 'onViewClicked'");
    target.tvDraftsDelete = Utils.castView(view, R.id.tv_drafts_delete, "field 'tvDraftsDelete'", TextView.class);
    draftsDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDraftsDelete = Utils.findRequiredViewAsType(source, R.id.ll_drafts_delete, "field 'llDraftsDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineVideoCollectFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the view tree be released while the fragment object
    // lives on.
    target.recycle = null;
    target.refresh = null;
    target.ivCheckAll = null;
    target.tvDraftsDelete = null;
    target.llDraftsDelete = null;

    checkAllView.setOnClickListener(null);
    checkAllView = null;
    draftsDeleteView.setOnClickListener(null);
    draftsDeleteView = null;
  }
}
