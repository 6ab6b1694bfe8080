/*
 * Shows one leaderboard, selected by a type string from the fragment arguments, as a vertical
 * paged list with pull-to-refresh and load-more. Both gestures change the shared page counter and
 * then call loadData. Its callback reads that counter again to decide between replacing the list
 * on page 1 and appending on later pages. Tapping a row with a nonzero user id routes to a
 * homepage screen with that id. The fragment must be created through getInstance so the type
 * argument exists when the views are set up.
 */
package com.ixvera.mysteriousbird.video.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.VideoRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.video.R;
import com.ixvera.mysteriousbird.video.R2;
import com.ixvera.mysteriousbird.video.adapter.LeaderBoardAdapter;
import com.ixvera.mysteriousbird.video.model.LeaderBoardModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * description ：排行榜
 */
public class LeaderBoardFragment extends BaseFragment {
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * page is 1-based, and pagesize is sent as list_rows, so each request asks for 20 rows.
     */
    private int page = 1, pagesize = 20;
    private LeaderBoardAdapter adapter;
    private String type;

    public static LeaderBoardFragment getInstance(String type) {
        LeaderBoardFragment leaderBoardFragment = new LeaderBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        leaderBoardFragment.setArguments(bundle);
        return leaderBoardFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_leader_board;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Read before autoRefresh below, because the first request sends this type.
        type = getArguments().getString("type");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(manager);
        // The font is read from assets once here and shared by all rows the adapter binds.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/title.ttf");
        adapter = new LeaderBoardAdapter(typeface);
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
                page += 1;
                loadData();
            }
        });
        // Triggers the refresh listener, so the first page loads through the same path as a pull.
        refresh.autoRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LeaderBoardModel.ListBean listBean = LeaderBoardFragment.this.adapter.getData().get(position);
                // A user id of 0 is treated as no profile to open, and the tap is ignored.
                if (listBean.getUser_id() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(listBean.getUser_id()));
                // The id is passed as a string under the key "id".
                routeActivity("/frontpage/homepage", bundle);
            }
        });
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Reads page and type when the request is sent; the callback reads page again when the
     * response arrives.
     */
    private void loadData() {
        ProRequest.get(mActivity)
                .setUrl(VideoRequestApi.getUrl("/api/v1/617a154a6fb80"))
                .addParam("type", type)
                .addParam("page", page)
                .addParam("list_rows", pagesize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<LeaderBoardModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<LeaderBoardModel> result) {
                        // Null data changes no rows but still falls through to finishRefresh.
                        if (result.data != null) {
                            // On page 1 a null or empty list clears the old rows and sets the empty
                            // view.
                            if (page == 1) {
                                if (result.data.getList() == null || result.data.getList().isEmpty()) {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                } else {
                                    adapter.setNewInstance(result.data.getList());
                                }
                            } else {
                                // A null list on a later page appends nothing and keeps the rows
                                // already shown.
                                if (result.data.getList() != null) {
                                    adapter.addData(result.data.getList());
                                }
                            }
                        }
                        // Reached on every success, whether from a refresh or a load-more, so each
                        // request ends in the same call.
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The next load-more asks for the failed page again.
                        page--;
                        finishRefresh(refresh);
                    }
                });
    }
}
