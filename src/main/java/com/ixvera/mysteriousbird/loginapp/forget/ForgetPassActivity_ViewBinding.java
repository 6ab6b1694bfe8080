/*
 * Connects ForgetPassActivity's annotated fields to views in its layout, sends clicks on four of
 * them to onViewClicked, and undoes both on unbind. The constructor finds each required view by id
 * under the given root and casts it to the field's type. For the clickable views it also keeps the
 * view in a private field so unbind can later detach the listener. unbind may run only once: it
 * clears every target field and every stored listener.
 */
package com.ixvera.mysteriousbird.loginapp.forget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.login.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ForgetPassActivity target;

  private View ivBackView;

  private View btnLoginSmsView;

  private View btnLoginLoginView;

  private View ivSeeView;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    target.etLoginSms = Utils.findRequiredViewAsType(source, R.id.et_login_sms, "field 'etLoginSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_sms, "field 'btnLoginSms' and method 'onViewClicked'");
    target.btnLoginSms = Utils.castView(view, R.id.btn_login_sms, "field 'btnLoginSms'", VerifyCodeButton.class);
    btnLoginSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'ivPass'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    btnLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second call fails here instead of dereferencing the views that were already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etLoginPhone = null;
    target.ivVerify = null;
    target.etLoginSms = null;
    target.btnLoginSms = null;
    target.ivPass = null;
    target.etPwd = null;
    target.btnLoginLogin = null;
    target.ivSee = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLoginSmsView.setOnClickListener(null);
    btnLoginSmsView = null;
    btnLoginLoginView.setOnClickListener(null);
    btnLoginLoginView = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
  }
}
