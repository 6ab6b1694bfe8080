/*
 * Lets a user reset a password by phone: the code button posts an SMS-code request for the trimmed
 * number, and the submit button posts phone, code and new password together. Both requests run
 * asynchronously through ProRequest and report back by toast; a successful send starts the
 * countdown on the code button, and a successful change closes the screen. One click handler
 * routes all four bound views, and the isSee flag keeps the password field's visibility in step
 * with the eye icon.
 */
package com.ixvera.mysteriousbird.loginapp.forget;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.LoginRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.utils.ValidatorUtils;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.login.R2;
import com.ixvera.mysteriousbird.loginapp.bean.CodeBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class ForgetPassActivity extends BaseActivity {


    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R2.id.iv_verify)
    ImageView ivVerify;
    @BindView(R2.id.et_login_sms)
    EditText etLoginSms;
    @BindView(R2.id.btn_login_sms)
    VerifyCodeButton btnLoginSms;
    @BindView(R2.id.iv_pass)
    ImageView ivPass;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R2.id.iv_see)
    ImageView ivSee;

    /**
     * Whether the password is shown as plain text; starts false to match the masked field and
     * flips on every eye-icon tap.
     */
    private boolean isSee = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPassActivity.class));
    }

    /**
     * The handler dispatches on the clicked view's id against R values, while the annotation lists
     * the R2 ids that ButterKnife uses in library modules.
     */
    @OnClick({R2.id.iv_back, R2.id.btn_login_sms, R2.id.btn_login_login, R2.id.iv_see})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_login_sms) {
            getVerifyCode();
        } else if (view.getId() == R.id.btn_login_login) {
            changePwd();
        } else if (view.getId() == R.id.iv_see) {
            // Example: with isSee false, the field switches to plain text and the open-eye icon,
            // then isSee becomes true so the next tap masks it again.
            if (!isSee) {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivSee.setImageResource(R.mipmap.login_see);
            } else {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivSee.setImageResource(R.mipmap.login_see_pwd);
            }
            // Puts the cursor back at the end after the transformation swap; skipped for empty
            // text, where there is nothing to move past.
            if (!etPwd.getText().toString().isEmpty()) {
                etPwd.setSelection(etPwd.getText().toString().length());
            }
            isSee = !isSee;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // The number is trimmed so surrounding spaces neither fail the phone check nor reach the
        // server; if checkPhone rejects it, no request is made.
        String phone = etLoginPhone.getText().toString().trim();

        if (!ValidatorUtils.checkPhone(phone, this))
            return;

        ProRequest.RequestBuilder request = ProRequest
                .get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5b5bdc44796e8"))
                .addParam("mobile", phone)
                .addParam("type", 2);


        request.addParam("is_test", "0");

        request.build().postAsync(new ICallback<MyBaseResponse<CodeBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<CodeBean> response) {
                if (response.isSucc()) {
                    toast("验证码发送成功");
                    // startTimer goes through runOnUiThread so the countdown touches the button on
                    // the main thread, whichever thread delivers the callback; the timer starts
                    // only after the server reports success.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnLoginSms.startTimer();
                        }
                    });
                } else {
                    toast(response.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);

            }
        });
    }

    /**
     * 修改密码
     */
    private void changePwd() {
        String phone = etLoginPhone.getText().toString().trim();
        String code = etLoginSms.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        // The checks short-circuit in the order phone, code, password, so only the first invalid
        // field is reported and nothing is sent until all three pass.
        if (ValidatorUtils.checkPhone(phone, this)
                && ValidatorUtils.checkCode(code, this)
                && ValidatorUtils.checkPwd(pwd, this)) {

            ProRequest
                    .get(this)
                    .setUrl(LoginRequestApi.getUrl("/api/v1/5caeeba9866aa"))
                    .addParam("mobile", phone)
                    .addParam("code", code)
                    .addParam("password", pwd)
                    .addParam("type", 2)
                    .build()
                    .postAsync(new ICallback<MyBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<Object> response) {
                            // On success the server's message is shown and the screen closes;
                            // otherwise the message is shown and the form keeps its input for
                            // another try.
                            if (response.isSucc()) {
                                toast(response.msg);
                                finish();
                            } else {
                                toast(response.msg);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            toast(msg);
                        }
                    });


        }
    }
}
