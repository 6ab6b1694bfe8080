/*
 * Receives WeChat Pay results and opens a success screen chosen by a type string delivered earlier
 * over EventBus. onCreate registers for String events before handling the launch intent. Because
 * the subscriber is sticky and runs on the main thread, a "weChat_" string posted before launch
 * reaches wxPay during register, so type is already set when onResp runs. onResp then navigates
 * through ARouter, posts a close string for other subscribers and finishes. onDestroy unregisters
 * the activity.
 */
package com.ixvera.mysteriousbird.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * des:微信支付回调
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    /**
     * Holds the text after the weChat_ prefix. A value of "-1" selects the fair payment screen;
     * any other value must parse as an int for the release screen.
     */
    private String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wxPay(String text) {
        // Strings without the weChat_ prefix are ignored. replace removes every occurrence, so
        // weChat_3 gives "3".
        if (text.startsWith("weChat_")) {
           type = text.replace("weChat_","");
            Log.e(TAG, "wxPay: "+type );
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == 0) {
            ToastUtils.show(this, "支付成功");
            // Example: type "-1" opens /fair/payment_successful, while type "2" opens
            // /release/release_pay with type 2 in the bundle.
            if (type.equals("-1")){
                Bundle bundle = new Bundle();
                bundle.putBoolean("pay", true);
                ARouter.getInstance().build("/fair/payment_successful").with(bundle).navigation();
                // The same close string is posted on every path, success or failure, after
                // navigation has been started.
                EventBus.getDefault().post("微信支付关闭");
                finish();
            }else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("pay", true);
                bundle.putInt("type", Integer.parseInt(type));
                ARouter.getInstance().build("/release/release_pay").with(bundle).navigation();
                EventBus.getDefault().post("微信支付关闭");
                finish();
            }


        } else {
            EventBus.getDefault().post("微信支付关闭");
            ToastUtils.show(this, "支付失败");
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
