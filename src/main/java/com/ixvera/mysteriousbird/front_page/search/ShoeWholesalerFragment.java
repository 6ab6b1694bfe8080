/*
 * Shows a paged, pull-to-refresh list of entries from a remote endpoint in a FactoryAdapter,
 * filtered by the category id and auth code from the passed FrontTitleModel, a keyword and one
 * location code. The fields page, key, cityCode and areaCode are shared state: the refresh,
 * load-more, search-event and picker handlers write them, and loadData reads them when it builds
 * each request. A three-level province/city/district picker is built from an address list, taken
 * from the static ConstantConfig.addressModel cache or fetched and cached there on each onResume.
 * The picker's name lists must be filled before it is opened. A pick resets the location filter
 * and triggers a refresh that starts again from page 1.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerListBean;
import com.ixvera.mysteriousbird.front_page.search.bean.SearchBean;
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
 * Describe：鞋工厂商
 */
public class ShoeWholesalerFragment extends BaseFragment {

    /**
     * These views are assigned by ShoeWholesalerFragment_ViewBinding from the inflated layout and
     * set back to null when it unbinds.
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
     * A 1-based page index sent as "page". A refresh resets it to 1, and each load-more adds 1
     * before the request is made.
     */
    private int page = 1;
    private int pagesize = 15;
    /**
     * Taken from the passed FrontTitleModel. Item clicks use it to decide whether to open the
     * item's homepage.
     */
    private String auth_code;

    /**
     * Sent as product_cat_id on every list request.
     */
    private int productCatId;
    /**
     * The keyword sent as "keyword". It is set from the "key" argument at start-up and replaced by
     * each SearchBean event.
     */
    private String key;
    /**
     * District code, written only by the picker. loadData sends it only while cityCode is empty.
     */
    private String areaCode = "";
    /**
     * Starts from the "areaCode" argument, not from this class's areaCode field.
     */
    private String cityCode = "";


    /**
     * Packs the arguments under the keys that initViewsAndEvents reads back. The areaCode passed
     * here ends up in cityCode.
     */
    public static ShoeWholesalerFragment getInstance(FrontTitleModel model, String key, String areaCode,CityCodeBean codeBean) {
        ShoeWholesalerFragment fragment = new ShoeWholesalerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", model);
        bundle.putString("key", key);
        bundle.putString("areaCode", areaCode);
        bundle.putParcelable("codeBean", codeBean);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shoe_wholesaler;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch the refresh view. It
     * keeps the current location filter, and autoRefresh leads through onRefresh to a page-1 load
     * with the new keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchBean searchBean){
        this.key = searchBean.getSearch();
        refresh.autoRefresh();
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new FactoryAdapter();
        recycle.setAdapter(adapter);
        // Requires creation through getInstance with a non-null model, because getAuth_code and
        // getId are called on it without a check.
        Bundle arguments = getArguments();
        FrontTitleModel model = arguments.getParcelable("data");
        auth_code = model.getAuth_code();
        CityCodeBean codeBean = arguments.getParcelable("codeBean");
        // The three labels show the passed region only when a CityCodeBean was supplied. Otherwise
        // they keep the text from the layout.
        if (codeBean!=null){
            tvProvince.setText(""+codeBean.province);
            tvCity.setText(""+codeBean.city);
            tvArea.setText(""+codeBean.area);
        }
        productCatId = model.getId();
        key = arguments.getString("key");
        // A non-empty value here takes precedence in loadData until a region is picked in the
        // picker, which clears it (or sets the picked city when it has no districts).
        cityCode = arguments.getString("areaCode");
        if (StringUtils.isEmpty(key)){
            key = "";
        }
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // The page is advanced before the request. onFail rolls it back.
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
                // 已登录时按身份判断是否进入对应主页，未登录则跳转登录页
                String itemId = ShoeWholesalerFragment.this.adapter.getData().get(position).getId();
                // Not logged in always leads to the login page. When logged in, an empty or
                // "wholesaler" auth_code always opens the item's homepage, and other codes go
                // through the checks below.
                if (AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    if (StringUtils.isEmpty(auth_code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", itemId);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if ("wholesaler".equals(auth_code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", itemId);
                        routeActivity("/frontpage/homepage", bundle);
                    } else {
                        // The item's own entry, matched by comparing the user id string with the
                        // item id, always opens.
                        if (AccountManger.getInstance(getActivity()).getUserId().equals("" + itemId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", itemId);
                            routeActivity("/frontpage/homepage", bundle);
                        } else if (!itemId.equals("0")) {
                            if (!auth_code.equals(AccountManger.getInstance(getActivity()).getUserInfo().getAuth_code())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", itemId);
                                routeActivity("/frontpage/homepage", bundle);
                            }
                        }
                    }
                } else {
                    routeActivity("/login/login_app");
                }
            }
        });
        // Must come after setOnRefreshListener, because autoRefresh fires that listener to run the
        // first page-1 load.
        refresh.autoRefresh();
    }

    /**
     * Builds the request from the current field values. The callback reads page only when the
     * response arrives, so it depends on page not changing while a request is in flight.
     */
    public void loadData(){

        ProRequest.RequestBuilder requestBuilder = ProRequest.get(mActivity)
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/61726b64a8bd9"));
        // Only one location filter is sent. city_code wins, and district_code is used once the
        // picker has cleared the city code.
        if (!StringUtils.isEmpty(cityCode)){
            requestBuilder.addParam("city_code",cityCode);
        }else if (!StringUtils.isEmpty(areaCode)){
            requestBuilder.addParam("district_code",areaCode);
        }

        // With defaults, the first load sends page=1, pagesize=15, the category id and the
        // keyword, which may be "".
        requestBuilder.addParam("page",page)
                .addParam("product_cat_id",productCatId)
                .addParam("pagesize",pagesize)
                .addParam("keyword",key)
                .build().postAsync(new ICallback<MyBaseResponse<ShoeWholesalerListBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<ShoeWholesalerListBean> response) {
                // Page 1 replaces the list. An empty or missing first page clears it and shows the
                // empty layout instead.
                if (page == 1){
                    if (response.data!=null&&response.data.getData()!=null&&!response.data.getData().isEmpty()){
                        adapter.setNewInstance(response.data.getData());
                    }else {
                        adapter.setNewInstance(null);
                        adapter.setEmptyView(R.layout.layout_emp_data);
                    }
                }else {
                    // A page after the first is appended when its data list is present. An empty
                    // list appends nothing.
                    if (response.data!=null&&response.data.getData()!=null){
                        adapter.addData(response.data.getData());
                    }
                }
                finishRefresh(refresh);
            }

            @Override
            public void onFail(int code, String msg) {
                // For example, a load-more that moves page from 2 to 3 and fails sets it back to
                // 2, so the next load-more asks for page 3 again. A failed page-1 load leaves page
                // at 1.
                if (page > 1) page--;
                finishRefresh(refresh);
            }
        });
    }

    /**
     * The picker lists are rebuilt on each resume. A cached address list skips the network call,
     * and the cache is static, so it is shared by every instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ConstantConfig.addressModel!=null){
            initAddrest(ConstantConfig.addressModel);
        }else {
            getAddress();
        }
    }

    /**
     * On success the list is cached and the picker data is filled. Unsuccessful responses and
     * failures are ignored, so the picker lists stay as they were until a later resume loads them.
     */
    private void getAddress() {
        //加载地址数据
        ProRequest.get(getActivity())
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/617c9db24b7d0"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<AddressModel>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<AddressModel>> data) {
                        if (data.isSucc()) {
                            ConstantConfig.addressModel = data.data;
                            initAddrest(data.data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * All three labels open the same picker, and only the tapped label's arrow turns up. The
     * dismiss listener turns all three back down.
     */
    @OnClick({R2.id.tv_province, R2.id.tv_city, R2.id.tv_area})
    public void onViewClicked(View view) {
        int resid = view.getId();
        if (resid == R.id.tv_province) {
            hideInput();
            showPickerView();
            setDrawableRight(R.mipmap.icon_up, tvProvince);
        } else if (resid == R.id.tv_city) {
            hideInput();
            showPickerView();
            setDrawableRight(R.mipmap.icon_up, tvCity);
        } else if (resid == R.id.tv_area) {
            hideInput();
            showPickerView();
            setDrawableRight(R.mipmap.icon_up, tvArea);
        }
    }

    /**
     * Toggles the soft keyboard when the input method manager reports it active, so the keyboard
     * does not cover the picker.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Model lists in the same shape as the name lists below. Picker positions index into them to
     * get region codes, so both sets must stay aligned index for index.
     */
    private ArrayList<AddressModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AddressModel.CityBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddressModel.CityBeanX.CityBean>>> options3Items = new ArrayList<>();

    /**
     * Names shown in the picker's three columns. area[i][j] holds the district names of city j in
     * province i.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> area = new ArrayList<>();



    /**
     * Builds and shows a new picker each time it is called. The selection listener writes the
     * labels, the location codes and then starts a refresh.
     */
    private void showPickerView() {

        OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = province.get(options1) +
                        city.get(options1).get(options2) +
                        area.get(options1).get(options2).get(options3);
                tvArea.setText(tx);
                tvProvince.setText(province.get(options1));
                tvCity.setText(city.get(options1).get(options2));
                tvArea.setText(area.get(options1).get(options2).get(options3));
                // Clearing cityCode makes loadData send the picked district as district_code.
                cityCode = "";
                areaCode = options3Items.get(options1).get(options2).get(options3).getRegion_code();
                // A city without districts has only the placeholder, so the city itself is sent.
                if (StringUtils.isEmpty(areaCode)) cityCode = options2Items.get(options1).get(options2).getRegion_code();

                refresh.autoRefresh();
            }
        }).setTitleText("选择所在地区")//标题
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#E92A0C")) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Uses the name lists as they are when the picker opens. If initAddrest has not run yet,
        // the lists are empty.
        pickerView.setPicker(province, city, area);

        pickerView.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                setDrawableRight(R.mipmap.icon_down, tvCity);
                setDrawableRight(R.mipmap.icon_down, tvProvince);
                setDrawableRight(R.mipmap.icon_down, tvArea);
            }
        });
        // Sets a bottom margin equal to the navigation bar height so the dialog sits above the
        // bar. The cast requires the container's layout params to be FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pickerView.getDialogContainerLayout().getLayoutParams();
        params.bottomMargin = DensityUtil.getNavigationBarHeight(getActivity());
        pickerView.getDialogContainerLayout().setLayoutParams(params);
        pickerView.show();
    }

    /**
     * 设置地址数据
     */
    private void initAddrest(List<AddressModel> address) {
        // 重新填充前清空，避免每次 onResume 重复添加
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        province.clear();
        city.clear();
        area.clear();
        // Builds one entry per province. For example, a province with two cities, the first with
        // districts d0 and d1 and the second with none, gives city[i] = [c0, c1] and area[i] =
        // [[d0, d1], [""]].
        for (int i = 0; i < address.size(); i++) {//遍历省份
            options1Items.add(address.get(i));//省份的数据
            province.add(address.get(i).getName());

            ArrayList<AddressModel.CityBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> city_name = new ArrayList<>();
            ArrayList<ArrayList<AddressModel.CityBeanX.CityBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> province_areaname = new ArrayList<>();
            for (int c = 0; c < address.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                AddressModel.CityBeanX cityX = address.get(i).getCity().get(c);
                CityList.add(cityX);//添加城市
                city_name.add(cityX.getName());
                ArrayList<AddressModel.CityBeanX.CityBean> regionBeans = new ArrayList<>();
                ArrayList<String> citynamearray = new ArrayList<>();
                //如果该城市的没有地区数据，那么添加空的对象属性
                if (cityX == null || cityX.getCity() == null || cityX.getCity().size() == 0) {
                    regionBeans.add(new AddressModel.CityBeanX.CityBean());
                    citynamearray.add("");
                } else {
                    for (int d = 0; d < cityX.getCity().size(); d++) {//该城市对应地区所有数据
                        AddressModel.CityBeanX.CityBean cityBean = cityX.getCity().get(d);
                        regionBeans.add(cityBean);
                        citynamearray.add(cityBean.getName());
                    }
                }
                Province_AreaList.add(regionBeans);//**添加该省所有地区数据
                province_areaname.add(citynamearray);
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            city.add(city_name);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
            area.add(province_areaname);
        }
    }
}
