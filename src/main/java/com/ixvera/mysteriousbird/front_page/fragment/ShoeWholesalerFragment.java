/*
 * Shows a paged, pull-to-refresh list of wholesalers for one product category, filtered by a
 * region. The region comes either from a three-level province/city/district picker or from a
 * CityCodeBean event delivered through EventBus. The region tree is read from the static
 * ConstantConfig.addressModel cache, or fetched when that is null, and initAddrest flattens it
 * into index-aligned name and bean lists. Choosing a region sets city_code or district_code and
 * calls autoRefresh, whose listener resets page to 1 and calls loadData. Tapping a row opens the
 * homepage screen or the login screen, depending on login state and the auth_code argument.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.ConstantConfig;
import com.ixvera.mysteriousbird.base.bean.AddressModel;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.FactoryAdapter;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 鞋批发商
 */
public class ShoeWholesalerFragment extends BaseFragment {

    /**
     * These three TextViews show the chosen region; onViewClicked, wired to them by the binding
     * class, opens the picker when any of them is tapped.
     */
    @BindView(R2.id.tv_province)
    TextView tvProvince;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    private FactoryAdapter adapter;

    /**
     * 1-based page number sent to the server. Refresh resets it to 1, load-more increments it, and
     * onFail decrements it again so a failed load-more retries the same page.
     */
    private int page = 1;
    private int pagesize = 15;

    /**
     * Only one region filter is sent: loadData uses city_code when it is non-empty and
     * district_code otherwise. For example, city_code "" with district_code set means
     * district_code goes out.
     */
    private String district_code = "";
    private String city_code = "";
    private String key;
    /**
     * Bean lists indexed [province][city][district], kept parallel to the name lists below. The
     * picker returns indices into the name lists, and showPickerView uses the same indices here to
     * read region codes.
     */
    private ArrayList<AddressModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AddressModel.CityBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddressModel.CityBeanX.CityBean>>> options3Items = new ArrayList<>();

    /**
     * Name lists handed to setPicker for the three wheels; their shape must match the bean lists
     * above.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> area = new ArrayList<>();
    /**
     * Category id from the "id" argument; every request sends it as product_cat_id.
     */
    private int productCatId;

    /**
     * Runs on the main thread. It sets only city_code and leaves district_code as it was, but
     * because loadData prefers city_code, the event's code is the one used on the refresh started
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CityCodeBean cityCodeBean) {
        tvProvince.setText(cityCodeBean.province);
        tvCity.setText(cityCodeBean.city);
        tvArea.setText(cityCodeBean.area);
        city_code = cityCodeBean.code;
        refresh.autoRefresh();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * 鞋批发商
     */
    public static ShoeWholesalerFragment getInstance(int id, String areaCode, String auth_code) {
        // Values go through the arguments Bundle so they come back when the system recreates the
        // fragment. initViewsAndEvents reads "id" and "auth_code".
        ShoeWholesalerFragment shoeWholesalerFragment = new ShoeWholesalerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("areaCode", areaCode);
        bundle.putString("auth_code", auth_code);
        shoeWholesalerFragment.setArguments(bundle);
        return shoeWholesalerFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shoe_wholesaler;
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // getInstance or given arguments some other way.
        productCatId = getArguments().getInt("id");
        // Captured here so the item click listener can compare it later.
        String auth_code = getArguments().getString("auth_code");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new FactoryAdapter();
        recycle.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The outer adapter field is used because the listener's own adapter parameter
                // shadows it and has an unknown item type.
                String id = ShoeWholesalerFragment.this.adapter.getData().get(position).getId();
                // A logged-out user goes to login. A logged-in user gets the homepage with the row
                // id in four cases: auth_code is empty, the row is the user's own id, the row id
                // is not "0" and auth_code differs from the user's auth_code, or auth_code is
                // "wholesaler". In any other case the tap does nothing.
                if (AccountManger.getInstance(getActivity()).isLogin(getActivity())) {

                    if (StringUtils.isEmpty(auth_code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if (AccountManger.getInstance(getActivity()).getUserId().equals(id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if (!id.equals("0")
                            && !auth_code.equals(AccountManger.getInstance(getActivity()).getUserInfo().getAuth_code())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if ("wholesaler".equals(auth_code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    }
                } else {
                    routeActivity("/login/login_app");
                }
            }
        });

        // Starts the first load through the refresh listener, so page is 1 and the list is
        // replaced.
        refresh.autoRefresh();
    }


    /**
     * Builds one request from the category, page and pagesize, plus at most one region code (city
     * first, then district). The async callback fills the adapter and ends the refresh or
     * load-more animation.
     */
    public void loadData() {
        ProRequest.RequestBuilder requestBuilder = ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/61726b64a8bd9"))
                .addParam("product_cat_id", productCatId).addParam("page", page).addParam("pagesize", pagesize);
        if (!StringUtils.isEmpty(city_code)) {
            requestBuilder.addParam("city_code", city_code);
        } else if (!StringUtils.isEmpty(district_code)) {
            requestBuilder.addParam("district_code", district_code);
        }
        requestBuilder.build().postAsync(new ICallback<MyBaseResponse<ShoeWholesalerListBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<ShoeWholesalerListBean> data) {
                // Page 1 replaces the list, or clears it and shows the empty layout when the body or
                // its list is missing or empty. Later pages only append, and a missing list there is
                // ignored.
                if (page == 1) {
                    if (data.data == null || data.data.getData() == null || data.data.getData().isEmpty()) {
                        adapter.setNewInstance(null);
                        adapter.setEmptyView(R.layout.layout_emp_data);
                    } else {
                        adapter.setNewInstance(data.data.getData());
                    }
                } else {
                    if (data.data != null && data.data.getData() != null) {
                        adapter.addData(data.data.getData());
                    }
                }
                // Called on every success path so the spinner or footer always stops, even when
                // the response was ignored.
                finishRefresh(refresh);
            }

            @Override
            public void onFail(int code, String error) {
                // Undoes the increment from onLoadMore; page 1 is never decremented, so it stays
                // at least 1.
                if (page > 1) page--;
                finishRefresh(refresh);
                adapter.setEmptyView(R.layout.layout_emp_data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The region tree is rebuilt into the picker lists on every resume; the network is used
        // only while the shared cache is still null.
        List<AddressModel> addressModel = ConstantConfig.addressModel;
        if (addressModel != null) {
            initAddrest(addressModel);
        } else {
            getAddress();
        }
    }

    /**
     * A successful response is stored in the static cache so later resumes skip the request. A
     * failure is ignored, which leaves the picker lists empty until a later resume succeeds.
     */
    private void getAddress() {
        ProRequest.get(getActivity()).setUrl(FrontPageRequestApi.getUrl("/api/v1/617c9db24b7d0")).build().postAsync(new ICallback<MyBaseResponse<List<AddressModel>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<AddressModel>> data) {
                if (data.isSucc()) {
                    ConstantConfig.addressModel = data.data;
                    initAddrest(data.data);
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }


    @OnClick({R2.id.tv_province, R2.id.tv_city, R2.id.tv_area})
    public void onViewClicked(View view) {
        int id = view.getId();
        // All three views open the same picker; only the arrow icon that switches to "up" differs.
        // onDismiss turns all three back to "down".
        if (id == R.id.tv_province) {
            setDrawableRight(R.mipmap.icon_up, tvProvince);
            showPickerView();
        } else if (id == R.id.tv_city) {

            showPickerView();
            setDrawableRight(R.mipmap.icon_up, tvCity);
        } else if (id == R.id.tv_area) {

            showPickerView();
            setDrawableRight(R.mipmap.icon_up, tvArea);
        }
    }

    // 条件选择器
    private void showPickerView() {// 弹出条件选择器

        // The callback gets one index per wheel; all of them are valid for both the name lists and
        // the bean lists because initAddrest builds the two sets in the same order.
        OptionsPickerView opv = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = province.get(options1) + city.get(options1).get(options2) + area.get(options1).get(options2).get(options3);
                tvArea.setText(tx);
                tvProvince.setText(province.get(options1));
                tvCity.setText(city.get(options1).get(options2));
                // Cleared so the district code read next is the one loadData sends. It is set
                // again only when that district code is empty.
                city_code = "";
                tvArea.setText(area.get(options1).get(options2).get(options3));
                // For a city without districts this is the empty placeholder CityBean added in
                // initAddrest, so the city itself is sent as city_code.
                district_code = options3Items.get(options1).get(options2).get(options3).getRegion_code();
                if (StringUtils.isEmpty(district_code)) city_code = options2Items.get(options1).get(options2).getRegion_code();
                // Reloads from page 1 with the new filter.
                refresh.autoRefresh();
            }
        })
                .setTitleText("选择所在地区")
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#E92A0C")) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Works because every city has at least one third-level entry (a placeholder when it has
        // no districts), so the third wheel never indexes an empty list.
        opv.setPicker(province, city, area);//三级选择器


        // Sets the dialog's bottom margin to the navigation bar height so it sits above that bar.
        // The cast assumes the container's parent lays it out with FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) opv.getDialogContainerLayout().getLayoutParams();
        params.bottomMargin = DensityUtil.getNavigationBarHeight(getActivity());
        opv.getDialogContainerLayout().setLayoutParams(params);

        opv.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                setDrawableRight(R.mipmap.icon_down, tvCity);
                setDrawableRight(R.mipmap.icon_down, tvProvince);
                setDrawableRight(R.mipmap.icon_down, tvArea);
            }
        });
        opv.show();
    }

    /**
     * Fills six lists in one pass so that entry [i][j][c] of options3Items and of area describe
     * the same district. A city with no districts gets one empty CityBean and a "" name. For
     * example, a province whose second city has no districts yields area.get(i).get(1) equal to
     * [""].
     */
    private void initAddrest(List<AddressModel> addressModel) {
        // 每次 onResume 都会重新填充，先清空旧数据
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        province.clear();
        city.clear();
        area.clear();
        for (int i = 0; i < addressModel.size(); i++) {
            options1Items.add(addressModel.get(i));
            province.add(addressModel.get(i).getName());
            ArrayList<AddressModel.CityBeanX> cityList = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();

            ArrayList<ArrayList<AddressModel.CityBeanX.CityBean>> countryList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
            for (int j = 0; j < addressModel.get(i).getCity().size(); j++) {
                AddressModel.CityBeanX cityX = addressModel.get(i).getCity().get(j);
                cityList.add(cityX);
                cityNames.add(cityX.getName());//市

                ArrayList<AddressModel.CityBeanX.CityBean> countries = new ArrayList<>();
                ArrayList<String> districtNames = new ArrayList<>();

                // This placeholder keeps the district lists the same length as the name lists and
                // non-empty for the picker.
                if (cityX == null || cityX.getCity() == null || cityX.getCity().size() <= 0) {
                    countries.add(new AddressModel.CityBeanX.CityBean());
                    districtNames.add("");
                } else {
                    for (int c = 0; c < cityX.getCity().size(); c++) {//该城市对应地区所有数据
                        AddressModel.CityBeanX.CityBean district = cityX.getCity().get(c);
                        countries.add(district);
                        districtNames.add(district.getName());//地区 区
                    }
                }
                countryList.add(countries);
                areaNames.add(districtNames);
            }
            // Added once per province, after its inner loop, so index i here matches
            // province.get(i).
            options2Items.add(cityList);
            city.add(cityNames);
            options3Items.add(countryList);
            area.add(areaNames);
        }

    }
}
