/*
 * Reuses ChangePasswordActivity's layout, fields and code flow, relabels the screen for the pay
 * password and replaces submit. initViewsAndEvents runs the parent setup first, then overrides the
 * title, hints and input type. submit checks the code, requires exactly six digits and a matching
 * repeat, then posts the code and both passwords and closes on success.
 */
package com.ixvera.mysteriousbird.settings;

import android.text.InputType;

import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.utils.ValidatorUtils;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 设置支付密码（/settings/modifyPwd）：当前手机号收验证码，设置 6 位数字支付密码，忘记原密码时也用它。
 * 验证码与页面同修改登录密码，只是提交的是支付密码
 */
public class ModifyPwdActivity extends ChangePasswordActivity {

    @Override
    protected void initViewsAndEvents() {
        // The parent setup must run first, because the lines after it overwrite its title and
        // hints.
        super.initViewsAndEvents();
        initTitle("设置支付密码");
        etPwd.setHint("请输入6位数字支付密码");
        etPwdAgain.setHint("请再次输入支付密码");
        // A numeric password input type brings up the number pad and masks the digits.
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPwdAgain.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    protected void submit() {
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String again = etPwdAgain.getText().toString().trim();
        if (!ValidatorUtils.checkCode(code, this)) {
            return;
        }
        // matches tests the whole string, so "12345" and "1234567" fail and "123456" passes.
        if (!pwd.matches("\\d{6}")) {
            toast("支付密码需为6位数字");
            return;
        }
        // Both values are compared after trimming, so they must be the same six digits.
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
