/*
 * Shows the certification review state from intent extras: status 3 gives the refusal text with an
 * edit action, and any other status gives the waiting text. The bottom button either reopens the
 * form in edit mode or calls finishAllActivity and then routes to /main/main.
 */
package com.ixvera.mysteriousbird.register;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.login.R2;

/**
 * des:认证审核状态。extras：status（1 审核中，3 未通过）、apply_id、reason；刚提交时可能不带 extras，按审核中显示。
 * 未通过时可重新编辑资料（RegisterFactoryActivity type -1）
 */
public class SubmitReviewActivity extends BaseActivity {

    /**
     * Only this value switches the screen. Status 1, a missing extra, or any other number shows
     * the waiting text.
     */
    private static final int STATUS_REFUSED = 3;

    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_pay)
    TextView tvPay;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.tv_know)
    TextView tvKnow;

    private int status;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_submit_review;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("审核状态");
        // Kept in a field because the click handler reads it again to choose the button's action.
        status = getIntent().getIntExtra("status", 1);
        int applyId = getIntent().getIntExtra("apply_id", 0);
        String reason = getIntent().getStringExtra("reason");
        // applyId defaults to 0, so a missing or non-positive id hides the line. For example, 0
        // hides it, while 42 shows 申请编号：42.
        if (applyId > 0) {
            tvPay.setText("申请编号：" + applyId);
        } else {
            tvPay.setVisibility(View.GONE);
        }
        if (status == STATUS_REFUSED) {
            tvStatus.setText("审核未通过");
            // An empty reason falls back to the generic refusal sentence; otherwise the reason is
            // shown after the 原因： prefix.
            tvDescribe.setText(StringUtils.isEmpty(reason) ? "您提交的认证资料未通过审核" : "原因：" + reason);
            tvKnow.setText("重新编辑");
        } else {
            tvStatus.setText("资料已提交，等待审核");
            tvDescribe.setText("我们会尽快审核您的认证资料，请耐心等待");
            tvKnow.setText("我知道了");
        }
    }

    @OnClick({R2.id.rl_back, R2.id.tv_know})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_know) {
            if (status == STATUS_REFUSED) {
                //修改已有认证资料
                RegisterFactoryActivity.startRegisterFactoryActivity(this, -1);
                // Finishes after launching the editor, so pressing back from the form does not
                // return to this refusal screen.
                finish();
            } else {
                AppManager.getAppManager().finishAllActivity();
                routeActivity("/main/main");
            }
        }
    }
}
