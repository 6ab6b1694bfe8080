/*
 * Changes the pay password by giving the old one. The old password must be non-empty, and the new
 * one must be exactly six digits and equal to its repeat. The checks run in that order, so only
 * the first problem is shown. Valid input is posted to the same endpoint ModifyPasswordActivity
 * uses for its status query, with old_password added, and the screen closes only when the server
 * reports success.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 修改支付密码（/settings/modify_old）：输入原支付密码和新的 6 位数字密码
 */
public class OldPasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_old_password;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("修改支付密码");
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        String old = etOldPwd.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String again = etPwdAgain.getText().toString().trim();
        // Only emptiness is checked here; whether the old password is correct is left to the
        // server's reply.
        if (old.isEmpty()) {
            toast("请输入原支付密码");
            return;
        }
        // The whole value must be six digits; for example, "12a456" and "12345" both fail.
        if (!pwd.matches("\\d{6}")) {
            toast("支付密码需为6位数字");
            return;
        }
        // Compared after trimming, so surrounding spaces do not cause a mismatch.
        if (!pwd.equals(again)) {
            toast("两次输入的密码不一致");
            return;
        }
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_SET_MODIFY_PWD_PAY))
                .addParam("old_password", old)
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
