/*
 * Displays a paged, pull-to-refresh vertical list of news items requested from the server for the
 * current city. city_code and page are the state shared by the event handler, the refresh and
 * load-more listeners, and loadData(). A city event or a pull resets the list to page 1 through
 * autoRefresh, while load-more increments page before fetching. Tapping an item opens the news
 * page for its circle id, or the login page when the user is logged out.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.NewsAdapter;
import com.ixvera.mysteriousbird.front_page.model.NewsListBean;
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


    private String key;

    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * 1-based page number; refresh sets it to 1, load-more increments it, and onFail steps it back
     * after a later page fails.
     */
    private int page = 1;
    private int pagesize = 10;
    private NewsAdapter adapter;
    /**
     * Codes sent with each request. Both start empty; city_code is replaced by CityCodeBean
     * events, and district_code is not assigned anywhere else in this class.
     */
    private String city_code = "";
    private String district_code = "";

    /**
     * Runs on the main thread for city changes; the code is stored first so the reload started by
     * autoRefresh requests the new city from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CityCodeBean cityCodeBean) {
        city_code = cityCodeBean.code;
        refresh.autoRefresh();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager_list = new LinearLayoutManager(getActivity());
        linearLayoutManager_list.setOrientation(RecyclerView.VERTICAL);
        adapter = new NewsAdapter(getActivity());
        recycle.setLayoutManager(linearLayoutManager_list);
        recycle.setAdapter(adapter);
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
        // Starts the first load through the refresh listener, which sets page to 1.
        refresh.autoRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    routeActivity("/login/login_app");
                } else {
                    // The news route receives the row's circle id under the key "id".
                    String circle_id = NewsFragment.this.adapter.getData().get(position).getCircle_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", circle_id);
                    routeActivity("/frontpage/news", bundle);
                }
            }
        });
    }

    @Override
    public void lazyInit(View rootView, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Requests one page asynchronously with a fixed product_cat_id of 1 and an empty keyword, plus
     * the current district, city, page and page size.
     */
    public void loadData() {
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/61726b64a8bd9"))
                .addParam("district_code", district_code)
                .addParam("city_code", city_code)
                .addParam("product_cat_id", 1)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("keyword", "")
                .build().postAsync(new ICallback<MyBaseResponse<NewsListBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<NewsListBean> data) {
                // Page 1 replaces the rows through setNewInstance, and a missing or empty result
                // clears them and shows the empty layout. Later pages append only non-empty lists.
                if (page == 1) {
                    if (data.data != null && data.data.getData() != null && !data.data.getData().isEmpty())
                        adapter.setNewInstance(data.data.getData());
                    else {
                        adapter.setNewInstance(null);
                        adapter.setEmptyView(R.layout.layout_emp_data);
                    }
                } else {
                    if (data.data != null && data.data.getData() != null && !data.data.getData().isEmpty())
                        adapter.addData(data.data.getData());
                }
                finishRefresh(refresh);
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes a load-more increment so the same page is retried next time; for example,
                // a failed page 2 resets page to 1. The empty layout is also set, and the adapter
                // shows it only while the list has no rows.
                if (page > 1) page--;
                finishRefresh(refresh);
                adapter.setEmptyView(R.layout.layout_emp_data);
            }
        });
    }


}
