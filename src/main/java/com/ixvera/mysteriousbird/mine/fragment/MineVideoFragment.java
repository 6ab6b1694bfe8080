/*
 * Lists a user's videos of a given kind in a two-column grid, paged ten at a time with
 * pull-to-refresh and load-more. The user can delete one video after confirming in a dialog. The
 * refresh callbacks set the shared page counter and call loadData, which sends the user id, kind,
 * page and page size, then replaces or appends rows. Each successful load stores the server's
 * total and publishes it with the kind as a TotalEvenBean on EventBus. A successful delete lowers
 * that stored total by one and publishes it again.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MineVideoAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineVideoFragment extends BaseFragment {
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    private MineVideoAdapter adapter;
    private int type;

    private String userId;
    /**
     * Total count, as text, from the last successful load. delete parses it with Integer.parseInt,
     * which throws if the value is still null or is not a decimal integer.
     */
    private String total;

    private int page = 1;
    private int pagesize = 10;

    /**
     * The arguments go in a Bundle under the keys that initViewsAndEvents reads back.
     */
    public static MineVideoFragment getInstance(String userId, int type) {
        MineVideoFragment fragment = new MineVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userID", userId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_video_mine;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        userId = getArguments().getString("userID");
        type = getArguments().getInt("type");

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recycle.setLayoutManager(manager);
        // type goes both to the adapter and to every list request.
        adapter = new MineVideoAdapter(type);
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
                // The page number is advanced before the request, so loadData sends the next page
                // number; a failed load steps it back.
                page++;
                loadData();
            }
        });
        refresh.autoRefresh();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The outer adapter field is read by its full name because the parameter of the
                // same name shadows it. The rows are copied into a new ArrayList, which the cast
                // below relies on, and are routed along with the list endpoint, user id, page,
                // page size and tapped index.
                List<VideoModel> list = MineVideoFragment.this.adapter.getData();
                List<VideoModel> listModels = new ArrayList<>();
                listModels.addAll(list);
                bundle.putString("url", "/api/v1/6178c002571c0");
                bundle.putString("userID", userId);
                bundle.putInt("page", page);
                bundle.putInt("index", position);
                bundle.putInt("pagesize", pagesize);
                bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) listModels);
                routeActivity("/video/tiktok_video", bundle);
            }
        });

        adapter.setOnDeleteListener(new MineVideoAdapter.OnDeleteListener() {
            @Override
            public void onDelete(VideoModel item, int pos) {
                // The delete runs only from the dialog's right button; the left button does
                // nothing. pos is the position captured when delete was tapped.
                showTwoDialog("提示", "确定删除吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        delete(item, pos);
                    }

                    @Override
                    public void leftClick() {

                    }
                });
            }
        });
    }

    /**
     * Posts the row's circle id; on success it removes the row at pos and publishes the new total.
     * Example: a stored total of "7" becomes 6, is saved back as "6" and is posted with this
     * fragment's type. A failed request changes nothing.
     */
    private void delete(VideoModel item, int pos) {
        ProRequest.get(getActivity())
                .setUrl(MineRequestApi.getUrl("/api/v1/5f2a1920bbb4a"))
                .addParam("id", item.getCircle_id())
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomePageNewsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageNewsModel> data) {
                        if (data.isSucc()) {
                            toast("删除成功");
                            adapter.remove(pos);
                            int total = Integer.parseInt(MineVideoFragment.this.total) - 1;
                            MineVideoFragment.this.total = String.valueOf(total);
                            EventBus.getDefault().post(new TotalEvenBean(type, String.valueOf(total)));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String error) {

                    }
                });
    }

    public void loadData() {
        // other_user_id selects whose videos are listed; type, page and pagesize come from the
        // fields.
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/6178c002571c0"))
                .addParam("other_user_id", userId)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomePageNewsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageNewsModel> data) {
                        if (data != null && data.data != null && data.data.getData() != null) {
                            // The total is updated and published on every successful page, not
                            // only on page 1.
                            total = data.data.getTotal();
                            EventBus.getDefault().post(new TotalEvenBean(type, total));
                            if (page == 1) {
                                // Page 1 replaces the rows and sets the empty layout, which the
                                // adapter shows when the new list is empty; later pages append.
                                adapter.setEmptyView(R.layout.layout_emp_data);
                                adapter.setNewInstance(data.data.getData());
                            } else {
                                adapter.addData(data.data.getData());
                            }
                            finishRefresh(refresh);
                        } else {
                            // A reply without data sets the empty view but keeps any rows already
                            // loaded; a later page is asked for again next time.
                            if (page > 1) page--;
                            adapter.setEmptyView(R.layout.layout_emp_data);
                            finishRefresh(refresh);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        // A failed later page steps page back, so load-more retries it.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }
}
