/*
 * On start, sets the title and sends one request. When that request returns data, the data is
 * shown after a fixed label; otherwise the label stays as laid out. The apply click reaches
 * onViewClicked through the generated AdvertisingActivity_ViewBinding.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.TextView;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的广告：投放热线，点“申请投放”进入申请表（/mine/advertising_update）
 */
public class AdvertisingActivity extends BaseActivity {

    @BindView(R2.id.tv_hotline)
    TextView tvHotline;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advertising;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的广告");
        ProRequest.get(this).setUrl(MineRequestApi.getUrl(MineRequestApi.URL_ADVERTISING_PHONE))
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                // Both checks are needed: a response can report failure, or succeed with no data,
                // and in either case the hotline text is left unchanged.
                if (result.isSucc() && result.data != null) {
                    tvHotline.setText("客服热线：" + result.data);
                }
            }

            // A failure shows nothing, and the text view keeps its layout text.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @OnClick({R2.id.tv_apply})
    public void onViewClicked(View view) {
        // The id check keeps this handler correct if more views are added to the @OnClick list.
        if (view.getId() == R.id.tv_apply) {
            routeActivity("/mine/advertising_update");
        }
    }
}
