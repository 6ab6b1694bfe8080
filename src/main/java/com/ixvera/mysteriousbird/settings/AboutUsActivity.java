package com.ixvera.mysteriousbird.settings;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.BuildConfig;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 关于我们（/settings/about）：当前版本和平台介绍
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_about_us;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("关于我们");
        tvVersion.setText("当前版本  V" + BuildConfig.VERSION_NAME);
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_ABOUT_US))
                .build().postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<TreatyBean> result) {
                if (result.isSucc() && result.data != null) {
                    if (!TextUtils.isEmpty(result.data.name)) {
                        initTitle(result.data.name);
                    }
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
