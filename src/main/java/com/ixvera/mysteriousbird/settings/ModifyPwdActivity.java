package com.ixvera.mysteriousbird.settings;

import android.text.InputType;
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
 * 设置支付密码（/settings/modifyPwd）：当前手机号收验证码，设置 6 位数字支付密码，忘记原密码时也用它
 */
public class ModifyPwdActivity extends BaseActivity {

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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_code_password;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("设置支付密码");
        tvPhone.setText("验证码将发送至  " + AccountManger.getInstance(this).getPhone(this));
        etPwd.setHint("请输入6位数字支付密码");
        etPwdAgain.setHint("请再次输入支付密码");
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPwdAgain.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @OnClick({R.id.btn_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_code) {
            getCode();
        } else if (view.getId() == R.id.btn_submit) {
            submit();
        }
    }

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

    private void submit() {
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String again = etPwdAgain.getText().toString().trim();
        if (!ValidatorUtils.checkCode(code, this)) {
            return;
        }
        if (!pwd.matches("\\d{6}")) {
            toast("支付密码需为6位数字");
            return;
        }
        if (!pwd.equals(again)) {
            toast("两次输入的密码不一致");
            return;
        }
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_MODIFY_PWD_PAY))
                .addParam("code", code)
                .addParam("pay_password", pwd)
                .addParam("repassword", again)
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
