/*
 * Lets the user pick WeChat Pay or Alipay for an order whose number, price and type arrive as
 * intent extras. It then asks the server for payment parameters for that order number and hands
 * them to the chosen SDK. The Alipay path runs the blocking SDK call on a new thread and returns
 * its result to mHandler on the main thread. On success mHandler routes to a result screen chosen
 * by type, posts "finish" on EventBus and closes. The WeChat path only launches the WeChat request
 * and posts a sticky event carrying type, and the activity also closes itself when it receives the
 * event string "微信支付关闭".
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvera.base.utils.OnClickEventUtils;
import com.ixvera.mysteriousbird.FairRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.WXPay;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.mysteriousbird.fair.model.AuthResult;
import com.ixvera.mysteriousbird.fair.model.PayResult;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    @BindView(R2.id.iv_select_wx)
    ImageView ivSelectWx;
    @BindView(R2.id.iv_select_al)
    ImageView ivSelectAl;
    @BindView(R2.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    /**
     * Only logged and shown in tvPrice; it is never parsed or sent to the server.
     */
    private String price;
    /**
     * Order number sent as the order_sn parameter to both payment endpoints.
     */
    private String order_sn;
    /**
     * Defaults to -1 when the extra is absent. After a successful Alipay payment, -1 routes to
     * /fair/payment_successful and any other value routes to /release/release_pay with type passed
     * along. It is also appended to the sticky WeChat event.
     */
    private int type;
    /**
     * true means WeChat, false Alipay. It starts as WeChat, so pressing pay without tapping a
     * method uses WeChat Pay, and it is forwarded as the pay extra to the result screens.
     */
    private boolean pay = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("支付");
        price = getIntent().getStringExtra("price");
        Log.e("tag", "initViewsAndEvents: " + price);
        order_sn = getIntent().getStringExtra("order_sn");
        type = getIntent().getIntExtra("type", -1);
        tvPrice.setText(price);
    }

    /**
     * The annotation uses R2 ids because annotation values must be compile-time constants, while
     * the body compares against R ids at runtime.
     */
    @OnClick(
            {R2.id.rl_back, R2.id.ll_wx, R2.id.ll_al, R2.id.tv_pay_price})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.ll_wx) {
            pay = true;
            ivSelectAl.setImageResource(R.mipmap.icon_pay_deft);
            ivSelectWx.setImageResource(R.mipmap.icon_pay_select);
        } else if (id == R.id.ll_al) {
            pay = false;
            ivSelectAl.setImageResource(R.mipmap.icon_pay_select);
            ivSelectWx.setImageResource(R.mipmap.icon_pay_deft);
        } else if (id == R.id.tv_pay_price) {
            // Payment proceeds only when OnClickEventUtils.isFastClick() returns true; any other
            // tap on the pay button is ignored.
            if (!OnClickEventUtils.isFastClick()) {
                return;
            }
            if (pay) {
                wxPay();
            } else {
                aliPay();
            }
        }
    }

    /**
     * Message codes telling mHandler which Alipay SDK result map msg.obj holds.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there; the Alipay worker thread posts its result here so the toast and navigation run on the
     * main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");
                        if (type == -1) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("pay", pay);
                            routeActivity("/fair/payment_successful", bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("pay", pay);
                            bundle.putInt("type", type);
                            routeActivity("/release/release_pay", bundle);
                        }
                        // Lets other subscribers react to the "finish" string; this activity's own
                        // finish(String) receives it too but ignores it, as it only matches
                        // "微信支付关闭".
                        EventBus.getDefault().post("finish");
                        PayActivity.this.finish();
                    } else {
                        toast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * An overload of finish() taking a String, so EventBus can deliver string events here on the
     * main thread; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(String event) {
        if (event.equals("微信支付关闭")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through PayActivity_ViewBinding,
        // which searches the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Requests the Alipay order string for order_sn; on a failed response or onFail nothing
        // happens and the screen stays open.
        ProRequest.get(PayActivity.this)
                .setUrl(FairRequestApi.getUrl("/api/v1/5d7a088403825"))
                .addParam("order_sn", order_sn)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            // The cast requires the endpoint to return the order string itself as
                            // the payload.
                            final String orderInfo = (String) data.data; // 订单信息
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on its own thread and reports back through mHandler.
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Requests WeChat prepay parameters for order_sn with wxpaytype apppay; no result screen
        // is opened here.
        ProRequest.get(PayActivity.this)
                .setUrl(FairRequestApi.getUrl("/api/v1/5d7868c138418"))
                .addParam("order_sn", order_sn)
                .addParam("wxpaytype", "apppay")
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<WXPay>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<WXPay> data) {
                        if (data.isSucc()) {
                            WXPay wxPay = data.data;
                            com.tencent.mm.opensdk.modelpay.PayReq request = new PayReq();
                            request.appId = wxPay.getAppid();
                            request.partnerId = wxPay.getPartnerid();
                            request.prepayId = wxPay.getPrepayid();
                            // A fixed package value that WeChat app payment expects, not taken
                            // from the server.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = wxPay.getNoncestr();
                            request.timeStamp = wxPay.getTimestamp();
                            request.sign = wxPay.getSign();
                            // sendReq hands the request to the WeChat app and returns without a
                            // payment result.
                            WXAPIFactory.createWXAPI(PayActivity.this, wxPay.getAppid(), true).sendReq(request);
                            // 粘性事件，携带当前 type
                            EventBus.getDefault().postSticky("weChat_" + type);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }


}
