/*
 * Binds a BindPhoneActivity to the views of its layout. The constructor looks up thirteen required
 * views by id and stores each one in the matching field of the activity. Five of those views are
 * also wired to the activity's onViewClicked through debouncing listeners, and this object keeps
 * them in its own fields. unbind uses those fields to detach the listeners, and it may run only
 * once: a second call throws IllegalStateException.
 */
package com.ixvera.mysteriousbird.loginapp.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.login.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * These hold the five clickable views separately from the activity's fields, so unbind can
     * still remove their listeners after it has nulled those fields.
     */
    private View btnLoginSmsView;
    private View ivSeeView;
    private View btnLoginLoginView;
    private View tvAgreementView;
    private View privacyPolicyView;
    /**
     * Activity being bound. unbind sets this to null, and the null also marks that the bindings
     * were already cleared.
     */
    private BindPhoneActivity target;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The window's decor view is the lookup root, so every id must exist in the activity's
        // current content; call this only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted string only names the field in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
        target.etLoginSms = Utils.findRequiredViewAsType(source, R.id.et_login_sms, "field 'etLoginSms'", EditText.class);
        View view;
        // Each clickable view is fetched as a plain View first, so the same reference can be cast
        // into the typed field and also kept for removing its listener.
        view = Utils.findRequiredView(source, R.id.btn_login_sms, "field 'btnLoginSms' and method 'onViewClicked'");
        target.btnLoginSms = Utils.castView(view, R.id.btn_login_sms, "field 'btnLoginSms'", VerifyCodeButton.class);
        btnLoginSmsView = view;
        // DebouncingOnClickListener ignores repeated clicks until it re-enables itself, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onViewClicked, which must tell the views apart
                // by their ids.
                target.onViewClicked(p0);
            }
        });
        target.ivPass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'ivPass'", ImageView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onViewClicked'");
        target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
        ivSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
        target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
        btnLoginLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbAllDiscount = Utils.findRequiredViewAsType(source, R.id.rb_all_discount, "field 'rbAllDiscount'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // This guard stops a second unbind; without it, the listener fields below would be
        // dereferenced after they were set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any use of these fields in the activity throws NullPointerException.
        target.ivBack = null;
        target.etLoginPhone = null;
        target.ivVerify = null;
        target.etLoginSms = null;
        target.btnLoginSms = null;
        target.ivPass = null;
        target.etPwd = null;
        target.ivSee = null;
        target.btnLoginLogin = null;
        target.rbAllDiscount = null;
        target.tvAgreement = null;
        target.tvPrivacyPolicy = null;
        target.llBottom = null;

        // The listeners are cleared on the kept views because the anonymous listeners capture
        // target, and a view would otherwise still reach the activity through them.
        btnLoginSmsView.setOnClickListener(null);
        btnLoginSmsView = null;
        ivSeeView.setOnClickListener(null);
        ivSeeView = null;
        btnLoginLoginView.setOnClickListener(null);
        btnLoginLoginView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
