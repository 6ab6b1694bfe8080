/*
 * Shows one company's description and two booth pages, with a horizontal title strip kept in step
 * with a ViewPager. The strip starts with two local titles, the first one selected. The detail
 * request then fills in the description and creates one BoothFragment per booth. Tapping a title
 * moves the pager, and swiping the pager reselects and scrolls the strip, so the title at position
 * i always stands for page i.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.mysteriousbird.FairRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.mysteriousbird.fair.adapter.CompanyTitleAdapter;
import com.ixvera.mysteriousbird.fair.fragment.BoothFragment;
import com.ixvera.mysteriousbird.fair.model.CompanyDetailsModel;
import com.ixvera.mysteriousbird.fair.model.CompanyTitleModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailsActivity extends BaseActivity {
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    private CompanyTitleAdapter titleAdapter;
    /**
     * Taken from the intent extra "id" and sent to the server as detail_id.
     */
    private String id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void initViewsAndEvents() {
        id = getIntent().getStringExtra("id");
        // A horizontal layout makes the titles a single sideways-scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        titleAdapter = new CompanyTitleAdapter(DensityUtil.getScreenWidth(this));
        recycle.setAdapter(titleAdapter);

        List<CompanyTitleModel> list = new ArrayList<>();
        list.add(new CompanyTitleModel("展台一", true));
        list.add(new CompanyTitleModel("展台二", false));

        titleAdapter.addNewData(list);

        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks exactly the tapped title as selected and all others as not, then redraws
                // the whole strip. When the page actually changes, setCurrentItem fires
                // onPageSelected, which repeats the same marking.
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position)
                        titleAdapter.getData().get(i).setSelect(true);
                    else
                        titleAdapter.getData().get(i).setSelect(false);
                }
                viewpager.setCurrentItem(position);
                titleAdapter.notifyDataSetChanged();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same selection rule when the user swipes; scrollToPosition brings
                // the newly selected title into view in the strip.
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position)
                        titleAdapter.getData().get(i).setSelect(true);
                    else
                        titleAdapter.getData().get(i).setSelect(false);
                }
                titleAdapter.notifyDataSetChanged();
                recycle.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadData();
    }

    private void loadData() {
        ProRequest.get(mActivity)
                .setUrl(FairRequestApi.getUrl("/api/v1/61761001adaf7"))
                .addParam("detail_id",id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CompanyDetailsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CompanyDetailsModel> data) {
                        // Ignored when the body has no data or the activity is finishing, so a
                        // late reply never touches a screen that is closing.
                        if (data.data!=null&&!isFinishing()){
                            tvDescribe.setText(data.data.getDescribe());
                            initTitle(data.data.getFactory_name());
                            // Page order must match the local titles, with booth one at index 0
                            // and booth two at index 1, because both listeners use one position
                            // for the strip and the pager.
                            List<BaseFragment> list=new ArrayList<>();
                            list.add(BoothFragment.getInstance(data.data.getBooth_one()));
                            list.add(BoothFragment.getInstance(data.data.getBooth_two()));
                            ViewPagerAdapter pagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),list);
                            // The limit equals the page count, 2, so both booth fragments stay
                            // created while the user switches between them.
                            viewpager.setOffscreenPageLimit(list.size());
                            viewpager.setAdapter(pagerAdapter);
                        }
                    }

                    // On failure the two local titles stay and the pager gets no adapter, so no
                    // pages are shown.
                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
