/*
 * Connects the registration screen's views to a SignInActivity. The constructor looks up each
 * required view, fills seven activity fields, and gives seven views a debouncing listener that
 * forwards the click to the activity's onViewClicked. Clickable views are also kept here so unbind
 * can detach their listeners; unbind then nulls everything and may run only once.
 */
package com.ixvera.mysteriousbird.loginapp.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.login.R;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private SignInActivity target;

    private View viewBtnCode;
    private View viewSee;
    private View viewBack;
    private View viewRegister;
    private View viewAgreement;
    private View viewLogin;
    private View viewPrivacyPolicy;

    public SignInActivity_ViewBinding(SignInActivity activity) {
        // Searches from the window's decor view, so each id must exist somewhere in the activity's
        // full view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message. cbArgument is bound to the rb_all_discount id, which must be a CheckBox.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        target.cbArgument = Utils.findRequiredViewAsType(source, R.id.rb_all_discount, "field 'cbArgument'", CheckBox.class);
        // btn_code is both a field and a click target, so it is found once, cast, kept for unbind
        // and given a listener; iv_see below follows the same steps.
        View view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", VerifyCodeButton.class);
        viewBtnCode = view;
        // Taps arriving while another debounced click is being handled are ignored. Every listener
        // forwards to the same onViewClicked, which tells views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onViewClicked'");
        target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
        viewSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_input_code = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'et_input_code'", EditText.class);
        // The remaining five clickable views have no activity field and are reachable only through
        // the references stored here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing fields and listeners drops the references that link the activity, its views and
        // this binding. The stored views are non-null here because the constructor either set them
        // all or threw.
        target.etPhone = null;
        target.etVerify = null;
        target.cbArgument = null;
        target.btnCode = null;
        target.etPwd = null;
        target.ivSee = null;
        target.et_input_code = null;

        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
        viewSee.setOnClickListener(null);
        viewSee = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
