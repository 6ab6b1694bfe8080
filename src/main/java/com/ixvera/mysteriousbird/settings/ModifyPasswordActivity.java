/*
 * Shows whether a pay password is set and offers two ways to change it. The status is fetched in
 * onResume, so it is queried on first display and again whenever the user returns from either
 * change screen. Once a password is set, the old-password option is shown; the code-based option
 * is always visible. Clicks only route to the matching screen.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.settings.bean.PayPasswordBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 支付密码（/settings/modify_password，提现设置）：是否已设置；已设置可用原密码修改，也可用短信验证码重新设置
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_modify_old)
    TextView tvModifyOld;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_modify_password;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("支付密码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置或修改后返回时刷新状态
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_SET_MODIFY_PWD_PAY))
                .build().postAsync(new ICallback<MyBaseResponse<PayPasswordBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<PayPasswordBean> result) {
                if (result.isSucc() && result.data != null) {
                    // is_set must equal 1 to count as set; any other value counts as not set and
                    // hides the old-password option.
                    boolean set = result.data.is_set == 1;
                    tvStatus.setText(set ? "支付密码：已设置" : "支付密码：未设置");
                    // Without a set password there is no old password to enter, so that option is
                    // hidden.
                    tvModifyOld.setVisibility(set ? View.VISIBLE : View.GONE);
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

    @OnClick({R.id.tv_modify_old, R.id.tv_modify_code})
    public void onViewClicked(View view) {
        // Both options share this method and are told apart by view id.
        if (view.getId() == R.id.tv_modify_old) {
            routeActivity("/settings/modify_old");
        } else if (view.getId() == R.id.tv_modify_code) {
            routeActivity("/settings/modifyPwd");
        }
    }
}
