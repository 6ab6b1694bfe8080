/*
 * Collects an ad application form and posts it. On start it sizes the status-bar spacer, wires the
 * dial icon and loads the hotline. The city field is filled later by a CityBean event, after the
 * user goes through the city picker route. Submit checks the fields in form order and stops at the
 * first failure. It then posts all fields and closes the screen only when the server reports
 * success.
 */
package com.ixvera.mysteriousbird.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.CityBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.utils.ValidatorUtils;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 申请广告：填写联系人、性别、电话、企业、所在城市（/mine/city 选择）和详细地址后提交；页底显示客服热线，点电话图标拨号
 */
public class AdvertisingUpdateActivity extends BaseActivity {

    @BindView(R2.id.tab_view)
    View tabView;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.tv_tips1)
    TextView tvTips1;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.rb_sir)
    RadioButton rbSir;
    @BindView(R2.id.rb_lady)
    RadioButton rbLady;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_enterprise_name)
    EditText etEnterpriseName;
    @BindView(R2.id.tv_area_city)
    TextView tvAreaCity;
    @BindView(R2.id.et_detailed_addres)
    EditText etDetailedAddres;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_hotline)
    TextView tvHotline;
    @BindView(R2.id.iv_call)
    ImageView ivCall;

    /**
     * Set only after a successful hotline load. Until then, tapping the dial icon does nothing.
     */
    private String hotline;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advertising_update;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets the spacer view's height to the status bar height by changing its layout params
        // directly, so the content starts below the status bar.
        tabView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        // This listener is set in code because iv_call is not in the @OnClick list below.
        ivCall.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(hotline)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline)));
            }
        });
        loadHotline();
    }

    private void loadHotline() {
        ProRequest.get(this).setUrl(MineRequestApi.getUrl(MineRequestApi.URL_ADVERTISING_PHONE))
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc() && result.data != null) {
                    // String.valueOf turns whatever type data was parsed as into text; a numeric
                    // value, for example, becomes its digits.
                    hotline = String.valueOf(result.data);
                    tvHotline.setText("客服热线：" + hotline);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 选择城市后由 SelectCityActivity 发出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCity(CityBean bean) {
        // Replaces any earlier city with the one carried by the CityBean event, delivered on the
        // main thread.
        tvAreaCity.setText(bean.city);
    }

    @OnClick({R2.id.iv_back, R2.id.tv_area_city, R2.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_area_city) {
            // The current city label goes into the bundle under "city". Before any choice is made,
            // this is the label's current text, which may be empty.
            Bundle bundle = new Bundle();
            bundle.putString("city", tvAreaCity.getText().toString());
            routeActivity("/mine/city", bundle);
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String enterprise = etEnterpriseName.getText().toString().trim();
        String city = tvAreaCity.getText().toString().trim();
        String address = etDetailedAddres.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            // The field's hint is reused as the error message, so changing a hint in the layout
            // also changes this toast.
            toast(etName.getHint().toString());
            return;
        }
        // When checkPhone returns false the method stops here without a toast of its own; any
        // message comes from inside checkPhone.
        if (!ValidatorUtils.checkPhone(phone, this)) {
            return;
        }
        if (StringUtils.isEmpty(enterprise)) {
            toast(etEnterpriseName.getHint().toString());
            return;
        }
        // The city comes from a TextView filled by onCity, so its hint is what appears when no
        // city has been picked.
        if (StringUtils.isEmpty(city)) {
            toast(tvAreaCity.getHint().toString());
            return;
        }
        if (StringUtils.isEmpty(address)) {
            toast(etDetailedAddres.getHint().toString());
            return;
        }
        // sex is 2 when the lady option is checked and 1 otherwise, including when neither button
        // is checked.
        ProRequest.get(this).setUrl(MineRequestApi.getUrl(MineRequestApi.URL_ADVERTISING_APPLY))
                .addParam("name", name)
                .addParam("sex", rbLady.isChecked() ? 2 : 1)
                .addParam("mobile", phone)
                .addParam("enterprise_name", enterprise)
                .addParam("city", city)
                .addParam("address", address)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                // The server message is shown for both outcomes. Only success closes the form, so
                // a rejected form keeps what was entered.
                toast(result.msg);
                if (result.isSucc()) {
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
