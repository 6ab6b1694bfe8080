package com.ixvera.mysteriousbird.release.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.TimerUtil;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.release.R;
import com.ixvera.mysteriousbird.release.R2;

/**
 * 支付结果（/release/release_pay）：PayActivity / WXPayEntryActivity 支付成功后打开，
 * extras：pay（true 微信，false 支付宝），type（1 发布图文，2 开通会员，3 交易会报名）
 */
public class ReleasePayActivity extends BaseActivity {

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
        return R.layout.activity_submit_review;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("支付成功");
        int type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            tvStatus.setText("发布成功");
        } else if (type == 2) {
            tvStatus.setText("会员开通成功");
        } else if (type == 3) {
            tvStatus.setText("报名成功");
        } else {
            tvStatus.setText("支付成功");
        }
        tvPay.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("pay", true)) {
            tvPay.setText("支付方式：微信支付");
        } else {
            tvPay.setText("支付方式：支付宝支付");
        }
        tvDescribe.setText("支付时间：" + TimerUtil.times(System.currentTimeMillis()));
        tvKnow.setText("返回首页");
    }

    @OnClick({R2.id.rl_back, R2.id.tv_know})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_know) {
            AppManager.getAppManager().finishAllActivity();
            routeActivity("/main/main");
        }
    }
}
