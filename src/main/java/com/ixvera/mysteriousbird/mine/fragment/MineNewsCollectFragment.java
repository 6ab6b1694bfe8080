/*
 * Shows a paged, pull-to-refresh list of collected news entries and lets the user select entries
 * and remove them from the collection in one request. Page state lives in page: refresh resets it
 * to 1, load-more increments it, and a failed load rolls it back so the same page is asked for
 * next time. An EventBus string message toggles the adapter's manage mode and the delete bar, and
 * a CollectEventModel event drops a matching entry from the list. Selection is kept on each item's
 * select flag, with isAll and the check-all icon tracking whether every item is selected. A
 * successful removal triggers a refresh, and reloading page 1 clears every selection.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.bean.CollectEventModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MineNewsCollectAdapter;
import com.ixvera.mysteriousbird.mine.bean.CollectListBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineNewsCollectFragment extends BaseFragment {

    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R2.id.tv_drafts_delete)
    TextView tvDraftsDelete;
    @BindView(R2.id.ll_drafts_delete)
    LinearLayout llDraftsDelete;
    private int page = 1;
    private int pagesize = 10;
    private String userID;
    private MineNewsCollectAdapter adapter;
    private String key;
    private int type;
    private boolean isAll = false;//全选状态

    /**
     * Stores the user id and type in the arguments; initViewsAndEvents reads them back, so the
     * fragment must be made through this method or given the same keys.
     */
    public static MineNewsCollectFragment getInstance(String id, int type) {
        MineNewsCollectFragment fragment = new MineNewsCollectFragment();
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

    /**
     * Reacts only to the exact string compared below; each match flips manage mode and shows or
     * hides the delete bar to match, so two matching posts leave both as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void manager(String msg) {
        if ("管理收藏".equals(msg)) {
            adapter.setManager(!adapter.isManager());
            adapter.notifyDataSetChanged();
            if (adapter.isManager()) {
                llDraftsDelete.setVisibility(View.VISIBLE);
            } else {
                llDraftsDelete.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Removes the first list entry whose collect_id, turned into a string, equals msg.id, then
     * stops, so later entries with the same id stay. msg.id is dereferenced for the comparison, so
     * it has to be set whenever msg is non-null. An event with no matching entry changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void manager(CollectEventModel msg) {
        if (msg != null) {
            String id = msg.id;
            List<CollectListBean.DataBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (id.equals(String.valueOf(data.get(i).getCollect_id()))) {
                    adapter.remove(i);
                    adapter.notifyDataSetChanged();
                    return;
                }

            }
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        userID = getArguments().getString("userID");
        type = getArguments().getInt("type");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MineNewsCollectAdapter(getActivity(), type);
        recycle.setLayoutManager(layout);
        recycle.setAdapter(adapter);
        // Load-more advances the page before loading so the request asks for the next page; onFail
        // in loadData undoes that step.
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
        // Fires the refresh listener, so the first page loads as soon as the views are set up.
        refresh.autoRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String id = "" + MineNewsCollectFragment.this.adapter.getData().get(position).getCollect_id();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                routeActivity("/frontpage/news", bundle);

            }
        });
        // Tapping an item's delete control only toggles its selection; nothing is removed until
        // the delete button is pressed, and isAll then rechecks whether every item is now
        // selected.
        adapter.setOnDeleteListener(new MineNewsCollectAdapter.OnDeleteListener() {
            @Override
            public void onDelete(CollectListBean.DataBean data, int pos) {
                data.setSelect(!data.isSelect());
                adapter.notifyDataSetChanged();
                isAll(data.isSelect());
            }
        });
    }

    public void loadData() {
        // Requests one page with type fixed at 5, the current page and pagesize.
        ProRequest.get(getActivity()).setUrl(MineRequestApi.getUrl("/api/v1/5d89f2123b6be"))
                .addParam("type", 5)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build()
                .getAsync(new ICallback<MyBaseResponse<CollectListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CollectListBean> data) {
                        if (data.data != null) {
                            // The first page replaces the list and clears all selections. An empty
                            // first page clears the list and sets the empty view.
                            if (page == 1) {
                                if (data.data.getData() == null || data.data.getData().isEmpty()) {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                } else {
                                    adapter.setNewInstance(data.data.getData());
                                }
                                // checkAll also resets the check-all icon and isAll, so they match
                                // the freshly loaded, unselected list.
                                checkAll(false);
                            } else {
                                if(data.data.getData()!=null) {
                                    adapter.addData(data.data.getData());
                                }
                                if (data.data.getData() != null && !data.data.getData().isEmpty()) {
                                    // Appended entries arrive unselected, so even if every earlier
                                    // entry was selected the list is no longer fully selected.
                                    isAll = false;
                                    ivCheckAll.setImageResource(R.mipmap.icon_pay_deft);
                                }
                            }

                        }
                        // Reached for any success response, including one with null data, so
                        // finishRefresh always runs on success.
                        finishRefresh(refresh);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Rolls back the load-more increment, e.g. page 3 failing goes back to 2
                        // so the next load-more asks for 3 again; page 1 is never lowered.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


    @OnClick({R2.id.iv_check_all, R2.id.tv_drafts_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The icon acts as a toggle: it selects every item unless all are already selected, in
        // which case it clears them.
        if (id == R.id.iv_check_all) {//全选
            if (isAll) {
                checkAll(false);
            } else {
                checkAll(true);
            }
        } else if (id == R.id.tv_drafts_delete) {//删除（取消收藏）
            getSelect();
        }
    }

    /**
     * 获取选中的
     */
    private void getSelect() {
        List<CollectListBean.DataBean> data = adapter.getData();
        List<String> select = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {//获取选中项的aid
            if (data.get(i).isSelect()) {
                select.add(String.valueOf(data.get(i).getAid()));
            }
        }
        // With nothing selected the user gets a toast and no request is sent.
        if (select.isEmpty()) {
            toast("您未选择要取消收藏的资讯");
            return;
        }
        // Joins the aids with commas and no trailing comma, e.g. selected aids 4, 9 and 15 become
        // "4,9,15"; a single selection gives just that id.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < select.size(); i++) {
            if (i == select.size() - 1) {
                sb.append(select.get(i));
            } else {
                sb.append(select.get(i)).append(",");

            }
        }
        unfavorite(sb.toString());
    }


    //取消收藏
    public void unfavorite(String aids) {
        // Posts the comma-separated aids with type 5; on a success flag the list reloads from page
        // 1, which also clears selection, while a response without the flag gives no feedback.
        ProRequest.get(getActivity()).setUrl(MineRequestApi.getUrl("/api/v1/5d8a1c18cf048"))
                .addParam("type", 5)
                .addParam("aid", aids)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            toast("取消收藏成功");//刷新收藏动态列表
                            refresh.autoRefresh();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 全选
     */
    public void checkAll(boolean check) {
        // Returns before touching views when the host activity is finishing, since a load response
        // can arrive while the screen is closing.
        if (getActivity().isFinishing()) {
            return;
        }
        if (check) {
            ivCheckAll.setImageResource(R.mipmap.icon_select_true);
        } else {
            ivCheckAll.setImageResource(R.mipmap.icon_select_false);
        }
        isAll = check;

        List<CollectListBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(check);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 是否全选
     *
     * @param selectAll 刚改变的条目的选中状态
     */
    private void isAll(boolean selectAll) {
        if (getActivity().isFinishing()) {
            return;
        }
        // Decides from the state of the item just toggled: any item that differs means not all are
        // selected; reaching the last item with all selected marks all selected. E.g. with three
        // items, the first two selected, selecting the third walks to index 2 and sets isAll true;
        // if the first were unselected the loop stops at index 0 with isAll false.
        List<CollectListBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect() != selectAll) {
                ivCheckAll.setImageResource(R.mipmap.icon_select_false);
                isAll = false;
                break;
            } else {
                if (selectAll && i == data.size() - 1) {
                    ivCheckAll.setImageResource(R.mipmap.icon_select_true);
                    isAll = true;
                    break;
                }
            }
        }
    }
}
