/*
 * Connects MineNewsCollectFragment's list, refresh layout, check-all icon, delete text and delete
 * bar to views found under an inflated source, and sends clicks on the icon and delete text to the
 * fragment's onViewClicked, which tells them apart by view id. The two clickable views are kept
 * here so unbind can remove their listeners after nulling the fragment's fields. A required view
 * missing from the layout makes ButterKnife's lookup throw when the binding is built.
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

public class MineNewsCollectFragment_ViewBinding implements Unbinder {
  private MineNewsCollectFragment target;

  private View checkAllView;

  private View draftsDeleteView;

  public MineNewsCollectFragment_ViewBinding(final MineNewsCollectFragment target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check_all, "field 'ivCheckAll' and method 'onViewClicked'");
    target.ivCheckAll = Utils.castView(view, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    checkAllView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // double tap does not toggle select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drafts_delete, "field 'tvDraftsDelete' and method 'onViewClicked'");
    target.tvDraftsDelete = Utils.castView(view, R.id.tv_drafts_delete, "field 'tvDraftsDelete'", TextView.class);
    draftsDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDraftsDelete = Utils.findRequiredViewAsType(source, R.id.ll_drafts_delete, "field 'llDraftsDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineNewsCollectFragment target = this.target;
    // A cleared target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
