package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.utils.ValidatorUtils;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 修改登录密码（/settings/modify）：验证码发到当前手机号，验证后重置密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    VerifyCodeButton btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;

    private String phone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_code_password;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("修改登录密码");
        phone = AccountManger.getInstance(this).getPhone(this);
        tvPhone.setText("验证码将发送至  " + phone);
    }

    @OnClick({R.id.btn_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_code) {
            getCode();
        } else if (view.getId() == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * 修改密码获取验证码：发到当前登录账号的手机号
     */
    private void getCode() {
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_CHANGE_PASSWORD))
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                toast(result.msg);
                if (result.isSucc()) {
                    btnCode.startTimer();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    protected void submit() {
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (!ValidatorUtils.checkCode(code, this) || !ValidatorUtils.checkPwd(pwd, this)) {
            return;
        }
        if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
            toast("两次输入的密码不一致");
            return;
        }
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_FORGET_PWD))
                .addParam("mobile", phone)
                .addParam("code", code)
                .addParam("password", pwd)
                .addParam("type", 2)
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                toast(result.msg);
                if (result.isSucc()) {
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
