/*
 * Settings hub that shows the app version on the update row and handles each row's click by view
 * id. Most rows route to other screens, and the two agreement rows share one agreement screen that
 * takes a category id. The version row asks AppUpdateUtil for the server version and offers an
 * update. Logout asks for confirmation, then clears the account, closes every activity and opens
 * the main screen.
 */
package com.ixvera.mysteriousbird.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.mysteriousbird.BuildConfig;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.settings.util.AppUpdateUtil;

/**
 * 设置（/settings/settings，从“我的”打开）：账号与安全、关于我们、联系我们、协议、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("设置");
        // The version comes from the build config, so the label always matches the installed
        // build.
        tvVersion.setText("检查更新  V" + BuildConfig.VERSION_NAME);
    }

    @OnClick({R.id.tv_account_safe, R.id.tv_about_us, R.id.tv_contact_us, R.id.tv_user_agreement,
            R.id.tv_privacy, R.id.tv_version, R.id.tv_logout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_account_safe) {
            routeActivity("/settings/safe");
        } else if (view.getId() == R.id.tv_about_us) {
            routeActivity("/settings/about");
        } else if (view.getId() == R.id.tv_contact_us) {
            routeActivity("/settings/contact");
        } else if (view.getId() == R.id.tv_user_agreement) {
            // Both agreements open the same route; only category_id differs.
            openAgreement(15);
        } else if (view.getId() == R.id.tv_privacy) {
            openAgreement(16);
        } else if (view.getId() == R.id.tv_version) {
            checkVersion();
        } else if (view.getId() == R.id.tv_logout) {
            // logout runs only from the right (confirm) button; leftClick is empty.
            showTwoDialog("", "确定退出登录？", "取消", "确定", new IDialogListener() {
                @Override
                public void rightClick() {
                    logout();
                }

                @Override
                public void leftClick() {
                }
            });
        }
    }

    /**
     * 协议：15 用户协议，16 隐私政策
     */
    private void openAgreement(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        routeActivity("/settings/agreement", bundle);
    }

    /**
     * 服务端版本比本机新时弹框下载，否则提示已是最新版本
     */
    private void checkVersion() {
        AppUpdateUtil.getInstance().getNetVersion(this, new AppUpdateUtil.OnVersionCallBack() {
            @Override
            public void version(String newVersion, boolean canUpdate, boolean force) {
                // canUpdate alone decides whether to offer an update; newVersion is used only in
                // the dialog title.
                if (!canUpdate) {
                    toast("当前已是最新版本");
                    return;
                }
                showTwoDialog("发现新版本 V" + newVersion, "是否立即更新？", "取消", "立即更新", new IDialogListener() {
                    @Override
                    public void rightClick() {
                        // The download starts only after the user confirms in the dialog.
                        AppUpdateUtil.getInstance().createUpdater(SettingActivity.this);
                    }

                    @Override
                    public void leftClick() {
                    }
                });
            }
        });
    }

    /**
     * 清除登录信息，关闭所有页面回到首页
     */
    private void logout() {
        // The account is cleared first so the main screen opens logged out, and every activity is
        // finished before routing so no earlier screens stay behind it.
        AccountManger.getInstance(this).logout(this);
        AppManager.getAppManager().finishAllActivity();
        routeActivity("/main/main");
    }
}
