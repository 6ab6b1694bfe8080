/*
 * Shows the identity choice screen, where each of four options opens RegisterFactoryActivity with
 * its own type code. The screen closes itself when a "finish" string is delivered on the main
 * thread.
 */
package com.ixvera.mysteriousbird.register;

import android.view.View;

import butterknife.OnClick;

import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.login.R2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:选择身份（鞋厂、批发商、原料厂、设备厂），选好后去完善资料
 */
public class RoleSelectionActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_role_selection;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("选择身份");
    }

    /**
     * 认证资料提交成功后关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String type) {
        // Any other String posted on the bus reaches this method too, so it checks for the exact
        // value and ignores the rest.
        if ("finish".equals(type)) {
            finish();
        }
    }

    @OnClick({R2.id.tv_shoe_factory, R2.id.tv_wholesaler, R2.id.tv_material, R2.id.tv_equipment})
    public void onViewClicked(View view) {
        // Maps each option to a type: shoe factory 1, wholesaler 2, material 3, equipment 4. An
        // unmatched id does nothing.
        int id = view.getId();
        if (id == R.id.tv_shoe_factory) {
            RegisterFactoryActivity.startRegisterFactoryActivity(this, 1);
        } else if (id == R.id.tv_wholesaler) {
            RegisterFactoryActivity.startRegisterFactoryActivity(this, 2);
        } else if (id == R.id.tv_material) {
            RegisterFactoryActivity.startRegisterFactoryActivity(this, 3);
        } else if (id == R.id.tv_equipment) {
            RegisterFactoryActivity.startRegisterFactoryActivity(this, 4);
        }
    }
}
