/*
 * Shows the current user's membership state and starts a membership purchase. load runs on every
 * onStart, so the screen is fetched again whenever it becomes visible. setData fills the avatar,
 * nickname, status text and HTML benefits, and keeps status and price in fields. The pay button
 * creates an order with the stored price and routes to the pay screen with its order number. Back
 * navigation depends on the mine extra and the stored status.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.OnClickEventUtils;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.MemberModel;
import com.ixvera.mysteriousbird.base.bean.OrderMoel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.bumptech.glide.Glide;

/**
 * 会员中心
 */
public class MemberActivity extends BaseActivity {

    @BindView(R2.id.ci_icon)
    CircleImageView civIcon;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_member_state)
    TextView tvMemberState;
    @BindView(R2.id.tv_member_pay)
    TextView tvMemberPay;
    @BindView(R2.id.tv_benefits)
    TextView tvBenefits;
    @BindView(R2.id.ll_member)
    LinearLayout llMember;
    /**
     * Read from the "mine" intent extra, -1 when absent; only the value 1 makes back simply
     * finish.
     */
    private int mine;
    /**
     * Status from the last loaded response, 0 until one arrives; 2 is treated as an active
     * membership.
     */
    private int status;
    /**
     * Price from the last loaded response, sent as both payable_money and order_money when
     * ordering.
     */
    private String price;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("会员中心");
        mine = getIntent().getIntExtra("mine", -1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart, not initViewsAndEvents, so coming back to this screen reloads the
        // membership state.
        load();

    }

    public void load() {
        ProRequest.get(this).setUrl(MineRequestApi.getUrl("/api/v1/617611f72b735"))
                .build().postAsync(new ICallback<MyBaseResponse<MemberModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<MemberModel> data) {
                // Skips updating views when the activity is finishing, because the response can
                // arrive after the user has left.
                if (data.data == null || isFinishing()) {
                    return;
                }
                MemberModel memberModel = data.data;
                setData(memberModel);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    private void setData(MemberModel memberModel) {
        Glide.with(MemberActivity.this).load(memberModel.getHead_img()).placeholder(R.mipmap.ava_default).error(R.mipmap.ava_default).into(civIcon);
        tvUserName.setText(memberModel.getUser_nickname());

        status=memberModel.getStatus();
        price=memberModel.getPrice();
        // Status 2 shows the expiry time, the renew label and the selected background. Any other
        // status shows the not-a-member text and the price on the pay button.
        if (status==2) {
            tvMemberState.setText("到期时间 : " + memberModel.getUser_vip_last_time());
            tvMemberPay.setText("立即续费");
            llMember.setBackgroundResource(R.mipmap.icon_member_pay_select);
        } else {
            tvMemberState.setText("您当前未开通会员");
            tvMemberPay.setText("开通会员￥" + memberModel.getPrice());
            llMember.setBackgroundResource(R.mipmap.icon_member_pay_deft);
        }
        // Html.fromHtml turns the content markup into styled text for the benefits view.
        Spanned html = Html.fromHtml(memberModel.getContent());
        tvBenefits.setText(html);


    }


    @OnClick({R2.id.rl_back, R2.id.tv_member_pay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            back();
        } else if (id == R.id.tv_member_pay) {
            // The order request is sent only when OnClickEventUtils.isFastClick() returns true.
            if (!OnClickEventUtils.isFastClick()){
                return;
            }
            generateOrders();
        }
    }

    /**
     * With mine 1 the screen just finishes. Otherwise status 2 routes to /main/main and any other
     * status finishes. Example: mine -1, status 2 goes to /main/main; mine 1, status 2 finishes.
     */
    private void back() {
        if (mine == 1) {
            finish();
        } else {
            if (status==2) {
                routeActivity("/main/main");
            } else {
                finish();
            }
        }
    }

    /**
     * The hardware back key follows the same rules as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Posts a fixed level_id 7 and order_type 16, with the most recently loaded price as both
     * amounts. On success it routes to /fair/pay with the price, the returned order_sn and type 2;
     * failures are ignored.
     */
    public void generateOrders() {
        ProRequest.get(this)
                .setUrl(MineRequestApi.getUrl("/api/v1/5d784b976769e"))
                .addParam("level_id",7)
                .addParam("order_type", 16)
                .addParam("payable_money", price )
                .addParam("order_money", price)
                .addParam("pay_type", "wxpay")
                .build().postAsync(new ICallback<MyBaseResponse<OrderMoel>>() {

            @Override
            public void onSuccess(MyBaseResponse<OrderMoel> data) {
                if (data.isSucc() && data.data != null) {
                    String order_sn = data.data.getOrder_sn();
                    Bundle bundle = new Bundle();
                    bundle.putString("price", String.valueOf(price));
                    bundle.putString("order_sn", order_sn);
                    bundle.putInt("type", 2);
                    routeActivity("/fair/pay", bundle);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

    }
}
