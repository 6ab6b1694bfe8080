package com.ixvera.mysteriousbird.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.settings.bean.TypeBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import java.util.List;

/**
 * 账号与安全（/settings/safe）：修改手机号、登录密码、支付密码，清空账号数据，注销账号
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_account_safe;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("账号与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 修改手机号返回后刷新
        String phone = AccountManger.getInstance(this).getPhone(this);
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        tvPhone.setText("手机号  " + phone);
    }

    @OnClick({R.id.tv_phone, R.id.tv_password, R.id.tv_pay_password, R.id.tv_clear_data, R.id.tv_cancel_account})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_phone) {
            routeActivity("/settings/modifyPhone");
        } else if (view.getId() == R.id.tv_password) {
            routeActivity("/settings/modify");
        } else if (view.getId() == R.id.tv_pay_password) {
            routeActivity("/settings/modify_password");
        } else if (view.getId() == R.id.tv_clear_data) {
            showTwoDialog("", "清空后您发布的内容、评论、关注和收藏将被删除，确定清空？", "取消", "确定", new IDialogListener() {
                @Override
                public void rightClick() {
                    submit(SettingsRequestApi.URL_CLEAR_ACCOUNT_SUBMIT, null);
                }

                @Override
                public void leftClick() {
                }
            });
        } else if (view.getId() == R.id.tv_cancel_account) {
            loadReasons();
        }
    }

    /**
     * 注销原因，选一个后确认注销
     */
    private void loadReasons() {
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_AGREEMENT_REASON))
                .build().postAsync(new ICallback<MyBaseResponse<List<TypeBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<TypeBean>> result) {
                if (!result.isSucc() || result.data == null) {
                    toast(result.msg);
                    return;
                }
                List<TypeBean> reasons = result.data;
                String[] names = new String[reasons.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = reasons.get(i).name;
                }
                new AlertDialog.Builder(AccountSafeActivity.this).setTitle("请选择注销原因")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmCancel(reasons.get(which).id);
                            }
                        }).show();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void confirmCancel(String reasonId) {
        showTwoDialog("注销账号", "注销后账号及其数据将被删除且无法恢复，确定注销？", "取消", "确定注销", new IDialogListener() {
            @Override
            public void rightClick() {
                submit(SettingsRequestApi.URL_ACCOUNT_SUBMIT, reasonId);
            }

            @Override
            public void leftClick() {
            }
        });
    }

    /**
     * reasonId 为空：清空账号数据；否则注销账号，成功后退出登录回到首页
     */
    private void submit(String url, String reasonId) {
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(url))
                .addParam("reason_id", reasonId)
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                toast(result.msg);
                if (result.isSucc() && reasonId != null) {
                    AccountManger.getInstance(AccountSafeActivity.this).logout(AccountSafeActivity.this);
                    AppManager.getAppManager().finishAllActivity();
                    routeActivity("/main/main");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
