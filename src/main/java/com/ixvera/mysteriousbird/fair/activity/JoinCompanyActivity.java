/*
 * Lists the companies registered for one exhibition in pages of 15, with pull-to-refresh and
 * load-more. The refresh listener resets page to 1 and the load-more listener advances it, each
 * before the same loadData call, so page always holds the page being requested. autoRefresh starts
 * the first load. Tapping a row opens that company's details by its numeric id.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.FairRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.mysteriousbird.fair.adapter.JoinCompanyAdapter;
import com.ixvera.mysteriousbird.fair.model.JoinCompanyModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class JoinCompanyActivity extends BaseActivity {
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Counts from 1; only the two refresh listeners and the failure callback change it.
     */
    private int page=1;
    private int pagesize=15;
    private JoinCompanyAdapter adapter;
    private String id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_join_company;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("查看");
        id=getIntent().getStringExtra("id");
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        adapter=new JoinCompanyAdapter();
        recycle.setAdapter(adapter);
        //上下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess replace the rows instead of appending to them.
                page=1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so loadData sends the new value; for example,
                // after page 2 has loaded, a load-more asks for page 3.
                page++;
                loadData();
            }
        });
        // Triggers the refresh listener, so the first request goes out with page 1 and fills the
        // list from scratch.
        refresh.autoRefresh();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The model id is an int, but CompanyDetailsActivity reads the "id" extra as a
                // String, so it is converted before being put in the bundle.
                int companyId=JoinCompanyActivity.this.adapter.getData().get(position).getId();
                Bundle bundle=new Bundle();
                bundle.putString("id",String.valueOf(companyId));
                openActivity(CompanyDetailsActivity.class,bundle);
            }
        });
    }

    private void loadData() {
        ProRequest.get(mActivity)
                .setUrl(FairRequestApi.getUrl("/api/v1/61760f17993e2"))
                .addParam("exhibition_id",id)
                .addParam("page",page)
                .addParam("pagesize",pagesize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<JoinCompanyModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<JoinCompanyModel> data) {
                        // With no data object the list is left as it was, but the indicator is
                        // still stopped below.
                        if (data.data!=null){
                            // On page 1, an empty or null list clears the old rows and shows the
                            // empty-data layout. Later pages only append.
                            if (page==1){
                                if (data.data.getData()!=null&&!data.data.getData().isEmpty()){
                                    adapter.setNewInstance(data.data.getData());
                                }else{
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            }else{
                                // A null list on a later page is skipped and the rows already
                                // shown stay.
                                if (data.data.getData()!=null)
                                    adapter.addData(data.data.getData());
                            }
                        }
                        // Runs on every success path so the layout leaves its refreshing or
                        // loading state.
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // The next load-more asks for the failed page again.
                        page--;
                        finishRefresh(refresh);
                    }
                });
    }

    @OnClick(R2.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
