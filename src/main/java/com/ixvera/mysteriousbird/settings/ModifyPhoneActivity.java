/*
 * Changes the account's phone number in two steps. getCode validates the new number and requests
 * an SMS code for it, starting the button countdown only when the server accepts. submit validates
 * the number and the code again and posts both. On success the new number is saved to the local
 * account before the screen closes; any failure only shows a toast.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.EditText;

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
 * 修改手机号（/settings/modifyPhone）：验证码发到新手机号，验证后换绑
 */
public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    VerifyCodeButton btnCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_modify_phone;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("修改手机号");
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
     * 获取验证码，type 4：换绑手机号
     */
    private void getCode() {
        // The code is sent to whatever number is typed here; if validation fails the method just
        // returns.
        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.checkPhone(phone, this)) {
            return;
        }
        // is_test is always sent as the string "0".
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_CODE))
                .addParam("mobile", phone)
                .addParam("type", 4)
                .addParam("is_test", "0")
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                toast(result.msg);
                if (result.isSucc()) {
                    // The countdown starts only after success, so a rejected request leaves the
                    // button clickable for another try.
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
        // The number is read again at submit time, so the number in the field now is the one sent
        // and stored.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The checks short-circuit: an invalid phone stops before the code is checked, so only the
        // first failing check runs.
        if (!ValidatorUtils.checkPhone(phone, this) || !ValidatorUtils.checkCode(code, this)) {
            return;
        }
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_MODIFY_PHONE))
                .addParam("mobile", phone)
                .addParam("code", code)
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                toast(result.msg);
                if (result.isSucc()) {
                    // Keeps the locally saved phone in step with the server, using the same number
                    // that was sent in this request.
                    AccountManger.getInstance(ModifyPhoneActivity.this).setPhone(ModifyPhoneActivity.this, phone);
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
