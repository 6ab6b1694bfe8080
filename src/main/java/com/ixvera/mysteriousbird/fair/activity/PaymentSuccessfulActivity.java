/*
 * Shows a confirmation screen after a payment, naming the payment method from the boolean pay
 * extra and stamping the time at which the screen is built. The return button clears every
 * activity through AppManager before routing to /main/main, while the back button only closes this
 * screen.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.TimerUtil;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;

/**
 * 支付成功
 */
public class PaymentSuccessfulActivity extends BaseActivity {

    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_pay)
    TextView tvPay;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.tv_know)
    TextView tvKnow;

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the submit-review layout, so every text shown is set in initViewsAndEvents.
        return R.layout.activity_submit_review;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("提交成功");
        tvStatus.setText("提交成功");
        tvPay.setVisibility(View.VISIBLE);
        // A missing pay extra defaults to true, which shows WeChat Pay.
        if (getIntent().getBooleanExtra("pay", true)) {
            tvPay.setText("支付方式：微信支付");
        } else {
            tvPay.setText("支付方式：支付宝支付");
        }
        // Uses the current time when the screen opens, not a time taken from the payment.
        tvDescribe.setText("支付时间：" + TimerUtil.times(System.currentTimeMillis()));
        tvKnow.setText("返回首页");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.rl_back, R2.id.tv_know})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_know) {
            // The stack is cleared first, so the main screen opens with the earlier screens gone.
            AppManager.getAppManager().finishAllActivity();
            routeActivity("/main/main");
        }
    }
}
