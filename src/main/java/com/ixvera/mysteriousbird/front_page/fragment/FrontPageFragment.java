/*
 * Home screen fragment. On creation it sets up a horizontal tab strip and a ViewPager, then loads
 * the category list and builds one child page per category. An EventBus subscription turns a city
 * name into a region code and rebroadcasts it as a CityCodeBean. Two listeners keep the tabs and
 * pages in step, and both send logged-out users to login from any tab but the first. The region
 * code in code goes to the child pages and to search, and stays empty until a city lookup
 * succeeds.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;
import com.ixvera.mysteriousbird.base.bean.AddressModel;
import com.ixvera.mysteriousbird.base.bean.CityBean;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.FrontTitleAdapter;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.search.SearchActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：城市选择、搜索入口，分类标签（资讯、鞋厂、批发商、原材料、设备……）及各分类列表
 */
public class FrontPageFragment extends BaseFragment {

    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;

    /**
     * Its positions match the ViewPager pages one to one, because loadData builds both from the
     * same category list in the same order.
     */
    private FrontTitleAdapter titleAdapter;
    //当前城市的地区编码
    private String code = "";
    /**
     * The last successfully resolved city together with its code, handed to search. It is null
     * until the first lookup succeeds.
     */
    private CityCodeBean cityCodeBean;

    /**
     * 定位（MainActivity）或选择城市（/mine/city）后收到城市名，查询地区编码后通知各列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void city(CityBean cityBean) {
        // An empty city name is ignored, so the label and the stored city keep their last values.
        if (StringUtils.isEmpty(cityBean.city)) {
            return;
        }
        tvCity.setText(cityBean.city);
        // 当前城市，设备绑定（DeviceActivity）读取
        SPUtils.getInstance().put(getActivity(), "city", cityBean.city);
        // Looks up the region code for the city name. The label and the stored city are already
        // updated before the answer arrives.
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/619b3b8fb883f"))
                .addParam("city_name", cityBean.city)
                .build().postAsync(new ICallback<MyBaseResponse<AddressModel.CityBeanX>>() {
            @Override
            public void onSuccess(MyBaseResponse<AddressModel.CityBeanX> data) {
                // On an unsuccessful response code keeps its previous value and the server message
                // is shown instead.
                if (data.isSucc() && data.data != null) {
                    code = data.data.getRegion_code();
                    CityCodeBean bean = new CityCodeBean();
                    bean.code = code;
                    // 选择城市时只有城市名，省、区为空
                    bean.province = cityBean.province == null ? "" : cityBean.province;
                    bean.city = cityBean.city;
                    bean.area = cityBean.area == null ? "" : cityBean.area;
                    cityCodeBean = bean;
                    // Subscribers to CityCodeBean receive the new region code through this post.
                    // Pages built earlier with an empty code can pick it up here.
                    EventBus.getDefault().post(bean);
                } else {
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Network failures are only logged. The label then shows the new city while code
                // still holds the old region.
                Log.e("tag", "onFail: " + msg);
            }
        });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_front_page;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        addTopMargin(llTop);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal orientation turns the RecyclerView into a sideways tab strip.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        titleAdapter = new FrontTitleAdapter(DensityUtil.getScreenWidth(getActivity()));
        recycle.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 未登录只能查看第一个分类，其余分类去登录
                if (position != 0 && !AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    routeActivity("/login/login_app");
                    return;
                }
                // Changing the page fires onPageSelected below, which moves the highlight to the
                // tapped tab.
                viewpager.setCurrentItem(position);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping can also reach a locked page, so the login check repeats here. The pager
                // jumps back to page 0 before login opens, and that jump fires this listener again
                // with position 0.
                if (position != 0 && !AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    viewpager.setCurrentItem(0);
                    routeActivity("/login/login_app");
                    return;
                }
                // Marks exactly the tab at the page's position as selected and scrolls the strip
                // so it stays visible.
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    titleAdapter.getData().get(i).setSelect(i == position);
                }
                titleAdapter.notifyDataSetChanged();
                recycle.scrollToPosition(position);
            }
        });
        loadData();
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // A logged-in request sends user_id with is_index 1, and a logged-out one sends only
        // is_index 0.
        if (AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            map.put("user_id", AccountManger.getInstance(getActivity()).getSpUserInfo(getActivity()).getId());
            map.put("is_index", 1);
        } else {
            map.put("is_index", 0);
        }
        ProRequest.get(mActivity)
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/5da6e49d7373a"))
                .addParams(map)
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<FrontTitleModel>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<FrontTitleModel>> data) {
                        // An empty list, or a fragment no longer attached to an activity, leaves
                        // the strip and pager empty.
                        if (data.data == null || data.data.isEmpty() || getActivity() == null) {
                            return;
                        }
                        List<FrontTitleModel> models = data.data;
                        List<BaseFragment> fragments = new ArrayList<>();
                        for (int i = 0; i < models.size(); i++) {
                            FrontTitleModel model = models.get(i);
                            // The first tab starts selected to match the ViewPager's initial page
                            // 0.
                            model.setSelect(i == 0);
                            // The category id picks the page type: 1 is news, 2 and 3 share one
                            // fragment class told apart by id, and every other id goes to the
                            // material and device page.
                            switch (model.getId()) {
                                case 1://资讯
                                    fragments.add(new NewsFragment());
                                    break;
                                case 2://鞋厂
                                case 3://批发商
                                    // Passes the region code known right now, which may still be
                                    // empty if the city lookup has not finished yet.
                                    fragments.add(ShoeWholesalerFragment.getInstance(model.getId(), code, model.getAuth_code()));
                                    break;
                                default://原材料、设备
                                    fragments.add(MaterialDeviceFragment.getInstance(model, code));
                                    break;
                            }
                        }
                        // Capped at 5. With 3 categories the adapter receives 3, and with 8 it
                        // receives 5.
                        titleAdapter.setIndex(Math.min(models.size(), 5));
                        titleAdapter.addNewData(models);
                        // An offscreen limit equal to the page count keeps every category page
                        // created while the user switches between tabs.
                        viewpager.setOffscreenPageLimit(fragments.size());
                        // The child fragment manager scopes the pages to this fragment rather than
                        // to the activity.
                        viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        Log.e("tag", "onFail: " + msg);
                    }
                });
    }

    @OnClick({R2.id.tv_city, R2.id.ll_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_city) {
            Bundle bundle = new Bundle();
            // The city picker receives the city currently shown on the label.
            bundle.putString("city", tvCity.getText().toString());
            routeActivity("/mine/city", bundle);
        } else if (id == R.id.ll_search) {
            Bundle bundle = new Bundle();
            // Search receives the region code and the full city bean. Before any successful lookup
            // these are the empty string and null.
            bundle.putString("code", code);
            bundle.putParcelable("codeBean", cityCodeBean);
            openActivity(SearchActivity.class, bundle);
        }
    }
}
