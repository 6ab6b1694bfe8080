/*
 * Shows a paged, pull-to-refresh list of posts for one user, whose ID comes from the arguments set
 * by getInstance. Refresh resets page to 1 and load-more advances it. Both then call loadData,
 * which posts the page and page size and fills HomePageNewsAdapter in its callback. The page field
 * is shared between the listeners and the callback: onSuccess reads it to choose between replacing
 * and appending, and onFail steps it back. Tapping a row sends logged-out users to the login route
 * and everyone else to the news route with that row's circle_id.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.HomePageNewsAdapter;
import com.ixvera.mysteriousbird.front_page.model.HomePageNewsModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CircleFragment extends BaseFragment {


    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Current page, counted from 1; a successful response for page 1 replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Rows requested per page, sent with every request and never changed.
     */
    private int pagesize = 10;
    private HomePageNewsAdapter adapter;
    private String key;
    /**
     * Read from the arguments in initViewsAndEvents and sent as other_user_id on every request.
     */
    private String userID;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news;
    }

    /**
     * The ID travels in the arguments bundle, which Android restores when it recreates the
     * fragment, and initViewsAndEvents reads it back.
     */
    public static CircleFragment getInstance(String userID) {
        CircleFragment fragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Relies on the fragment having been built through getInstance, which sets this argument.
        userID = getArguments().getString("userID");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new HomePageNewsAdapter(getActivity());
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFail steps it back, so if page 3
                // fails it returns to 2 and the next load-more asks for 3 again.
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

        // autoRefresh fires the refresh listener above, so the first loadData runs with page 1 and
        // no separate initial load is needed.
        refresh.autoRefresh();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                    routeActivity("/login/login_app");
                } else {
                    // Reads the row from the fragment's own adapter field, not the callback
                    // parameter. Prefixing "" turns circle_id into a String whatever its type.
                    String id = "" + CircleFragment.this.adapter.getData().get(position).getCircle_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    routeActivity("/frontpage/news", bundle);
                }
            }
        });
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }


    public void loadData() {
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/6178c002571c0"))
                .addParam("other_user_id", userID)
                .addParam("type", 1)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomePageNewsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageNewsModel> result) {
                        // Leaves the list unchanged when there is no data or the activity is
                        // finishing, but still falls through to end the refresh below.
                        if (result.data != null && !getActivity().isFinishing()) {
                            // Page 1 replaces the whole list, and an empty first page clears it and
                            // shows the empty-data layout instead. Later pages append, and a null
                            // list adds nothing.
                            if (page == 1) {
                                if (result.data.getData() != null && !result.data.getData().isEmpty()) {
                                    adapter.setNewInstance(result.data.getData());
                                } else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            } else {
                                if (result.data.getData() != null) {
                                    adapter.addData(result.data.getData());
                                }
                            }
                        }
                        // Runs whether or not the list changed, so the refresh or load-more state
                        // is always closed after a response.
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only load-more pages are rolled back; a failed first page leaves page at
                        // 1.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });
    }
}
