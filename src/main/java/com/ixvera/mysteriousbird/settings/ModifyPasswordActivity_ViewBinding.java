/*
 * Assigns ModifyPasswordActivity's status text and old-password option from the given root view,
 * which defaults to the decor view. It sends clicks on that option and on the code option to
 * onViewClicked through debounced listeners. tvModifyOld is both a field and a click target, while
 * the code option only gets a listener. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View tvModifyOldView;

  private View tvModifyCodeView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.tv_modify_old, "field 'tvModifyOld' and method 'onViewClicked'");
    target.tvModifyOld = Utils.castView(view, R.id.tv_modify_old, "field 'tvModifyOld'", TextView.class);
    tvModifyOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code option has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_modify_code, "method 'onViewClicked'");
    tvModifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvModifyOld = null;

    tvModifyOldView.setOnClickListener(null);
    tvModifyOldView = null;
    tvModifyCodeView.setOnClickListener(null);
    tvModifyCodeView = null;
  }
}
