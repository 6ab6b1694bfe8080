/*
 * Connects the login screen's views to a LoginActivity. The constructor finds each required view
 * in the source tree, stores nine of them in the activity's fields, and attaches a debouncing
 * click listener to eleven views; each listener forwards the click to the activity's
 * onViewClicked. Each clickable view is also kept in a field here so unbind can detach its
 * listener later. Construction needs the layout to already exist, and unbind clears everything and
 * may be called only once per instance.
 */
package com.ixvera.mysteriousbird.loginapp.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.login.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    private LoginActivity target;

    /**
     * Clickable views held so unbind can remove their listeners; seven of them (login, register,
     * forget-password and the last four) have no activity field and are reachable only through
     * these references.
     */
    private View viewLogin;
    private View viewChangeCode;
    private View viewChangePwd;
    private View viewBtnCode;
    private View viewSee;
    private View viewRegister;
    private View viewForgetPass;
    private View viewAliPay;
    private View viewWeChat;
    private View viewQq;
    private View viewFacebook;

    public LoginActivity_ViewBinding(final LoginActivity activity) {
        // Uses the window's decor view as the search root, so every id must be present somewhere
        // in the activity's full view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // description goes into the message. A layout change that drops or retypes one of these
        // views therefore fails here instead of leaving a null field.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        // A view that is both a field and a click target is found once, then cast for the field,
        // stored for unbind and given a listener. The same local variable is reused for each such
        // view below.
        View view = Utils.findRequiredView(source, R.id.tv_change_code, "field 'tvChangeCode' and method 'onViewClicked'");
        target.tvChangeCode = Utils.castView(view, R.id.tv_change_code, "field 'tvChangeCode'", TextView.class);
        viewChangeCode = view;
        // The debouncing listener ignores a click that arrives while another debounced click is
        // still being handled, so quick repeated taps reach doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so the activity must
                // tell clicks apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onViewClicked'");
        target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
        viewChangePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", VerifyCodeButton.class);
        viewBtnCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onViewClicked'");
        target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
        viewSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views get no activity field; only the stored reference and the click
        // listener are set up.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onViewClicked'");
        viewForgetPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_aliPay, "method 'onViewClicked'");
        viewAliPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_weChat, "method 'onViewClicked'");
        viewWeChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_qq, "method 'onViewClicked'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'onViewClicked'");
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws rather than doing nothing, because target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields and detaching listeners drops the references between the
        // activity, its views and this object. The stored views can be dereferenced without a
        // check because the constructor either set all of them or threw.
        target.etPhone = null;
        target.etPwd = null;
        target.llPwd = null;
        target.etCode = null;
        target.llCode = null;
        target.tvChangeCode = null;
        target.tvChangePwd = null;
        target.btnCode = null;
        target.ivSee = null;

        viewChangeCode.setOnClickListener(null);
        viewChangeCode = null;
        viewChangePwd.setOnClickListener(null);
        viewChangePwd = null;
        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
        viewSee.setOnClickListener(null);
        viewSee = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForgetPass.setOnClickListener(null);
        viewForgetPass = null;
        viewAliPay.setOnClickListener(null);
        viewAliPay = null;
        viewWeChat.setOnClickListener(null);
        viewWeChat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
    }
}
