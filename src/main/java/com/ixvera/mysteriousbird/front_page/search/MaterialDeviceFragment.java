/*
 * Shows a horizontal row of category tabs built from the FrontTitleModel argument, above a
 * vertical list of entries fetched page by page. The list is filtered by the selected category id,
 * the city code and a keyword. Choosing a tab changes id, and a posted SearchBean changes key.
 * Both then call autoRefresh, which sets page to 1 and calls loadData with the shared id, key,
 * code and page fields. Load-more raises page and a failure lowers it again. Tapping an entry
 * opens its homepage route after login and auth-code checks, or the login route when no user is
 * logged in.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.MaterialDeviceAdapter;
import com.ixvera.mysteriousbird.front_page.adapter.MaterialDeviceTypeAdapter;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerListBean;
import com.ixvera.mysteriousbird.front_page.search.bean.SearchBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 材料设备
 */
public class MaterialDeviceFragment extends BaseFragment {

    //分类的适配器
    private MaterialDeviceTypeAdapter adapter;

    //当前页数
    private int page = 1;
    //每页数量
    private int pagesize = 15;

    /**
     * The selected category id, first set to the first child's id. It stays null when the model
     * has no children, and is sent as product_cat_id.
     */
    private String id;
    /**
     * The search keyword, set to "" when the argument is empty and replaced by each SearchBean
     * event.
     */
    private String key;
    /**
     * City code from the arguments, sent as city_code. onFail's code parameter hides this field
     * inside that callback.
     */
    private String code;
    /**
     * Adapter for the vertical entry list. The tab row uses the separate adapter field.
     */
    private MaterialDeviceAdapter materialDeviceAdapter;

    /**
     * recycle_type holds the category tabs, recycle holds the entries, and refresh wraps the pull
     * and load-more gestures.
     */
    @BindView(R2.id.recycle_type)
    RecyclerView recycleType;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * The keys "data", "key" and "code" must match those read in initViewsAndEvents.
     */
    public static MaterialDeviceFragment getInstance(FrontTitleModel model,String key,String code) {
        MaterialDeviceFragment fragment = new MaterialDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", model);
        bundle.putString("key", key);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Only the keyword changes. The selected category and city stay the same, and autoRefresh
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchBean searchBean) {
        key = searchBean.getSearch();
        refresh.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_material_device;
    }


    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleType.setLayoutManager(linearLayoutManager);
        // The tab adapter gets the screen width minus 50dp. For example, a 1080px screen at
        // density 3 gives 1080 - 150 = 930px.
        int width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(50.0F);
        adapter = new MaterialDeviceTypeAdapter(width);
        recycleType.setAdapter(adapter);

        Bundle bundle = getArguments();
        // The model is expected to be present. Its auth code is read once here and reused by every
        // entry click below.
        FrontTitleModel model = bundle.getParcelable("data");
        String authCode = model.getAuth_code();
        List<FrontTitleModel.ChildBean> childBeans = model.getChild();
        // The first child is preselected so the first load already has a category. With no
        // children the tab row stays empty and id stays null.
        if (childBeans != null && !childBeans.isEmpty()) {
            childBeans.get(0).setSelect(true);
            id = childBeans.get(0).getId();
            adapter.addNewData(childBeans);
        }
        key = bundle.getString("key");
        code = bundle.getString("code");
        // When StringUtils.isEmpty reports the key empty, it is replaced with "", so the keyword
        // parameter always carries a String.
        if (StringUtils.isEmpty(key)){
            key = "";
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears every tab and selects only the tapped one. For example, tapping position
                // 2 of 4 leaves 0, 1 and 3 unselected. It then redraws the row and reloads page 1
                // for the new id.
                List<FrontTitleModel.ChildBean> list = MaterialDeviceFragment.this.adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                    if (i == position) {
                        list.get(i).setSelect(true);
                        id = list.get(i).getId();
                    }
                }
                MaterialDeviceFragment.this.adapter.notifyDataSetChanged();
                refresh.autoRefresh();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        materialDeviceAdapter = new MaterialDeviceAdapter();
        recycle.setAdapter(materialDeviceAdapter);


        materialDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This local id is the tapped entry's id and hides the category field of the same
                // name.
                String id = materialDeviceAdapter.getData().get(position).getId();
                // When logged in, an empty or "wholesaler" tab auth code always opens the entry's
                // homepage. Otherwise the homepage opens only when the entry is the current user,
                // or when its id is not "0" and the tab's auth code differs from the user's. In
                // any other case the tap does nothing.
                if (AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    if (StringUtils.isEmpty(authCode)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if ("wholesaler".equals(authCode)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else {
                        // Prefixing "" turns id into a String for the comparison with the current
                        // user's id.
                        if (AccountManger.getInstance(getActivity()).getUserId().equals("" + id)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            routeActivity("/frontpage/homepage", bundle);
                        } else if (!id.equals("0") && !authCode.equals(AccountManger.getInstance(getActivity()).getUserInfo().getAuth_code())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            routeActivity("/frontpage/homepage", bundle);
                        }
                    }
                } else {
                    // Opens login with no bundle, so the tapped entry is not carried over.
                    routeActivity("/login/login_app");
                }
            }
        });


        // The page is raised before the request. onFail lowers it again if the request fails.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                loadData();
            }
        });
        // Resetting to 1 makes the callback replace the rows rather than append to them.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Makes the first load for the preselected category and the initial keyword.
        refresh.autoRefresh();
    }


    public void loadData() {
        // Every parameter comes from a field, so the request uses whatever id, key, code and page
        // hold at the moment it is made.
        ProRequest.get(mActivity)
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/61726b64a8bd9"))
                .addParam("city_code", code)
                .addParam("product_cat_id", id)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("keyword", key)
                .build()
                .postAsync(new ICallback<MyBaseResponse<ShoeWholesalerListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ShoeWholesalerListBean> returnBean) {
                        // When the body has no data the rows stay as they are, but finishRefresh
                        // still stops the indicator.
                        if (returnBean.data != null) {
                            // The first page goes through addNewData and later pages go through
                            // addData. An empty first page clears the rows and shows the empty
                            // view. An empty later page changes nothing.
                            if (page == 1) {
                                if (returnBean.data.getData() != null && !returnBean.data.getData().isEmpty()) {
                                    materialDeviceAdapter.addNewData(returnBean.data.getData());
                                } else {
                                    materialDeviceAdapter.setNewInstance(null);
                                    materialDeviceAdapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            } else {
                                if (returnBean.data.getData() != null) {
                                    materialDeviceAdapter.addData(returnBean.data.getData());
                                }
                            }
                        }
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure stops the indicator and takes a failed load-more's page back.
                        // The current list stays as it is.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });
    }

}
