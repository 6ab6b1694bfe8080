/*
 * Shows one fair's title, dates, text and background image, fetched by exhibition id, and decides
 * what the register button does. initViewsAndEvents reads the id and a status from the intent and
 * starts the load. The loaded model is kept in a field. The click handler uses that model, the
 * status and the login state to pick the next route.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.FairRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.mysteriousbird.fair.model.FairDetailsModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.bumptech.glide.Glide;

public class FairDetailsActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R2.id.tv_exhibition_time)
    TextView tvExhibitionTime;
    @BindView(R2.id.tv_registration_time)
    TextView tvRegistrationTime;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_register_now)
    TextView tvRegisterNow;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.view_title)
    View viewTitle;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private FairDetailsModel data;
    private String exhibitionId;
    /**
     * Read from the intent with a default of 1; values 2 and 3 are treated the same way in both
     * the button label and the click routing.
     */
    private int status;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fair_details;
    }

    @Override
    protected void initViewsAndEvents() {
        exhibitionId=getIntent().getStringExtra("id");
        status=getIntent().getIntExtra("status",1);
        loadData();
    }

    private void loadData() {
        ProRequest.get(mActivity)
                .setUrl(FairRequestApi.getUrl("/api/v1/61760e6d0d4bc"))
                .addParam("exhibition_id",exhibitionId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<FairDetailsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FairDetailsModel> data) {
                        // Skipped when the body has no data or the activity is finishing, so a
                        // late reply does not write into a closing screen.
                        if (data.data!=null&&!isFinishing()){
                            FairDetailsActivity.this.data=data.data;
                            tvTitleContent.setText(FairDetailsActivity.this.data.getTitle());
                            tvExhibitionTime.setText("展销时间: "+FairDetailsActivity.this.data.getE_time());
                            tvRegistrationTime.setText("报名时间: "+FairDetailsActivity.this.data.getB_time());
                            tvContent.setText(FairDetailsActivity.this.data.getContent());
                            int isAdd=FairDetailsActivity.this.data.getIs_add();
                            // Button rule: status 2 or 3 shows the "view" label whatever isAdd is.
                            // Otherwise isAdd 1 hides the button and any other value shows the
                            // register label. For example, status 1 with isAdd 0 shows register,
                            // and status 1 with isAdd 1 hides the button.
                            if (status==3||status==2){
                                tvRegisterNow.setText("查看");
                            }else{
                                if (isAdd==1){
                                    tvRegisterNow.setVisibility(View.GONE);
                                }else{
                                    tvRegisterNow.setText("立即报名");
                                }
                            }
                            Glide.with(FairDetailsActivity.this)
                                    .asDrawable()
                                    .load(FairDetailsActivity.this.data.getBg_img())
                                    .into(ivBg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the activity returns from being stopped, so the button state is
        // recomputed from fresh data after the user comes back from another screen.
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.iv_back, R2.id.tv_register_now})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_register_now) {
            // A user who is not logged in goes to login whether or not data has loaded. A
            // logged-in user with no data yet, because the request is still pending or has failed,
            // gets no action.
            if (AccountManger.getInstance(this).isLogin(this)){
                if (data!=null){
                    int isAdd=data.getIs_add();
                    Bundle bundle=new Bundle();
                    bundle.putString("id",data.getExhibition_id());
                    // Status 2 or 3, or an already registered user, opens the company list for
                    // this exhibition. Only an unregistered user on another status goes to apply,
                    // and the price is added to the bundle for that route.
                    if (status==2||status==3){
                        routeActivity("/fair/join_company",bundle);
                    }else{
                        //1已报名
                        if (isAdd==1){
                            routeActivity("/fair/join_company",bundle);
                        }else{
                            bundle.putString("price",data.getActivity_price());
                            routeActivity("/fair/apply_join",bundle);
                        }
                    }
                }
            }else{
                routeActivity("/login/login_app");
            }
        }
    }
}
