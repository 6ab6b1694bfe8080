/*
 * Handles the WeChat SDK's callbacks for this app and turns a successful login authorization into
 * a signed-in user. onCreate and onNewIntent pass the launching intent to IWXAPI.handleIntent,
 * which calls back onReq or onResp on this activity. For an authorization response, onResp chains
 * three asynchronous requests, each started from the previous one's success callback:
 * authorization code to access token, token to the WeChat user profile, then the unionid to the
 * app's own server. The server's answer either stores the user and routes by approval state
 * through getApprovalStatus, or sends the WeChat profile to BindPhoneActivity. Every other
 * response closes the activity at once.
 */
package com.ixvera.mysteriousbird.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.mysteriousbird.LoginRequestApi;
import com.ixvera.mysteriousbird.MainActivity;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.mysteriousbird.loginapp.login.BindPhoneActivity;
import com.ixvera.mysteriousbird.mine.activity.CertificationDetailsActivity;
import com.ixvera.mysteriousbird.register.RoleSelectionActivity;
import com.ixvera.mysteriousbird.register.SubmitReviewActivity;
import com.ixvera.mysteriousbird.register.SubmitReviewModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>
 * des:微信回调类
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Used by createWXAPI and by both WeChat web requests in onResp, so all three always identify
     * the app with this one value.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent as the secret parameter of both WeChat web requests in onResp.
     */
    private static final String WX_APPSecret = "YOUR_WECHAT_APP_SECRET";
    private static String TAG = "MicroMsg.WXEntryActivity";
    /**
     * Assigned in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having
     * already run on this instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument of createWXAPI is the SDK's signature-check flag, turned off here.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // An exception from handling the launch intent is only printed, and the activity keeps
        // running.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps later getIntent() calls in line with the intent just handed
        // to the SDK when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not processed, and the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK carrying a SendAuth.Resp starts the login chain; every other case, including
        // codes not listed, ends in finish().
        switch (resp.errCode) {
            //发送成功
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    // 用授权code换取access_token
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                    // Exchanges the one-time authorization code for an access token and openid.
                    // The activity stays open while this and the later requests run, and it
                    // finishes only when this request fails or a branch below opens another
                    // screen.
                    ProRequest.get(this)
                            .setUrl("https://api.weixin.qq.com/sns/oauth2/access_token")
                            .addParam("appid", APP_ID)
                            .addParam("secret", WX_APPSecret)
                            .addParam("code", sendAuthResp.code)
                            .addParam("grant_type", "authorization_code")
                            .build()
                            .getAsync(new ICallback<WxBean>() {
                                @Override
                                public void onSuccess(WxBean wxBean) {
                                    //获取userInfo
                                    String openid = wxBean.getOpenid();
                                    // The profile request needs both the token and the openid
                                    // returned by the token exchange; it also repeats appid,
                                    // secret, code and grant_type.
                                    String access_token = wxBean.getAccess_token();
                                    ProRequest.get(WXEntryActivity.this)
                                            .setUrl("https://api.weixin.qq.com/sns/userinfo")
                                            .addParam("appid", APP_ID)
                                            .addParam("secret", WX_APPSecret)
                                            .addParam("code", sendAuthResp.code)
                                            .addParam("grant_type", "authorization_code")
                                            .addParam("access_token", access_token)
                                            .addParam("openid", openid)
                                            .build()
                                            .getAsync(new ICallback<WxUserInfoBeean>() {
                                                @Override
                                                public void onSuccess(WxUserInfoBeean wxUserInfoBeean) {
                                                    // wx_unionid and unionid below both read
                                                    // getUnionid(). The first goes to BindPhoneActivity
                                                    // and the second to the server request.
                                                    String wx_unionid = wxUserInfoBeean.getUnionid();
                                                    // Concatenating with an empty string turns getSex()
                                                    // into a String so it can travel as a string extra.
                                                    String sex = wxUserInfoBeean.getSex() + "";
                                                    String city = wxUserInfoBeean.getCity();
                                                    String open_id = wxUserInfoBeean.getOpenid();
                                                    String img = wxUserInfoBeean.getHeadimgurl();
                                                    String name = wxUserInfoBeean.getNickname();
                                                    String unionid = wxUserInfoBeean.getUnionid();
                                                    // Asks the app server for a SignInBean by unionid,
                                                    // with type 1 and user_source android as fixed
                                                    // values. addParam skips null values, so a null
                                                    // unionid is left out of the request rather than
                                                    // sent empty.
                                                    ProRequest.get(WXEntryActivity.this)
                                                            .setUrl(LoginRequestApi.getUrl("/api/v1/5d7660a421e69"))
                                                            .addParam("wx_unionid", unionid)
                                                            .addParam("type", 1)
                                                            .addParam("user_source", "android")
                                                            .build()
                                                            .postAsync(new ICallback<MyBaseResponse<SignInBean>>() {
                                                                @Override
                                                                public void onSuccess(MyBaseResponse<SignInBean> signInBeanMyBaseResponse) {
                                                                    // On success with user info present, the user is
                                                                    // stored and the headers are set through
                                                                    // CommonConfig before AppManager closes its
                                                                    // activities and getApprovalStatus chooses the next
                                                                    // screen. When data or userinfo is null, nothing
                                                                    // further happens in this branch.
                                                                    if (signInBeanMyBaseResponse.isSucc()) {
                                                                        if (signInBeanMyBaseResponse.data != null && signInBeanMyBaseResponse.data.getUserinfo() != null) {
                                                                            SignInBean.UserinfoBean userinfo = signInBeanMyBaseResponse.data.getUserinfo();
                                                                            AccountManger.getInstance(WXEntryActivity.this).setUserInfo(WXEntryActivity.this, userinfo);
                                                                            CommonConfig.setHeaders(WXEntryActivity.this);
                                                                            AppManager.getAppManager().finishAllActivity();
                                                                            getApprovalStatus(userinfo);
                                                                        }
                                                                    } else if (signInBeanMyBaseResponse.code == -999) {
                                                                        Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                                                                        intent.putExtra("unionId", wx_unionid);
                                                                        intent.putExtra("auth_code", "1");
                                                                        intent.putExtra("sex", sex);
                                                                        intent.putExtra("city", city);
                                                                        intent.putExtra("openid", open_id);
                                                                        intent.putExtra("iconurl", img);
                                                                        intent.putExtra("name", name);
                                                                        startActivity(intent);
                                                                        finish();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFail(int code, String msg) {

                                                                }
                                                            });

                                                }

                                                @Override
                                                public void onFail(int code, String msg) {

                                                }
                                            });
                                }

                                // When the token exchange fails, the activity closes and nothing
                                // is stored.
                                @Override
                                public void onFail(int code, String msg) {
                                    finish();
                                }
                            });

                } else {
                    finish();
                }
                break;
            //发送取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            //用户拒绝授权
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            //发送失败
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                finish();
                break;
            //不支持错误
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Chooses the next screen after sign-in. When is_auth is 1, the locally stored isApproval flag
     * decides: true opens MainActivity, and false opens CertificationDetailsActivity with status
     * 2. For any other is_auth, a server query returning SubmitReviewModel decides: no data opens
     * RoleSelectionActivity, status 2 opens CertificationDetailsActivity, and any other status
     * opens SubmitReviewActivity, with status, apply_id and reason passed in the extras.
     */
    private void getApprovalStatus(SignInBean.UserinfoBean info) {
        if (info.getIs_auth() == 1) {
            // The result is cast to boolean, so the value under isApproval must be a Boolean;
            // false is given as the default.
            boolean isApproval = (boolean) SPUtils.getInstance().get(WXEntryActivity.this, "isApproval", false);
            if (isApproval) {
                // 已认证通过才进入首页，其余情况只打开认证或审核页面
                startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                finish();
            } else {
                Bundle bundle = new Bundle();
                // This passes the same status value, 2, that the server branch below uses when it
                // opens this screen.
                bundle.putInt("status", 2);
                Intent intent = new Intent(WXEntryActivity.this, CertificationDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else {
            // No parameters are added, so the request carries only what the builder puts in by
            // default, such as the NetSetting headers.
            ProRequest.get(WXEntryActivity.this)
                    .setUrl(LoginRequestApi.getUrl("/api/v1/617793a6db628"))
                    .build()
                    .postAsync(new ICallback<MyBaseResponse<SubmitReviewModel>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<SubmitReviewModel> result) {
                            // Navigation happens only for a success response; otherwise this
                            // callback does nothing.
                            if (result.isSucc()) {
                                if (result.data != null) {
                                    int status = result.data.getStatus();
                                    String reason = result.data.getReason();
                                    int apply_id = result.data.getApply_id();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("status", status);
                                    bundle.putInt("apply_id", apply_id);
                                    bundle.putString("reason", reason);
                                    // Example: status 2 with apply_id 15 opens
                                    // CertificationDetailsActivity with status 2, apply_id 15 and
                                    // the reason, while status 0 or 1 opens SubmitReviewActivity
                                    // with the same bundle.
                                    if (status == 2) {
                                        Intent intent = new Intent(WXEntryActivity.this, CertificationDetailsActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(WXEntryActivity.this, SubmitReviewActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    // A success without data opens RoleSelectionActivity with no
                                    // extras.
                                    Intent intent = new Intent(WXEntryActivity.this, RoleSelectionActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
        }
    }
}
