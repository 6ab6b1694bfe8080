/*
 * Shows a four-column grid of a user's images, fetched in pages of 40 for the user id passed to
 * getInstance. It supports pull-to-refresh, which reloads page 1, and load-more, which appends the
 * next page. Tapping a cell opens the image preview with every loaded image URL, starting at the
 * tapped position.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.ShowRoomAdapter;
import com.ixvera.mysteriousbird.front_page.model.ShowRoomModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShowRoomFragment extends BaseFragment {

    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    private ShowRoomAdapter adapter;

    private String userId;

    private int page = 1;
    /**
     * Sent as list_rows, the number of items per page.
     */
    private int pagesize = 40;

    public static ShowRoomFragment getInstance(String userID) {
        ShowRoomFragment fragment = new ShowRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_video;
    }


    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Sent as other_user_id on every request.
        userId = getArguments().getString("userID");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recycle.setLayoutManager(layoutManager);
        // Cell width is the screen width minus 56dp of fixed spacing, split into four columns. For
        // example, a 1080px screen at density 3 gives (1080 - 168) / 4 = 228px; integer division
        // drops any remainder.
        int itemWidth = (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(56)) / 4;
        adapter = new ShowRoomAdapter(itemWidth);
        recycle.setAdapter(adapter);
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
                page++;
                loadData();
            }
        });
        refresh.autoRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Collects URLs from every loaded item in adapter order, so position in the grid
                // equals the index in images. The preview can only page through images that are
                // already loaded.
                List<ShowRoomModel.DataBean> data = ShowRoomFragment.this.adapter.getData();
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    images.add(data.get(i).getImg());
                }
                PreviewImageActivity.startPreviewImage(getActivity(), position, images);
            }
        });


    }

    private void loadData() {
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/6178b9a18a610"))
                .addParam("other_user_id", userId)
                .addParam("type", 1)
                .addParam("page", page)
                .addParam("list_rows", pagesize)
                .build().postAsync(new ICallback<MyBaseResponse<ShowRoomModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<ShowRoomModel> data) {

                // A null body, or an activity that is finishing, leaves the list as it was. A
                // page-1 response with no items clears the list and shows the empty layout.
                if (data.data != null && !getActivity().isFinishing()) {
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
            public void onFail(int code, String error) {
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 stays 1.
                if (page > 1) page--;
                finishRefresh(refresh);
            }
        });
    }
}
