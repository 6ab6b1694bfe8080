/*
 * Shows a city picker: an alphabetically indexed list of every city from a string-array resource,
 * topped by one header row that holds a grid of previously chosen cities and a grid of six fixed
 * popular cities. Picking a city from any of these posts a CityBean carrying the name on the
 * EventBus and closes the screen. Picks from the main list and the popular grid are added to a
 * history list stored through SpSaveListUtils under Const.SELECT_CITY_TAG. initViewsAndEvents
 * loads that history, then setCityData fills the shared lists, and only then are the adapters
 * built, so the header gets lists that are already filled. Typing or the search action narrows the
 * main list by substring.
 */
package com.ixvera.mysteriousbird.mine.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.CityBean;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.utils.LocationUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:选择城市
 */
public class SelectCityActivity extends BaseActivity {


    @BindView(R2.id.tab_view)
    View tab_view;
    @BindView(R2.id.rl_search_back)
    RelativeLayout mRlSearchBack;
    @BindView(R2.id.edit_search)
    EditText mEditSearch;
    @BindView(R2.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R2.id.tv_area_city)
    TextView mTvAreaCity;
    @BindView(R2.id.status)
    TextView mStatus;
    @BindView(R2.id.lay_top)
    LinearLayout mLayTop;
    @BindView(R2.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    /**
     * Drives the indexable main list; the full list is restored or a filtered copy swapped in by
     * setSearchData.
     */
    private CityAdapter adapter;
    private List<String> bannerList = new ArrayList<>();
    /**
     * Every city from the resource array, built once in setCityData and never filtered in place,
     * so clearing the search can restore it.
     */
    private List<CityEntity> mlist_cities = new ArrayList<>();
    private List<CityEntity> hotList = new ArrayList<>();
    /**
     * Built from citys in setCityData, with the first entry flagged as selected; the header grid
     * for chosen cities reads it.
     */
    private List<CityEntity> locationList = new ArrayList<>();
    private HotCityAdapter hotCityAdapter;
    private HotCityAdapter locationAdapter;
    private String city = "";
    private String areaId = "";
    private BannerHeaderAdapter mBannerHeaderAdapter;

    private int type = -1;
    private SpSaveListUtils spSaveListUtils;
    /**
     * History of chosen city names, in stored order; a name is added only if it is absent, so each
     * appears once.
     */
    private List<String> citys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.select_city_activity;
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        tab_view.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);

        // This local shadows the field of the same name; only the local is used from here on.
        String city = getIntent().getStringExtra("city");
        mTvAreaCity.setText(city);
        spSaveListUtils = new SpSaveListUtils(mActivity, Const.SELECT_CITY);
        // The current city is merged only when history already exists; with no stored history,
        // citys stays empty and the chosen-cities grid shows nothing.
        if (spSaveListUtils.getDataList(Const.SELECT_CITY_TAG) != null && spSaveListUtils.getDataList(Const.SELECT_CITY_TAG).size() > 0) {
            citys.addAll(spSaveListUtils.getDataList(Const.SELECT_CITY_TAG));
            // Long special-region names are cut to their short forms so the contains check matches
            // entries stored in short form.
            if ("香港特别行政区".equals(city)) {
                city = "香港";
            } else if ("澳门特别行政区".equals(city)) {
                city = "澳门";
            }
            if (!citys.contains(city)) {
                // Inserted at index 0 so setCityData marks it as the selected entry.
                citys.add(0, city);
            }
        }
        // Must run before the adapter and header are built, because they are handed the lists this
        // fills.
        setCityData();
        mRlSearch.setVisibility(View.VISIBLE);
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // The pinyin helper is set up with the city lexicon before any list data reaches the
        // adapter at the setDatas call below.
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(this)));    //标配的城市数据库，由tiny-cncity提供


        mIndexableLayout.setCompareMode(IndexableLayout.MODE_FAST); //设置快速比较模式
        mIndexableLayout.showAllLetter(false);
        adapter = new CityAdapter(this);
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.setOverlayStyle_Center(); //设置索引字母悬浮提示为Center（居中）模式

        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {

                // History changes and is saved only for a new name; the event below is posted
                // either way.
                if (!citys.contains(entity.getName())) {
                    if ("香港特别行政区".contains(entity.getName())) {
                        if (!citys.contains("香港")) {
                            citys.add("香港");
                        }
                    } else if ("澳门特别行政区".equals(entity.getName())) {
                        if (!citys.contains("澳门")) {
                            citys.add("澳门");
                        }
                    } else {
                        citys.add(entity.getName());
                    }
                    // Saves the whole list each time, so the stored JSON always mirrors citys.
                    spSaveListUtils.setDataList(Const.SELECT_CITY_TAG, citys);
                }
                CityBean cityBean = new CityBean();
                cityBean.city = entity.getName();
                // The event carries the name as listed, not the shortened form kept in history.
                EventBus.getDefault().post(cityBean);
                finish();
            }
        });
        adapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
                // Tapping a letter title row just shows that letter as a toast.
                toast(indexTitle);
            }
        });
        // type is private and only ever set to -1, so the header is always added here.
        if (type != 1) {
            // One empty item gives the header adapter exactly one row, which holds both grids; the
            // strings themselves are never shown.
            bannerList.add("");
            mBannerHeaderAdapter = new BannerHeaderAdapter("#", null, bannerList, hotList, locationList);
            mIndexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        }
        // Set after the header is added, so the header appears above the sorted cities.
        adapter.setDatas(mlist_cities);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mEditSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // An empty query does nothing here; clearing the box restores the full list
                    // through the TextWatcher instead.
                    if (TextUtils.isEmpty(mEditSearch.getText().toString())) return false;
                    setSearchData(mEditSearch.getText().toString());
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit; empty text restores the full list inside setSearchData.
                setSearchData(s.toString());
            }
        });
    }

    /**
     * Starts a location request whose listener writes the located city into the header label when
     * the error code is 0 and logs the code and message otherwise.
     */
    private void goGPScity() {
        AMapLocationListener mlocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {

                        Log.e("api2", "location:" + aMapLocation.toString());

                        mTvAreaCity.setText(aMapLocation.getCity());
                    } else {
                        Log.e("api2", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        LocationUtils.getInstance().initLocation(mlocationListener);


    }

    /**
     * 搜索内容
     *
     * @param text
     */
    private void setSearchData(String text) {
        // Empty text means no filter, so the untouched full list is shown again.
        if (TextUtils.isEmpty(text)) {
            adapter.setDatas(mlist_cities);
            return;
        }
        List<CityEntity> cityEntityList = new ArrayList<>();
        for (int i = 0; i < mlist_cities.size(); i++) {
            // Case-sensitive substring test on either the name or the pinyin, so a query of 京
            // keeps 北京 and any other name containing that character.
            if (mlist_cities.get(i).getName().contains(text) || mlist_cities.get(i).getPinyin().contains(text)) {
                cityEntityList.add(mlist_cities.get(i));
            }
        }

        // A new list is handed over, so mlist_cities keeps every city for the next search.
        adapter.setDatas(cityEntityList);
    }

    /**
     * 设置城市数据
     */
    private void setCityData() {
        //城市列表
        for (String s : Arrays.asList(getResources().getStringArray(R.array.city_array))) {
            // Entries carry only a name; nothing else is set from the resource.
            CityEntity city = new CityEntity();
            city.setName(s);
            mlist_cities.add(city);
        }

        //热门城市列表
        hotList.add(new CityEntity("北京"));
        // The popular grid is a fixed list of six names, the same on every visit.
        hotList.add(new CityEntity("上海"));
        hotList.add(new CityEntity("广州"));
        hotList.add(new CityEntity("深圳"));
        hotList.add(new CityEntity("成都"));
        hotList.add(new CityEntity("杭州"));


        //已选择的城市列表
        for (int i = 0; i < citys.size(); i++) {
            // Order follows citys, so the current city inserted at index 0 in initViewsAndEvents
            // ends up first and flagged.
            CityEntity cityEntity = new CityEntity(citys.get(i));
            if (i == 0) {
                cityEntity.setSelect(true);
            }
            locationList.add(cityEntity);
        }
    }

    /**
     * Both the back button and the search button route here, through the debounced listeners in
     * the binding class.
     */
    @OnClick({R2.id.rl_search_back, R2.id.rl_search})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_search_back) {
            onBackPressed();
        } else if (i == R.id.rl_search) {

            // Same path as the keyboard search action: hide the keyboard, then filter only when
            // text is present.
            InputMethodManager inputMethodManager = (InputMethodManager) mEditSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            if (TextUtils.isEmpty(mEditSearch.getText().toString())) return;
            setSearchData(mEditSearch.getText().toString());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Header with one content row that shows the chosen-city and popular-city grids; its rows are
     * indexed under "#" with a null title.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {

        /**
         * View type reported for this header's rows.
         */
        private int TYPE = 2;

        private List<CityEntity> hotLists;
        private List<CityEntity> locationLists;

        /**
         * Keeps references to the activity's own lists, so they must be filled before this header
         * is bound.
         */
        public BannerHeaderAdapter(String index, String indexTitle, List<String> datas, List hotLists, List<CityEntity> locationLists) {
            super(index, indexTitle, datas);
            this.hotLists = hotLists;
            this.locationLists = locationLists;
        }


        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            // One inflated layout holds both grids; the holder finds them by id.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.select_city_header_hot_choose, parent, false);
            return new HotCityViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            HotCityViewHolder hotCityViewHolder = (HotCityViewHolder) holder;

            // Each bind makes new grid adapters and overwrites the activity's adapter fields.
            hotCityAdapter = new HotCityAdapter(mActivity, hotLists);
            hotCityViewHolder.gridViewHot.setAdapter(hotCityAdapter);

            locationAdapter = new HotCityAdapter(mActivity, locationLists);
            hotCityViewHolder.gridViewLocation.setAdapter(locationAdapter);
            // Choosing from the chosen-cities grid posts the name and closes without touching
            // history.
            hotCityViewHolder.gridViewLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CityBean cityBean = new CityBean();
                    cityBean.city = locationLists.get(position).getName();
                    EventBus.getDefault().post(cityBean);
                    finish();
                }
            });
            hotCityViewHolder.gridViewHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same history update and event as a tap in the main list.
                    if (!citys.contains(hotLists.get(position).getName())) {
                        if ("香港特别行政区".contains(hotLists.get(position).getName())) {
                            if (!citys.contains("香港")) {
                                citys.add("香港");
                            }
                        } else if ("澳门特别行政区".equals(hotLists.get(position).getName())) {
                            if (!citys.contains("澳门")) {
                                citys.add("香港");
                            }
                        } else {
                            citys.add(hotLists.get(position).getName());
                        }
                        spSaveListUtils.setDataList(Const.SELECT_CITY_TAG, citys);
                    }
                    CityBean cityBean = new CityBean();
                    cityBean.city = hotLists.get(position).getName();
                    EventBus.getDefault().post(cityBean);
                    finish();
                }
            });

        }

        /**
         * Holds the two grids found in the header layout.
         */
        class HotCityViewHolder extends RecyclerView.ViewHolder {
            MyGridView gridViewLocation;
            MyGridView gridViewHot;

            public HotCityViewHolder(View view) {
                super(view);
                gridViewLocation = view.findViewById(R.id.grad_location);
                gridViewHot = view.findViewById(R.id.grad_hot);
            }
        }
    }
}
