package com.ixvera.mysteriousbird.release.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.release.R;

public class ReleaseArticleActivity_ViewBinding implements Unbinder {
  private ReleaseArticleActivity target;

  private View tvPaySubmitView;
  private View rlBackView;

  public ReleaseArticleActivity_ViewBinding(ReleaseArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseArticleActivity_ViewBinding(final ReleaseArticleActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_submit, "field 'tvPaySubmit' and method 'onViewClicked'");
    target.tvPaySubmit = Utils.castView(view, R.id.tv_pay_submit, "field 'tvPaySubmit'", TextView.class);
    tvPaySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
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
    ReleaseArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.recycle = null;
    target.tvCost = null;
    target.tvPaySubmit = null;
    target.llRoot = null;
    target.ll_bottom = null;

    tvPaySubmitView.setOnClickListener(null);
    tvPaySubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
