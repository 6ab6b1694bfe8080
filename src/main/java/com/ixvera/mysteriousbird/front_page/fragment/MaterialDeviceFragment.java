/*
 * Shows a horizontal strip of category tabs taken from the FrontTitleModel argument and, below it,
 * a vertical paged list fetched from the server for the selected tab and region. The fields id
 * (the selected tab), region_code and page are state shared by the listeners and loadData(). Tab
 * clicks, city-change events and the first load all call refresh.autoRefresh(), whose refresh
 * listener resets page to 1 and calls loadData(); load-more increments page first. loadData()
 * reads these fields when it builds the request, so they must be set before a refresh starts. Row
 * clicks open a homepage depending on login state and auth codes.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.MaterialDeviceAdapter;
import com.ixvera.mysteriousbird.front_page.adapter.MaterialDeviceTypeAdapter;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerListBean;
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

public class MaterialDeviceFragment extends BaseFragment {


    @BindView(R2.id.recycle_type)
    RecyclerView recycleType;
    @BindView(R2.id.recycle)
    RecyclerView recycle;

    /**
     * Adapter for the category tabs; each item carries a select flag, and a tab click leaves only
     * the tapped item marked.
     */
    private MaterialDeviceTypeAdapter adapter;

    /**
     * 1-based page number sent with each request; refresh resets it to 1, load-more increments it,
     * and a failed request rolls it back.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int pagesize = 15;

    private String key;
    /**
     * Id of the selected tab, sent as product_cat_id; stays null if the argument model has no
     * children.
     */
    private String id;
    /**
     * Auth code of the title model, compared in row clicks to decide whether the homepage may
     * open.
     */
    private String auth_code;
    private MaterialDeviceAdapter materialDeviceAdapter;
    /**
     * City code sent as city_code; taken from the arguments and then replaced by CityCodeBean
     * events.
     */
    private String region_code;

    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Receives city changes on the main thread; EventBus delivery is enabled through
     * isUseEventBus. The code is stored before autoRefresh so the reload that follows requests the
     * new city from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CityCodeBean cityCodeBean) {
        region_code = cityCodeBean.code;
        refresh.autoRefresh();
    }

    /**
     * Builds the fragment with its arguments; initViewsAndEvents reads the same "data" and
     * "region_code" keys from getArguments(), so the fragment expects to be created here.
     */
    public static MaterialDeviceFragment getInstance(FrontTitleModel frontTitleModel, String region_code) {
        MaterialDeviceFragment materialDeviceFragment = new MaterialDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", frontTitleModel);
        bundle.putString("region_code", region_code);
        materialDeviceFragment.setArguments(bundle);
        return materialDeviceFragment;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_material_device;
    }

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleType.setLayoutManager(linearLayoutManager);
        // The tab adapter gets the screen width less 64 dp; for example, a 1080 px screen at
        // density 3 gives 1080 - 192 = 888 px.
        int width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(64);
        adapter = new MaterialDeviceTypeAdapter(width);
        recycleType.setAdapter(adapter);
        FrontTitleModel frontTitleModel = getArguments().getParcelable("data");
        region_code = getArguments().getString("region_code");
        auth_code = frontTitleModel.getAuth_code();
        List<FrontTitleModel.ChildBean> child = frontTitleModel.getChild();
        // Preselects the first tab and uses its id for the first load; with no children, id stays
        // null and the strip is empty.
        if (child != null && !child.isEmpty()) {
            child.get(0).setSelect(true);
            id = child.get(0).getId();
            adapter.addNewData(child);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every select flag and sets only the tapped one, so exactly one tab shows
                // as selected; id is switched to that tab before autoRefresh reloads the list.
                List<FrontTitleModel.ChildBean> data = MaterialDeviceFragment.this.adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                    if (i == position) {
                        data.get(i).setSelect(true);
                        id = data.get(i).getId();
                    }
                }
                MaterialDeviceFragment.this.adapter.notifyDataSetChanged();
                refresh.autoRefresh();
            }
        });


        LinearLayoutManager linearLayoutManager_list = new LinearLayoutManager(getActivity());
        linearLayoutManager_list.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager_list);
        materialDeviceAdapter = new MaterialDeviceAdapter();
        recycle.setAdapter(materialDeviceAdapter);
        materialDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // id 为 0 表示不是商户，否则为商户或者工厂

                String id = materialDeviceAdapter.getData().get(position).getId();
                // Logged-out users go to login. Logged-in users open the homepage with the row id
                // when the title has no auth code, when the code is "wholesaler", when the row id
                // equals the user's id, or when the id is not "0" and the title's auth code
                // differs from the user's. In any other case the click does nothing.
                if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    routeActivity("/login/login_app");
                } else {
                    if (StringUtils.isEmpty(auth_code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if ("wholesaler".equals(auth_code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if (AccountManger.getInstance(getActivity()).getUserId().equals(id + "")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    } else if (!id.equals("0") && !auth_code.equals(AccountManger.getInstance(getActivity()).getUserInfo().getAuth_code())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        routeActivity("/frontpage/homepage", bundle);
                    }
                }
            }
        });

        // Load-more advances page before fetching, so the request asks for the next page; onFail
        // undoes this if the request fails.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();

            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Triggers the first load through the refresh listener, after id and region_code have been
        // set above.
        refresh.autoRefresh();


    }

    @Override
    public void lazyInit(View rootView, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Sends the current region, tab id, page and page size to the list endpoint asynchronously.
     * The callbacks read the page field when they run, not the value it had when the request was
     * sent.
     */
    public void loadData() {
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/61726b64a8bd9"))
                .addParam("city_code", region_code)
                .addParam("product_cat_id", id)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build().postAsync(new ICallback<MyBaseResponse<ShoeWholesalerListBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<ShoeWholesalerListBean> data) {
                // Page 1 replaces the rows, or clears them and shows the empty layout when no rows
                // come back. Later pages append whatever non-null list arrives.
                if (data.data != null) {
                    if (page == 1) {
                        if (data.data.getData() != null && !data.data.getData().isEmpty())
                            materialDeviceAdapter.addNewData(data.data.getData());
                        else {
                            materialDeviceAdapter.setNewInstance(null);
                            materialDeviceAdapter.setEmptyView(R.layout.layout_emp_data);
                        }
                    } else {
                        if (data.data.getData() != null)
                            materialDeviceAdapter.addData(data.data.getData());
                    }
                }
                // Ends the refresh or load-more indicator whether or not rows arrived; when
                // data.data is null the list is left unchanged.
                finishRefresh(refresh);
            }

            @Override
            public void onFail(int code, String msg) {
                // Rolls back the load-more increment so the next attempt asks for the same page.
                // For example, a failed page 3 leaves page at 2, and the next load-more requests
                // page 3 again. Page 1 is never decremented.
                if (page > 1) page--;
                finishRefresh(refresh);
            }
        });
    }

}
