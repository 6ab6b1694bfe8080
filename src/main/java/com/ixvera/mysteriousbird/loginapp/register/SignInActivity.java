/*
 * Runs the registration screen, where the user enters a phone number, verification code and
 * password. The user can request a code and then submit a registration; once the agreement
 * checkbox is ticked, the returned user is stored and the app routes to either the main screen or
 * role selection. Clicks from seven views arrive through one onViewClicked method that dispatches
 * on view id, and two of these fetch a document by category and open it in WebViewActivity. Bound
 * fields are injected by ButterKnife.bind in onCreate and are usable only after that call. Network
 * calls run asynchronously and report back through ICallback success and failure methods.
 */
package com.ixvera.mysteriousbird.loginapp.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.LoginRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.WebViewActivity;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.mysteriousbird.base.utils.ValidatorUtils;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.login.R2;
import com.ixvera.mysteriousbird.loginapp.bean.CodeBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseActivity {

    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_verify)
    EditText etVerify;
    @BindView(R2.id.rb_all_discount)
    CheckBox cbArgument;
    @BindView(R2.id.btn_code)
    VerifyCodeButton btnCode;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.iv_see)
    ImageView ivSee;
    /**
     * Starts false; each iv_see click first applies the state opposite to this flag, then flips
     * it.
     */
    private boolean isSee = false;
    @BindView(R2.id.et_input_code)
    EditText et_input_code;
    private String client_id;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sign_in;
    }

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SignInActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void initViewsAndEvents() {
    }

    /**
     * Receives clicks from the seven listed ids. Both iv_back and ll_login only finish this
     * activity, returning to whatever activity lies below it.
     */
    @OnClick({R2.id.iv_back, R2.id.btn_code, R2.id.btn_register, R2.id.tv_privacy_policy, R2.id.tv_agreement, R2.id.ll_login, R2.id.iv_see})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_code) {
            getVerifyCode();
        } else if (id == R.id.btn_register) {
            register();
        } else if (id == R.id.tv_privacy_policy) {
            // The privacy-policy link passes 16 and the agreement link passes 15 as the
            // category_id of the document request.
            getConfig(16);
        } else if (id == R.id.tv_agreement) {
            getConfig(15);
        } else if (id == R.id.ll_login) {
            finish();
        } else if (id == R.id.iv_see) {
            // The check reads the flag as it stood before this click. When false, the text is
            // revealed and the icon switched; when true, the field is masked again.
            if (!isSee) {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivSee.setImageResource(R.mipmap.login_see);
            } else {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivSee.setImageResource(R.mipmap.login_see_pwd);
            }
            // Swapping the transformation method can move the caret, so it is put back at the end;
            // for a password of "abc123" the selection becomes 6.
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
        // The phone is trimmed before validation and sending; a failed check ends here, before any
        // network call.
        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.checkPhone(phone, this)) {
            return;
        }
        ProRequest.RequestBuilder request = ProRequest.get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5b5bdc44796e8"))
                .addParam("mobile", phone)
                .addParam("type", 1);
        request.addParam("is_test", "0");
        // Posts mobile, type 1 and is_test "0". A successful response starts the button's
        // countdown, while an unsuccessful response or a transport failure shows the server or
        // error message.
        request.build().postAsync(new ICallback<MyBaseResponse<CodeBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CodeBean> t) {
                        if (t.isSucc()) {
                            toast("验证码发送成功");
                            // The countdown changes the button, so it is posted to the main thread
                            // whichever thread the callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnCode.startTimer();
                                }
                            });

                        } else {
                            toast(t.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                }
        );
    }

    /**
     * 调用注册api
     */
    private void register() {
        // All three inputs are trimmed, then validated as phone, password and code in that order,
        // stopping at the first failure.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String code = etVerify.getText().toString().trim();
        if (!ValidatorUtils.checkPhone(phone, this)) {
            return;
        }
        if (!ValidatorUtils.checkPwd(pwd, this)) {
            return;
        }
        if (!ValidatorUtils.checkCode(code, this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", pwd);
        params.put("type", 1);
        params.put("user_source", "android");
        // Nothing is sent unless the agreement checkbox is ticked; otherwise a toast asks the user
        // to read and accept the registration agreement and privacy policy.
        if (cbArgument.isChecked()) {
            ProRequest.get(this)
                    .setUrl(LoginRequestApi.getUrl("/api/v1/5cad9f63e4f94"))
                    .addParams(params)
                    .build()
                    .postAsync(new ICallback<MyBaseResponse<SignInBean>>() {
                               @Override
                               public void onSuccess(MyBaseResponse<SignInBean> t) {
                                   if (t.isSucc()) {
                                       //注册成功
                                       if (t.data != null && t.data.getUserinfo() != null) {
                                           // If a success response lacks data or userinfo, nothing
                                           // further happens. Otherwise the user info is stored
                                           // before the headers are set, and both happen before
                                           // routing.
                                           SignInBean.UserinfoBean userBean = t.data.getUserinfo();
                                           //保存登录信息
                                           AccountManger.getInstance(SignInActivity.this)
                                                   .setUserInfo(SignInActivity.this, userBean);
                                           //设置header信息
                                           CommonConfig.setHeaders(SignInActivity.this);
                                           //是否认证
                                           if (userBean.getIs_auth() == 1) {
                                               //已经认证
                                               routeActivity("/main/main");
                                               // The screen is finished on both branches, so back
                                               // navigation from the next screen does not return to
                                               // registration.
                                               finish();
                                           } else {
                                               //未认证 选择角色页面
                                               routeActivity("/login/role_selection");
                                               finish();
                                           }
                                       }
                                   } else {
                                       toast(t.msg);
                                   }
                               }

                               @Override
                               public void onFail(int errorCode, String msg) {
                               }
                           }
                    );

        } else {
            toast("请阅读并同意用户注册协议与隐私政策");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches this activity's window view tree for every bound id and throws
        // on a missing one. It must therefore run after super.onCreate and before any click
        // handler touches the fields.
        ButterKnife.bind(this);
    }


    public void getConfig(int id) {
        // The progress dialog is dismissed on both callback paths, so it closes whether the
        // request succeeds or fails.
        ProgressUtils.showDialog(this, "");
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5d63befcb25d9"))
                .addParam("category_id", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> responseData) {
                        ProgressUtils.dissDialog();
                        // Any non-null data is passed as a Serializable under the key "data" when
                        // opening WebViewActivity; when data is absent, nothing opens once the
                        // dialog closes.
                        if (responseData != null && responseData.data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", responseData.data);
                            openActivity(WebViewActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ProgressUtils.dissDialog();
                    }
                });
    }
}
