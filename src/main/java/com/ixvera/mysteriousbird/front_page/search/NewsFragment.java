/*
 * Shows a paged, pull-to-refresh list of news items for a search keyword and district code, and
 * runs the search again when a SearchBean event arrives. getInstance stores the keyword and code
 * in the fragment arguments, and initViewsAndEvents reads them back, sets up the refresh and
 * load-more listeners and starts the first refresh. Both listeners set the shared page counter
 * before calling loadData. loadData sends the page, page size, keyword and district code, then
 * replaces the adapter's list when page is 1 or appends to it otherwise. Tapping an item opens its
 * detail route with the item's circle id for a logged-in user, and the login route for anyone
 * else.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.NewsAdapter;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.model.NewsListBean;
import com.ixvera.mysteriousbird.front_page.search.bean.SearchBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {

    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Current page, counting from 1. Refresh resets it to 1, load-more increments it before the
     * request, and a failed request steps it back.
     */
    private int page = 1;
    private int pagesize = 10;
    private NewsAdapter adapter;
    /**
     * Sent as the keyword parameter. It starts from the arguments, becomes an empty string when
     * empty, and is replaced by each SearchBean event.
     */
    private String key;
    /**
     * District code from the arguments, sent unchanged with every request.
     */
    private String code;

    /**
     * Stores the inputs under the argument keys data, key and code, which initViewsAndEvents reads
     * back by the same names.
     */
    public static NewsFragment getInstance(FrontTitleModel data, String keyWord,String districtCode) {
        NewsFragment fragment = new NewsFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putString("key", keyWord);
        bundle.putString("code", districtCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opts this fragment into the event bus; search() is the subscriber that relies on it.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it drives the refresh view. autoRefresh fires the refresh
     * listener, which resets page to 1 and reloads with the new keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchBean event) {
        key = event.getSearch();
        refresh.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViewsAndEvents(final View rootView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new NewsAdapter(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);

        final Bundle bundle = getArguments();
        FrontTitleModel data = bundle.getParcelable("data");
        key = bundle.getString("key");
        code = bundle.getString("code");

        // A null or empty keyword is sent as an empty string rather than null.
        if (StringUtils.isEmpty(key)){
            key = "";
        }
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFail undoes this so no page is
                // skipped. Example: loading page 2 fails, page drops back to 1, and the next
                // load-more asks for page 2 again.
                page = page + 1;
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
        // Called after both listeners are attached, so the automatic refresh reaches loadData.
        refresh.autoRefresh();


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only logged-in users get the detail screen; everyone else goes to login, and no
                // item id is passed.
                if (AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    // Reads the item from the fragment's typed adapter field, not from the
                    // callback parameter, to get the circle id at the tapped position.
                    String id = NewsFragment.this.adapter.getData().get(position).getCircle_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    routeActivity("/frontpage/news", bundle);
                }else {
                    routeActivity("/login/login_app");
                }
            }
        });
    }





    /**
     * Each result is applied according to the value of page at the time the response arrives.
     */
    public void loadData() {
        ProRequest.get(mActivity)
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/61726b64a8bd9"))
                .addParam("district_code", code)
                .addParam("product_cat_id", 1)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("keyword", key)
                .build()
                .postAsync(new ICallback<MyBaseResponse<NewsListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NewsListBean> data) {
                        // A null body leaves the list unchanged but still stops the refresh or
                        // load-more animation below.
                        if (data.data != null) {
                            // The first page replaces the list, and an empty or null first page
                            // clears it and shows the empty view. Later pages append, and a null
                            // list adds nothing.
                            if (page == 1) {
                                if (data.data.getData() != null && !data.data.getData().isEmpty()) {
                                    adapter.setNewInstance(data.data.getData());
                                } else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            } else {
                                if (data.data.getData() != null) {
                                    adapter.addData(data.data.getData());
                                }
                            }
                        }
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Rolls back a load-more page; a failed page 1 stays at 1. The empty
                        // layout is attached on any failure.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                        adapter.setEmptyView(R.layout.layout_emp_data);
                    }

                });
    }
    /**
     * Left empty because loading starts in initViewsAndEvents.
     */
    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }





}
