/*
 * Assigns OldPasswordActivity's three password fields from the given root view, which defaults to
 * the decor view, and routes submit clicks to onViewClicked through a debounced listener. All
 * lookups are required. unbind clears the fields and the listener, and a second call throws.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.R;

public class OldPasswordActivity_ViewBinding implements Unbinder {
  private OldPasswordActivity target;

  private View btnSubmitView;

  public OldPasswordActivity_ViewBinding(OldPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldPasswordActivity_ViewBinding(final OldPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    // The submit button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldPasswordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etPwd = null;
    target.etPwdAgain = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
