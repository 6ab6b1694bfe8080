package com.ixvera.mysteriousbird.settings;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.settings.bean.ContactUsBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 联系我们（/settings/contact，也从“我的”打开）：客服电话、邮箱、微信、地址和说明，点电话拨号
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private ContactUsBean data;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_contact_us;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("联系我们");
        loadData();
    }

    private void loadData() {
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_CONTACT_US))
                .build().postAsync(new ICallback<MyBaseResponse<ContactUsBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<ContactUsBean> result) {
                if (result.isSucc() && result.data != null) {
                    data = result.data;
                    tvMobile.setText("客服电话：" + data.mobile);
                    tvEmail.setText("邮箱：" + data.email);
                    tvWechat.setText("微信：" + data.wechat);
                    tvAddress.setText("地址：" + data.address);
                    tvContent.setText(TextUtils.isEmpty(data.content) ? "" : Html.fromHtml(data.content));
                } else {
                    toast(result.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @OnClick({R.id.tv_mobile})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_mobile) {
            // 电话未加载时不拨号
            if (data == null || TextUtils.isEmpty(data.mobile)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.mobile));
            startActivity(intent);
        }
    }
}
