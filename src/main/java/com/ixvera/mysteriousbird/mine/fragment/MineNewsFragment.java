/*
 * Shows a paged, pull-to-refresh list of one user's posts of a given type and lets each be deleted
 * after a confirmation dialog. The user id and type come from the arguments set by getInstance and
 * are sent with every page request. Each successful load keeps the server's total in total and
 * posts it on the default EventBus as a TotalEvenBean with the type; a successful delete removes
 * the row, lowers that stored total by one and posts the new value. delete therefore depends on a
 * page having loaded first so total holds a number.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MineNewsAdapter;
import com.ixvera.mysteriousbird.mine.bean.HomePageNewsModel;
import com.ixvera.mysteriousbird.mine.bean.TotalEvenBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class MineNewsFragment extends BaseFragment {


    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    private int page = 1;
    private int pagesize = 10;
    private String userID;
    private MineNewsAdapter adapter;
    private String key;
    private int type;
    private String total;

    /**
     * The arguments set here are read back in initViewsAndEvents, and both go into every page
     * request.
     */
    public static MineNewsFragment getInstance(String id, int type) {
        MineNewsFragment fragment = new MineNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userID", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_mine;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        userID = getArguments().getString("userID");
        type = getArguments().getInt("type");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MineNewsAdapter(getActivity(), type);
        recycle.setLayoutManager(layout);
        recycle.setAdapter(adapter);
        // Load-more advances the page before loading; a failed load in loadData steps it back.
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
        // Fires the refresh listener, which resets page to 1 and loads the first page.
        refresh.autoRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The empty-string prefix turns circle_id into text for the route bundle.
                String id = "" + MineNewsFragment.this.adapter.getData().get(position).getCircle_id();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                routeActivity("/frontpage/news", bundle);

            }
        });
        adapter.setOnDeleteListener(new MineNewsAdapter.OnDeleteListener() {
            @Override
            public void onDelete(VideoModel model, int pos) {
                // Only the right-hand button deletes; the left-hand callback does nothing. pos is
                // the adapter position at the time of the tap.
                showTwoDialog("提示", "确定删除吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        delete(model, pos);
                    }

                    @Override
                    public void leftClick() {

                    }
                });
            }
        });
    }

    /**
     * Posts the item's circle_id; on a success flag removes row pos and counts the total down by
     * one, e.g. total "12" becomes "11" and that value is posted with this fragment's type. A
     * failure or a response without the success flag leaves the list and total unchanged.
     */
    private void delete(VideoModel model, int pos) {
        ProRequest.get(getActivity()).setUrl(MineRequestApi.getUrl("/api/v1/5f2a1920bbb4a"))
                .addParam("id", model.getCircle_id())
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomePageNewsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageNewsModel> data) {
                        if (data.isSucc()) {
                            toast("删除成功");
                            adapter.remove(pos);
                            // Integer.parseInt throws if total is still null or not a plain
                            // integer, so a page must have loaded with a numeric total.
                            int newTotal = Integer.parseInt(total);
                            newTotal = newTotal - 1;
                            total = String.valueOf(newTotal);
                            EventBus.getDefault().post(new TotalEvenBean(type, String.valueOf(newTotal)));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    public void loadData() {
        ProRequest.get(getActivity()).setUrl(MineRequestApi.getUrl("/api/v1/6178c002571c0"))
                .addParam("other_user_id", userID)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomePageNewsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageNewsModel> data) {
                        // Any null along data, data.data or its list is treated as no data: the
                        // empty view is set and finishRefresh runs, with the list left as it is.
                        if (data != null && data.data != null && data.data.getData() != null) {
                            total = data.data.getTotal();
                            // Posted on every successful page, not just the first, so listeners
                            // get the latest total each time.
                            EventBus.getDefault().post(new TotalEvenBean(type, total));
                            if (page == 1) {
                                // Setting the empty view before the new list means it shows if
                                // page 1 comes back empty.
                                adapter.setEmptyView(R.layout.layout_emp_data);
                                adapter.setNewInstance(data.data.getData());
                            } else {
                                adapter.addData(data.data.getData());
                            }
                            finishRefresh(refresh);
                        } else {
                            adapter.setEmptyView(R.layout.layout_emp_data);
                            finishRefresh(refresh);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the load-more increment, e.g. page 2 failing goes back to 1 so
                        // the next load-more asks for 2 again; page 1 stays put.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


}
