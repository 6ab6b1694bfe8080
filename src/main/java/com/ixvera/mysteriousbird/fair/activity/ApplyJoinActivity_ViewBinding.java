/*
 * Binds ApplyJoinActivity's views and clicks. It looks up each required view in the given root,
 * stores it in the activity's fields, and sends clicks on booth one, booth two, the submit button
 * and back to onViewClicked. The four clickable views are also kept here so that unbind can detach
 * their listeners. unbind clears the activity's fields and works only once; a second call throws.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;

public class ApplyJoinActivity_ViewBinding implements Unbinder {
  private ApplyJoinActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2871;

  private View view2872;

  private View view2874;

  private View view2856;

  public ApplyJoinActivity_ViewBinding(ApplyJoinActivity target) {
    // Without a given root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJoinActivity_ViewBinding(final ApplyJoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when an id is absent from the layout, so
    // every bound field must exist in it.
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_booth_one, "field 'llBoothOne' and method 'onViewClicked'");
    target.llBoothOne = Utils.castView(view, R.id.ll_booth_one, "field 'llBoothOne'", LinearLayout.class);
    view2871 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_booth_two, "field 'llBoothTwo' and method 'onViewClicked'");
    target.llBoothTwo = Utils.castView(view, R.id.ll_booth_two, "field 'llBoothTwo'", LinearLayout.class);
    view2872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_submit, "field 'tvPaySubmit' and method 'onViewClicked'");
    target.tvPaySubmit = Utils.castView(view, R.id.tv_pay_submit, "field 'tvPaySubmit'", TextView.class);
    view2874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBoothOne = Utils.findRequiredViewAsType(source, R.id.tv_booth_one, "field 'tvBoothOne'", TextView.class);
    target.tvBoothTwo = Utils.findRequiredViewAsType(source, R.id.tv_booth_two, "field 'tvBoothTwo'", TextView.class);
    // Back has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyJoinActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDescription = null;
    target.llBoothOne = null;
    target.llBoothTwo = null;
    target.tvCost = null;
    target.tvPaySubmit = null;
    target.tvBoothOne = null;
    target.tvBoothTwo = null;

    // Clearing the listeners drops the activity references held by the anonymous handlers.
    view2871.setOnClickListener(null);
    view2871 = null;
    view2872.setOnClickListener(null);
    view2872 = null;
    view2874.setOnClickListener(null);
    view2874 = null;
    view2856.setOnClickListener(null);
    view2856 = null;
  }
}
