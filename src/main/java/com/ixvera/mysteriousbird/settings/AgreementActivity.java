package com.ixvera.mysteriousbird.settings;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 协议（/settings/agreement）：extra category_id 选协议，15 用户协议（默认），16 隐私政策
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    private int categoryId;

    @Override
    protected void getIntentData(Intent intent) {
        categoryId = intent.getIntExtra("category_id", 15);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_agreement;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("");
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_AGREEMENT))
                .addParam("category_id", categoryId)
                .build().postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<TreatyBean> result) {
                if (result.isSucc() && result.data != null) {
                    initTitle(result.data.name);
                    tvContent.setText(TextUtils.isEmpty(result.data.content) ? "" : Html.fromHtml(result.data.content));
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
}
