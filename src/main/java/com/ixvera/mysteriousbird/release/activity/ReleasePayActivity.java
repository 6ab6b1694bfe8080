package com.ixvera.mysteriousbird.release.activity;

import android.widget.TextView;

import com.ixvera.mysteriousbird.fair.activity.PaymentSuccessfulActivity;
import com.ixvera.mysteriousbird.release.R;

/**
 * 支付结果（/release/release_pay）：PayActivity / WXPayEntryActivity 支付成功后打开，
 * extras：pay（true 微信，false 支付宝），type（1 发布图文，2 开通会员，3 交易会报名）；
 * 其余与支付成功页相同
 */
public class ReleasePayActivity extends PaymentSuccessfulActivity {

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle("支付成功");
        int type = getIntent().getIntExtra("type", -1);
        TextView status = findViewById(R.id.tv_status);
        if (type == 1) {
            status.setText("发布成功");
        } else if (type == 2) {
            status.setText("会员开通成功");
        } else if (type == 3) {
            status.setText("报名成功");
        } else {
            status.setText("支付成功");
        }
    }
}
