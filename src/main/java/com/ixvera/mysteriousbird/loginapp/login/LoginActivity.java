/*
 * Runs the login screen. The user enters a phone number and either a password or an SMS code, and
 * two links switch between the modes. The login button sends the request for the current mode. On
 * success, the returned user info is stored through AccountManger and the headers are set. Users
 * whose is_auth is 1 go to loadState, which may call load for a membership check; others go to
 * getApprovalStatus, which routes to the review, certification or role-selection screens.
 * loginType decides which request login sends, isSee tracks whether the password is shown, and a
 * "finish" string posted on the event bus closes the screen.
 */
package com.ixvera.mysteriousbird.loginapp.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.LoginRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.MemberModel;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.mysteriousbird.base.utils.ValidatorUtils;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.bean.CodeBean;
import com.ixvera.mysteriousbird.loginapp.forget.ForgetPassActivity;
import com.ixvera.mysteriousbird.loginapp.register.SignInActivity;
import com.ixvera.mysteriousbird.register.SubmitReviewModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    /**
     * These are the login modes. Only the password and code values are ever assigned to loginType
     * here, and login ignores any other value.
     */
    private static final int LOGIN_TYPE_PWD = 1;
    private static final int LOGIN_TYPE_CODE = 2;
    private static final int LOGIN_TYPE_WX = 3;

    private static final int LOGIN_TYPE_QQ = 4;
    @BindView(2651)
    EditText etPhone;
    @BindView(2654)
    EditText etPwd;
    @BindView(2642)
    EditText etCode;
    @BindView(2558)
    VerifyCodeButton btnCode;
    @BindView(3061)
    TextView tvChangePwd;
    @BindView(3060)
    TextView tvChangeCode;
    @BindView(2780)
    LinearLayout llPwd;
    @BindView(2772)
    LinearLayout llCode;
    @BindView(2740)
    ImageView ivSee;
    /**
     * changePwdLogin and changeCodeLogin are the only methods that write this field, and login
     * reads it to pick the request.
     */
    private int loginType = LOGIN_TYPE_PWD;//默认是密码登录

    /**
     * True while the password is shown as plain text. Every tap on the eye icon flips it, and
     * switching login modes does not reset it.
     */
    boolean isSee = false;

    private String wx_unionid;
    private String qq_unionid;
    private String registrationID;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_loginapp;
    }

    @Override
    protected boolean isUseEventBus() {
        // Registers the activity with the event bus so that onFinish receives posted String
        // events.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    /**
     * This runs on the main thread because it calls finish. Any posted string other than "finish"
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String type) {
        if (type.equals("finish")) {
            finish();
        }
    }

    /**
     * One handler serves every listed view. The branch is chosen by comparing the clicked view's
     * id with R.id constants, so a listed id with no matching branch does nothing.
     */
    @OnClick({2558, 3060, 3061, 2561, 3114, 3079, 2704, 2707, 2706, 2725, 2740})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_code) {
            getVerifyCode();
        } else if (id == R.id.tv_forget_pass) {
            ForgetPassActivity.start(this);
        } else if (id == R.id.tv_register) {
            SignInActivity.start(LoginActivity.this);
        } else if (id == R.id.tv_change_code) {
            changeCodeLogin();
        } else if (id == R.id.tv_change_pwd) {
            changePwdLogin();
        } else if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.img_weChat) {
            loginWx();
        } else if (id == R.id.iv_see) {
            // If the password is hidden, HideReturnsTransformationMethod shows it as plain text;
            // otherwise PasswordTransformationMethod masks it again.
            if (!isSee) {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // 修改为密码可见图片
                ivSee.setImageResource(R.mipmap.login_see);
            } else {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // 修改为密码不可见图片
                ivSee.setImageResource(R.mipmap.login_see_pwd);
            }
            // Changing the transformation method moves the cursor, so this puts it back at the end
            // of the text. The step is skipped when the field is empty.
            if (!etPwd.getText().toString().isEmpty())
                etPwd.setSelection(etPwd.getText().toString().length());
            // The flag is flipped last, so the branch above sees the state from before the tap.
            isSee = !isSee;
        }
    }


    /**
     * Builds a WeChat SendAuth request with the listed scopes and sends it through the OpenSDK.
     * The response is not handled in this method; sendReq only hands the request over.
     */
    private void loginWx() {
        final IWXAPI api;
        SendAuth.Req req;
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "none";
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.sendReq(req);
    }

    /**
     * Opens a new LoginActivity on top of the given activity, with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows the password row and the link to code mode. It clears both inputs, so a value typed in
     * one mode is not sent in the other. The phone number is kept.
     */
    public void changePwdLogin() {
        llPwd.setVisibility(View.VISIBLE);
        llCode.setVisibility(View.GONE);
        tvChangeCode.setVisibility(View.VISIBLE);
        tvChangePwd.setVisibility(View.GONE);
        etPwd.setText("");
        etCode.setText("");
        loginType = LOGIN_TYPE_PWD;
        etPwd.clearFocus();
    }

    /**
     * Same as changePwdLogin but for code mode: it shows the code row, clears both inputs and sets
     * loginType to code.
     */
    public void changeCodeLogin() {
        llPwd.setVisibility(View.GONE);
        llCode.setVisibility(View.VISIBLE);
        tvChangeCode.setVisibility(View.GONE);
        tvChangePwd.setVisibility(View.VISIBLE);
        etPwd.setText("");
        etCode.setText("");
        loginType = LOGIN_TYPE_CODE;
        etPwd.clearFocus();
    }

    /**
     * Only password mode and code mode send a request; any other loginType value does nothing.
     */
    private void login() {
        switch (loginType) {
            case LOGIN_TYPE_PWD:
                loginPwd();
                break;
            case LOGIN_TYPE_CODE:
                loginCode();
                break;
        }
    }

    /**
     * 密码登录
     */
    private void loginPwd() {
        // Both inputs are trimmed, so spaces at either end of the password are dropped before
        // validation and before it is sent.
        String phone = etPhone.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        if (phone.isEmpty()) {
            toast("手机号不能为空");
            return;
        }
        // The number must be a 1 followed by exactly ten digits: "13800138000" passes, while
        // "2380013800" fails.
        if (!phone.matches("^1\\d{10}$")) {
            toast("手机号格式错误");
            return;
        }

        if (password.isEmpty()) {
            toast("密码不能为空");
            return;
        }
        // The password must be 6 to 12 letters or digits, and not all digits or all letters.
        // "abc123" passes, "123456" and "abcdef" fail, and "ab1" is too short.
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", password)) {
            toast("密码格式错误");
            return;
        }
        ProRequest.get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5c78dbfd977cf"))
                .addParam("mobile", phone)
                .addParam("password", password)
                .addParam("user_source", "android")
                .build()
                .postAsync(new ICallback<MyBaseResponse<SignInBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignInBean> result) {
                        // A successful response with no data or no user info does nothing: no
                        // toast and no navigation.
                        if (result.isSucc()) {
                            if (result.data != null && result.data.getUserinfo() != null) {
                                SignInBean.UserinfoBean userInfo = result.data.getUserinfo();
                                AccountManger.getInstance(LoginActivity.this).setUserInfo(LoginActivity.this, userInfo);
                                // Headers are set after the user info is stored and before any
                                // follow-up request below.
                                CommonConfig.setHeaders(LoginActivity.this);
                                // An is_auth of 1 goes straight to loadState; any other value goes
                                // to getApprovalStatus.
                                if (userInfo.getIs_auth() == 1) {
                                    loadState();
                                } else {
                                    getApprovalStatus(userInfo);
                                }
                            }
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        toast(error);
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void loginCode() {
        // Unlike loginPwd, this checks only that the phone and code are not empty, not their
        // format.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        ProRequest.get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5c78dca45ebc1"))
                .addParam("mobile", phone)
                .addParam("code", code)
                .addParam("user_source", "android")
                .build()
                .postAsync(new ICallback<MyBaseResponse<SignInBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignInBean> result) {
                        // Success handling is the same as in loginPwd: store the user info, set
                        // the headers, then branch on is_auth.
                        if (result.isSucc()) {
                            if (result.data != null && result.data.getUserinfo() != null) {
                                SignInBean.UserinfoBean userInfo = result.data.getUserinfo();
                                AccountManger.getInstance(LoginActivity.this).setUserInfo(LoginActivity.this, userInfo);
                                CommonConfig.setHeaders(LoginActivity.this);
                                if (userInfo.getIs_auth() == 1) {
                                    loadState();
                                } else {
                                    getApprovalStatus(userInfo);
                                }
                            }
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        toast(error);
                    }
                });
    }

    /**
     * The two login callbacks reach this only when is_auth is not 1, so those calls take the
     * review-request path. The first branch reads the stored isApproval flag instead.
     */
    private void getApprovalStatus(SignInBean.UserinfoBean userInfo) {
        if (userInfo.getIs_auth() == 1) {
            // false is returned when the key was never stored. The cast expects a Boolean to have
            // been saved under isApproval.
            boolean isApproval = (Boolean) SPUtils.getInstance().get(this, "isApproval", false);

            if (isApproval) {
                loadState();
            } else {
                Bundle bundle = new Bundle();
                // Opens the certification details screen with status 2, the same status that sends
                // the review response there below.
                bundle.putInt("status", 2);
                routeActivity("/mine/mine_certification_details", bundle);
                finish();
            }
        } else {
            ProRequest.get(LoginActivity.this)
                    .setUrl(LoginRequestApi.getUrl("/api/v1/617793a6db628")).build().postAsync(new ICallback<MyBaseResponse<SubmitReviewModel>>() {
                @Override
                public void onSuccess(MyBaseResponse<SubmitReviewModel> response) {
                    if (response.isSucc()) {
                        if (response.data != null) {
                            // Example: status 2 opens the certification details screen, and any
                            // other status, such as 1, opens the review screen. Both screens
                            // receive status, apply_id and reason.
                            int status = response.data.getStatus();
                            String reason = response.data.getReason();
                            int apply_id = response.data.getApply_id();
                            Bundle bundle = new Bundle();
                            bundle.putInt("status", status);
                            bundle.putInt("apply_id", apply_id);//申请id
                            bundle.putString("reason", reason);
                            if (status == 2) {
                                routeActivity("/mine/mine_certification_details", bundle);
                                finish();

                            } else {
                                routeActivity("/login/review", bundle);
                                finish();
                            }
                        } else {
                            // A successful response with no data sends the user to role selection.
                            routeActivity("/login/role_selection");
                            finish();
                        }
                    } else {
                        toast(response.msg);
                    }
                }

                // Failures are ignored: no toast is shown and the activity stays open.
                @Override
                public void onFail(int code, String error) {

                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {

        // checkPhone receives the activity as context. When it returns false, no request is sent.
        String phone = etPhone.getText().toString().trim();
        //验证手机号
        if (!ValidatorUtils.checkPhone(phone, this)) {
            return;
        }
        ProRequest.RequestBuilder builder = ProRequest.get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5b5bdc44796e8")) //获取验证码
                .addParam("mobile", phone)
                .addParam("type", 3);
        builder.addParam("is_test", "0");
        builder.build().
                postAsync(new ICallback<MyBaseResponse<CodeBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CodeBean> result) {
                        if (result.isSucc()) {
                            toast("验证码发送成功");
                            // startTimer is wrapped in runOnUiThread, so it runs on the main
                            // thread whichever thread delivers the callback.
                            LoginActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    btnCode.startTimer();
                                }
                            });
                        } else {
                            toast(result.msg);
                        }
                    }

                    // On failure nothing is shown and the countdown timer is not started.
                    @Override
                    public void onFail(int code, String error) {

                    }
                });

    }

    /**
     * Asks the server for the "user.is_user_pattern" setting. A value of "0" closes the screen.
     * Any other value also closes it, unless the user is logged in, in which case load checks
     * membership. A failure or an unsuccessful response leaves the activity open.
     */
    private void loadState() {
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5f802beb5cb06"))
                .addParam("code", "user.is_user_pattern")
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse br) {
                if (br.isSucc()) {
                    // The raw data field is cast to a String, so the response must carry a string
                    // value here.
                    String tag = (String) br.data;
                    if (tag.equals("0")) {
                        finish();
                    } else {

                        if (AccountManger.getInstance(LoginActivity.this).isLogin(LoginActivity.this)) {
                            load();
                        } else {
                            finish();
                        }

                    }
                }

            }

            @Override
            public void onFail(int code, String failMsg) {

            }
        });
    }

    /**
     * Fetches member info. Status 2 closes the login screen. Any other status shows a one-button
     * dialog, whose button finishes the activities through AppManager and opens the member screen.
     * A null data field or a failure does nothing.
     */
    public void load() {
        ProRequest.get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/617611f72b735"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<MemberModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MemberModel> result) {

                        if (result.data != null) {
                            if (result.data.getStatus() == 2) {
                                finish();
                            } else {
                                showOneBtnDialog("温馨提示!",
                                        "您还不是会员!\n本产品需要开通会员才能正常使用", "去开通", 0,
                                        0, 0, 0, true, false, new QuickActivity.IOneDialogListener() {
                                            @Override
                                            public void clickLisenter() {
                                                AppManager.getAppManager().finishAllActivity();
                                                routeActivity("/mine/member");
                                            }
                                        });

                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {

                    }
                });
    }

    /**
     * Only calls the superclass; no request codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
