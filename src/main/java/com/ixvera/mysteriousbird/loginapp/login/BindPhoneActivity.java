/*
 * Completes a third-party sign-in by binding a phone number: the user requests an SMS code, ticks
 * the agreement box and submits phone and code along with profile data read from the launching
 * intent. A successful bind stores the returned user info and headers. It then chains further
 * requests to choose the next screen: the main screen, a certification or review page, role
 * selection, or a dialog that leads to the member page. The two text links fetch agreement content
 * by category and open it in WebViewActivity, and a posted "finish" string closes the screen.
 */
package com.ixvera.mysteriousbird.loginapp.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.InputCheckUtil;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.VerifyCodeButton;
import com.ixvera.mysteriousbird.LoginRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.WebViewActivity;
import com.ixvera.mysteriousbird.base.bean.MemberModel;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.mysteriousbird.base.utils.ValidatorUtils;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.login.R2;
import com.ixvera.mysteriousbird.loginapp.bean.CodeBean;
import com.ixvera.mysteriousbird.register.SubmitReviewModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Constant values for callers that pass a bindType to start.
     */
    public static final int BIND_TYPE_QQ = 1;//QQ绑定类型
    public static final int BIND_TYPE_WX = 2;//微信绑定类型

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
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R2.id.rb_all_discount)
    CheckBox rbAllDiscount;


    /**
     * Set from the sex extra in initViewsAndEvents; stays 0 when the extra is missing or is
     * neither of the two recognised values.
     */
    private int gender = 0;
    private boolean isSee = false;
    /**
     * Profile values copied from the launching intent and sent with the bind request; any extra
     * that was not supplied stays null.
     */
    private String unionId;
    private String authCode;
    private String sex;
    private String city;
    private String client_id;
    private String openid;
    private String iconurl;
    private String name;

    /**
     * Only unionId goes into the intent, and bindType and info are not put in it. Launched this
     * way, the other extras read in initViewsAndEvents are null, which gives gender 0 and a hidden
     * bottom area.
     */
    public static void start(Activity activity, int bindType, String unionId,String info) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("unionId", unionId);
        activity.startActivity(intent);
    }

    /**
     * 收到结束事件时关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String value) {
        // Compares against the literal so that only a "finish" event closes the screen; any other
        // string posted on the bus is ignored.
        if (value.equals("finish")) {
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViewsAndEvents() {
        Intent intent = getIntent();
        unionId = intent.getStringExtra("unionId");
        authCode = intent.getStringExtra("auth_code");
        sex = intent.getStringExtra("sex");
        city = intent.getStringExtra("city");
        openid = intent.getStringExtra("openid");
        iconurl = intent.getStringExtra("iconurl");
        name = intent.getStringExtra("name");
        // Example: "男" sets gender 1, "女" sets 2, and any other non-null text keeps the initial 0.
        if (sex == null) {
            gender = 0;
        } else {
            if (sex.equals("男")) {
                gender = 1;
            } else if (sex.equals("女")) {
                gender = 2;
            }
        }
        // Shows the bottom area only when the auth_code extra is exactly "1"; the literal comes
        // first so a null extra is handled without a check.
        if ("1".equals(authCode)) {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @OnClick({R2.id.btn_login_sms, R2.id.btn_login_login, R2.id.tv_agreement, R2.id.tv_privacy_policy, R2.id.iv_see})
    public void onViewClicked(View view) {
        // Same toggle as on the password reset screen: the transformation is applied, the cursor
        // returns to the end of non-empty text, and then the flag flips.
        if (view.getId() == R.id.iv_see) {
            if (!isSee) {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivSee.setImageResource(R.mipmap.login_see);
            } else {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivSee.setImageResource(R.mipmap.login_see_pwd);
            }
            if (!etPwd.getText().toString().isEmpty()) {
                etPwd.setSelection(etPwd.getText().toString().length());
            }
            isSee = !isSee;
        } else if (view.getId() == R.id.tv_privacy_policy) {
            // Category 16 backs the privacy-policy link and 15 the agreement link; both are
            // fetched and opened by getConfig.
            getConfig(16);
        } else if (view.getId() == R.id.tv_agreement) {
            getConfig(15);
        } else if (view.getId() == R.id.btn_login_sms) {
            // The untrimmed number is checked here with InputCheckUtil and the countdown starts at
            // once; getVerifyCode then re-checks the trimmed number with ValidatorUtils before
            // posting.
            String mobile = etLoginPhone.getText().toString();
            if (!StringUtils.isEmpty(mobile)) {
                if (!InputCheckUtil.checkPhoneNum(mobile)) {
                    toast("请输入正确的手机号");
                } else {
                    btnLoginSms.startTimer();
                    getVerifyCode();
                }
            } else {
                toast("请输入手机号");
            }
        } else if (view.getId() == R.id.btn_login_login) {
            String mobile = etLoginPhone.getText().toString();
            String code = etLoginSms.getText().toString();
            // The agreement box is checked first, so an unticked box blocks submission before the
            // phone or code is examined.
            if (!rbAllDiscount.isChecked()) {
                toast("请阅读并同意用户协议");
                return;
            }
            if (InputCheckUtil.checkPhoneNum(mobile)) {
                if (StringUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                // Builds the bind payload from the intent-derived profile fields plus the typed
                // phone and code.
                Map<String, Object> map = new HashMap<>();
                map.put("unionId", unionId);
                map.put("nickName", name);
                map.put("avatarUrl", iconurl);
                map.put("gender", gender);
                map.put("mobile", mobile);
                map.put("code", code);
                map.put("bind_type", 1);
                map.put("openId", openid);
                // client_id is a fresh random Double from 0 up to, but not including, 10000,
                // generated on each submission.
                map.put("client_id", Math.random() * 10000.0);
                map.put("user_source", "android");
                bindPhone(map);
            } else {
                toast("请输入正确的手机号");
            }
        }
    }

    /**
     * 绑定手机
     */
    private void bindPhone(Map<String, Object> map) {
        ProRequest
                .get(mActivity)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5d7757d28d076"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<SignInBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignInBean> response) {
                        // On success the user info is saved and the request headers refreshed
                        // before any follow-up call, so those calls carry the new session; a
                        // success with no data or no userinfo does nothing further.
                        if (response.isSucc()) {
                            if (response.data != null && response.data.getUserinfo() != null) {
                                SignInBean.UserinfoBean userinfo = response.data.getUserinfo();
                                AccountManger.getInstance(BindPhoneActivity.this).setUserInfo(BindPhoneActivity.this, userinfo);
                                CommonConfig.setHeaders(BindPhoneActivity.this);
                                // An is_auth of 1 goes to the user-mode check; any other value
                                // goes to getApprovalStatus, which then asks the server for the
                                // review record.
                                if (userinfo.getIs_auth() == 1) {
                                    loadState();
                                } else {
                                    getApprovalStatus(userinfo);
                                }
                            }
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * 获取申请状态
     */
    private void getApprovalStatus(SignInBean.UserinfoBean userinfo) {
        // With is_auth 1 the choice is made locally: the stored isApproval flag, false by default,
        // picks either the main screen with all other activities finished or the certification
        // details page with status 2.
        if (userinfo.getIs_auth() == 1) {
            Boolean isApproval = (Boolean) SPUtils.getInstance().get(this, "isApproval", false);
            if (isApproval) {
                AppManager.getAppManager().finishAllActivity();
                routeActivity("/main/main");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 2);
                routeActivity("/mine/mine_certification_details", bundle);
                finish();
            }
        } else {
            // Otherwise the review record is fetched, and its status, apply_id and reason are
            // passed on in the bundle.
            ProRequest
                    .get(this)
                    .setUrl(LoginRequestApi.getUrl("/api/v1/617793a6db628"))
                    .build()
                    .postAsync(new ICallback<MyBaseResponse<SubmitReviewModel>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<SubmitReviewModel> response) {
                            if (response.isSucc()) {
                                // When the response succeeds but has no data, the role selection
                                // page opens and this screen closes.
                                if (response.data != null) {
                                    int status = response.data.getStatus();
                                    String reason = response.data.getReason();
                                    int apply_id = response.data.getApply_id();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("status", status);
                                    bundle.putInt("apply_id", apply_id);
                                    bundle.putString("reason", reason);
                                    // Status 2 opens certification details and leaves this screen
                                    // open; any other status opens the review page and closes this
                                    // one.
                                    if (status == 2) {
                                        routeActivity("/mine/mine_certification_details", bundle);
                                    } else {
                                        routeActivity("/login/review", bundle);
                                        finish();
                                    }
                                } else {
                                    //  跳转角色选择页面
                                    routeActivity("/login/role_selection");
                                    finish();
                                }
                            } else {
                                toast(response.msg);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * 获取用户模式配置
     */
    private void loadState() {
        // Asks for the user.is_user_pattern setting; a failed response or network error leaves the
        // user on this screen.
        ProRequest
                .get(mActivity)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5f802beb5cb06"))
                .addParam("code", "user.is_user_pattern")
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            // The data is read as a String: "0" goes straight to the main screen,
                            // and any other value needs a logged-in account before the membership
                            // check in load.
                            if (((String) response.data).equals("0")) {
                                AppManager.getAppManager().finishAllActivity();
                                routeActivity("/main/main");
                            } else {
                                // isLogin is checked right after setUserInfo stored the account in
                                // bindPhone; if it reports false, the user still lands on the main
                                // screen.
                                if (AccountManger.getInstance(BindPhoneActivity.this).isLogin(BindPhoneActivity.this)) {
                                    load();
                                } else {
                                    AppManager.getAppManager().finishAllActivity();
                                    routeActivity("/main/main");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * Queries membership status. Status 2 clears the activity stack and opens the main screen; any
     * other status shows a one-button dialog whose button clears the stack and opens the member
     * page. Null data does nothing.
     */
    public void load() {
        ProRequest
                .get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/617611f72b735"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<MemberModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MemberModel> response) {
                        if (response.data != null) {
                            if (response.data.getStatus() == 2) {
                                AppManager.getAppManager().finishAllActivity();
                                routeActivity("/main/main");
                            } else {
                                showOneBtnDialog("温馨提示!", "您还不是会员!\n本产品需要开通会员才能正常使用", "去开通", 0, 0, 0, 0, true, false, new QuickActivity.IOneDialogListener() {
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
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * 协议
     */
    public void getConfig(int categoryId) {
        // Fetches agreement content for the given category and opens WebViewActivity with it as a
        // Serializable extra under "data"; a null response or null data opens nothing.
        ProRequest
                .get(mActivity)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5d63befcb25d9"))
                .addParam("category_id", categoryId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> response) {
                        if (response != null
                                && response.data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", response.data);
                            openActivity(WebViewActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity once the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Same send-code request as on the password reset screen but with type 7; the countdown is
        // started again once the server reports success.
        String phone = etLoginPhone.getText().toString().trim();

        if (!ValidatorUtils.checkPhone(phone, this))
            return;

        ProRequest.RequestBuilder request = ProRequest
                .get(this)
                .setUrl(LoginRequestApi.getUrl("/api/v1/5b5bdc44796e8"))
                .addParam("mobile", phone)
                .addParam("type", 7);

        request.addParam("is_test", "0");

        request.build().postAsync(new ICallback<MyBaseResponse<CodeBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<CodeBean> response) {
                if (response.isSucc()) {
                    toast("验证码发送成功");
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
}
