/*
 * Shows the user's submitted feedback as a paged list in a RecyclerView inside a
 * SmartRefreshLayout. page is the only shared state: pull-to-refresh resets it to 1, load-more
 * increments it, and loadData posts the current page with a page size of 10. A page-1 response
 * replaces the adapter's data and later pages append. Both success and failure end the refresh or
 * load animation.
 */
package com.ixvera.mysteriousbird.settings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.settings.adapter.FeedbackRecordAdapter;
import com.ixvera.mysteriousbird.settings.bean.FeedbackRecordListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 反馈记录（/settings/feedback_record）：我提交过的意见反馈，新的在前，下拉刷新、上拉加载
 */
public class FeedbackRecordActicity extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private FeedbackRecordAdapter adapter;
    /**
     * 1-based page number sent to the server; the refresh listeners set it before each loadData
     * call.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback_record;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("反馈记录");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackRecordAdapter();
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; for example, the first load-more asks for page
                // 2.
                page += 1;
                loadData();
            }
        });
        // The first load runs with page still 1, so it replaces whatever the adapter holds.
        loadData();
    }

    private void loadData() {
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_FEEDBACK_RECORD))
                .addParam("page", page)
                .addParam("pagesize", 10)
                .build().postAsync(new ICallback<MyBaseResponse<FeedbackRecordListBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<FeedbackRecordListBean> result) {
                // data.data is the row list inside the page wrapper; a null at any level shows the
                // server message and leaves the list as it was.
                if (result.isSucc() && result.data != null && result.data.data != null) {
                    // Page 1 replaces the whole list so a refresh does not duplicate rows; any
                    // other page appends.
                    if (page == 1) {
                        adapter.addNewData(result.data.data);
                    } else {
                        adapter.addData(result.data.data);
                    }
                } else {
                    toast(result.msg);
                }
                // Called on both outcomes so the refresh header or load footer stops spinning.
                finishRefresh(refresh);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                finishRefresh(refresh);
            }
        });
    }
}
