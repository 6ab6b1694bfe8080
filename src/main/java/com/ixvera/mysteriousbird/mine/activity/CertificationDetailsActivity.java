/*
 * Loads the current account's certification record once on start and fills the read-only fields.
 * The enter button is shown or hidden from the launch extra before the request goes out. Pressing
 * enter saves a flag, finishes every open activity and then routes to the main screen. Failures,
 * and successful responses without data, show the server message as a toast.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.app.BaseRequestApi;
import com.ixvera.mysteriousbird.base.bean.CertificationDetailsModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 认证详情：显示已通过的认证资料。从登录页打开（extra status=2）时可进入首页，并记下 isApproval，
 * 以后登录不再经过这里；从“我的”打开只查看。
 */
public class CertificationDetailsActivity extends BaseActivity {

    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_mobile)
    TextView tvMobile;
    @BindView(R2.id.tv_category)
    TextView tvCategory;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_brief)
    TextView tvBrief;
    @BindView(R2.id.tv_enter)
    TextView tvEnter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_certification_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("认证详情");
        // Any other status, including a missing extra (read as 0), hides the button and makes the
        // page view-only.
        tvEnter.setVisibility(getIntent().getIntExtra("status", 0) == 2 ? View.VISIBLE : View.GONE);
        loadData();
    }

    private void loadData() {
        ProRequest.get(this).setUrl(BaseRequestApi.getUrl(BaseRequestApi.URL_CERTIFICATION_DETAILS))
                .build().postAsync(new ICallback<MyBaseResponse<CertificationDetailsModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<CertificationDetailsModel> result) {
                // A success flag with no data is handled like a failure, and msg is shown.
                if (result.isSucc() && result.data != null) {
                    setData(result.data);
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

    private void setData(CertificationDetailsModel data) {
        // The status text is fixed: it is shown whenever data arrives, without reading any status
        // from the response.
        tvStatus.setText("认证已通过");
        // Known auth codes map to display labels, and any other code is shown as received.
        switch (data.getAuth_code()) {
            case "shoe_factory":
                tvType.setText("鞋厂");
                break;
            case "wholesaler":
                tvType.setText("批发商");
                break;
            case "material":
                tvType.setText("原材料");
                break;
            case "equipment":
                tvType.setText("设备");
                break;
            default:
                tvType.setText(data.getAuth_code());
        }
        tvFactoryName.setText(data.getFactory_name());
        tvName.setText(data.getName());
        tvMobile.setText(data.getMobile());
        tvCategory.setText(data.getProduct_cat_name());
        tvArea.setText(data.getDistrict_name());
        tvAddress.setText(data.getAddress());
        tvBrief.setText(data.getFactory_brief());
    }

    @OnClick({R2.id.rl_back, R2.id.tv_enter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.tv_enter) {
            // The flag is stored before the activities are finished, so it is saved even though
            // this screen closes next.
            SPUtils.getInstance().put(this, "isApproval", true);
            // Clears every open activity first, so pressing back on the main screen does not
            // return to this page or to the ones before it.
            AppManager.getAppManager().finishAllActivity();
            routeActivity("/main/main");
        }
    }
}
