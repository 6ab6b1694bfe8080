/*
 * Shows a paged fair list with pull-to-refresh and load-more. Refresh resets page to 1 and
 * load-more increments it, then each calls loadData. On success, page 1 replaces the rows and
 * later pages append; both callback branches end the refresh state. The shared page field is the
 * only state linking these steps. Tapping a row routes to the fair details screen.
 */
package com.ixvera.mysteriousbird.fair.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.FairRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.mysteriousbird.fair.adapter.FairAdapter;
import com.ixvera.mysteriousbird.fair.model.FairLiseModel;
import com.ixvera.mysteriousbird.fair.model.FairListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FairFragment extends BaseFragment {

    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    private FairAdapter adapter;
    /**
     * A 1-based page number sent as "page"; only page 1 replaces the list, and any other page
     * appends.
     */
    private int page = 1;
    /**
     * Rows requested per page, sent as "list_rows".
     */
    private int size = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fair;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Loads the title font from the app assets once and hands it to the adapter for every row.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/title.ttf");
        adapter = new FairAdapter(typeface);
        recycle.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: refresh loads page 1, and two load-mores then request pages 2 and 3. If
                // page 3 fails, page drops back to 2, so the next load-more asks for 3 again.
                page++;
                loadData();
            }
        });

        // Called after both listeners are set, since autoRefresh runs onRefresh, which loads page
        // 1.
        refresh.autoRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the row from the fragment's adapter field, because the listener's adapter
                // parameter shadows that name.
                FairLiseModel fairLiseModel = FairFragment.this.adapter.getData().get(position);
                String exhibition_id = fairLiseModel.getExhibition_id();
                Bundle bundle = new Bundle();
                bundle.putString("id", exhibition_id);
                bundle.putInt("status", fairLiseModel.getStatus());
                // The details screen receives the fair id under "id" and its status under
                // "status".
                routeActivity("/fair/fair_details", bundle);
            }

        });


    }


    private void loadData() {
        ProRequest.get(this.mActivity)
                .setUrl(FairRequestApi.getUrl("/api/v1/61bb0bcec77f3"))
                .addParam("page", page)
                .addParam("list_rows", size)
                .build()
                .postAsync(new ICallback<MyBaseResponse<FairListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FairListBean> data) {
                        // A response without data leaves the list unchanged but still ends the
                        // refresh below.
                        if (data.data != null) {
                            if (page == 1) {
                                // A null or empty first page clears the old rows and sets the
                                // empty-data layout.
                                if (data.data.getList() != null && !data.data.getList().isEmpty()) {
                                    adapter.setNewInstance(data.data.getList());
                                } else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }

                            } else {
                                // On later pages, a null list is ignored and an empty one appends
                                // nothing; either way, page stays advanced.
                                if (data.data.getList() != null) {
                                    adapter.addData(data.data.getList());
                                }
                            }
                        }

                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The next load-more asks for the failed page again.
                        page--;
                        finishRefresh(refresh);
                    }
                });
    }
}
