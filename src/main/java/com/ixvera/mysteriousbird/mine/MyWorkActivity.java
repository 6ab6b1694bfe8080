/*
 * Lists a user's works page by page in a refreshable list and lets the user open, edit, project or
 * batch-delete them. Pull-to-refresh and load-more both go through loadData, which reads the
 * shared page counter to decide whether to replace or extend the adapter's list. Tapping the right
 * title switches the adapter into manager mode and shows the delete bar. In that mode item taps
 * toggle selection, and checkAll and isAll keep the select-all icon and the isAll flag in step
 * with the items. Deleting sends the selected ids, then leaves manager mode and starts a fresh
 * refresh.
 */
package com.ixvera.mysteriousbird.mine;

import android.Manifest;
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
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.mine.adapter.WorkAdapter;
import com.ixvera.mysteriousbird.mine.bean.WorkBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyWorkActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.right_title)
    TextView rightTitle;
    @BindView(R2.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R2.id.tv_drafts_delete)
    TextView tvDraftsDelete;
    @BindView(R2.id.ll_drafts_delete)
    LinearLayout llDraftsDelete;

    private WorkAdapter adapter;
    /**
     * 1-based page number sent with each list request; refresh resets it and load-more advances it
     * before loadData reads it.
     */
    private int page = 1;
    /**
     * Mirrors the select-all icon; the check-all button reads it to decide whether the next tap
     * selects or clears every item.
     */
    private boolean isAll = false;
    /**
     * Sent as user_id with each list request.
     */
    private String userId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_work;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的作品");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("管理");
        rightTitle.setTextColor(getResources().getColor(R.color.color_333333));

        LinearLayoutManager lm = new LinearLayoutManager(this);
        recycler.setLayoutManager(lm);
        adapter = new WorkAdapter();
        recycler.setAdapter(adapter);

        // Refresh restarts from the first page so loadData replaces the list instead of appending
        // to it.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Load-more advances the page before the request, and onFail steps it back if that request
        // fails.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the activity's
                // adapter is reached through the outer instance.
                WorkBean.DataBean dataBean = MyWorkActivity.this.adapter.getData().get(position);
                // In manager mode a tap flips the item's selection, redraws only that row and
                // recomputes the select-all state from the new value. Otherwise it opens the
                // poster screen for the item's id.
                if (MyWorkActivity.this.adapter.isManager) {
                    dataBean.setSelect(!dataBean.isSelect());
                    MyWorkActivity.this.adapter.notifyItemChanged(position);
                    isAll(dataBean.isSelect());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataBean.getId());
                    routeActivity("/home/posters", bundle);
                }
            }
        });
        adapter.setOnItemClick(new WorkAdapter.OnItemClick() {
            @Override
            public void editor(final WorkBean.DataBean dataBean) {
                // Storage read and write permissions are requested first. The editor opens with
                // the item's id and title only when both are granted, and a refusal does nothing.
                RxPermissions rxPermissions = new RxPermissions(MyWorkActivity.this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) throws Exception {
                                if (success) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", dataBean.getId());
                                    bundle.putString("title", dataBean.getTitle());
                                    routeActivity("/design/editor", bundle);
                                }
                            }
                        });
            }

            @Override
            public void screen(WorkBean.DataBean dataBean) {
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getId());
                bundle.putString("url", dataBean.getImg_url());
                bundle.putInt("type", 2);
                bundle.putString("title", dataBean.getTitle());
                routeActivity("/home/projection_screen", bundle);
            }
        });

        // Starts the first load by driving the refresh listener, which sets page to 1 and calls
        // loadData.
        refresh.autoRefresh();
    }

    /**
     * Requests ten items for the current page. The callback reads page to choose between replacing
     * and appending, so page must be set before this call.
     */
    void loadData() {
        ProRequest.get(mActivity).setUrl(MineRequestApi.getUrl("/api/v1/6139c96c612b0"))
                .addParam("page", page)
                .addParam("user_id", userId)
                .addParam("pagesize", 10)
                .build()
                .postAsync(new ICallback<MyBaseResponse<WorkBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<WorkBean> data) {
                        if (data.data != null) {
                            ivCheckAll.setImageResource(R.mipmap.icon_select_false);
                            // Page 1 replaces the list through addNewData and later pages append.
                            // An empty or null first page clears the list and shows the empty layout.
                            if (page == 1) {
                                if (data.data.getData() != null && !data.data.getData().isEmpty()) {
                                    adapter.addNewData(data.data.getData());
                                } else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            } else {
                                // A null later page adds nothing but still ends the loading
                                // animation below.
                                if (data.data.getData() != null) {
                                    adapter.addData(data.data.getData());
                                }
                            }
                        }
                        // Ends the refresh or load-more animation whether or not data arrived.
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Rolling the counter back makes the next load-more ask for the same page
                        // again. For example, a failed page 3 leaves page at 2, so the retry
                        // requests 3; a failed first page keeps page at 1.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });
    }

    @OnClick({R2.id.rl_back, R2.id.right_title, R2.id.iv_check_all, R2.id.tv_drafts_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.right_title) {
            // The delete bar's visibility doubles as the manager-mode flag: hiding it leaves
            // manager mode and showing it enters that mode.
            if (llDraftsDelete.getVisibility() == View.VISIBLE) {
                llDraftsDelete.setVisibility(View.GONE);
                adapter.setManager(false);
            } else {
                llDraftsDelete.setVisibility(View.VISIBLE);
                adapter.setManager(true);
            }

            // Every switch clears all selections and the select-all icon so no earlier choice
            // carries into the next mode.
            checkAll(false);
        } else if (id == R.id.iv_check_all) {
            if (isAll) {
                checkAll(false);
            } else {
                checkAll(true);
            }
        } else if (id == R.id.tv_drafts_delete) {
            // Collects selected ids in list order, each followed by a comma. For example, selected
            // ids 12 and 40 build 12,40, before the last comma is removed. With nothing selected,
            // including an empty list, it toasts and sends no request.
            List<WorkBean.DataBean> data = adapter.getData();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    sb.append(data.get(i).getId()).append(",");
                }
            }
            if (sb.toString().isEmpty()) {
                toast("请选择海报");
                return;
            }
            String ids = sb.toString();
            // drop the trailing comma
            deletePosters(ids.substring(0, ids.length() - 1));
        }
    }

    /**
     * Sends the comma-joined ids while a progress dialog is shown, and dismisses the dialog on
     * both success and failure. On success the delete bar is hidden, manager mode ends and
     * autoRefresh reloads from page 1. On failure the server message is toasted, and manager mode
     * and selections stay as they were.
     */
    public void deletePosters(String ids) {
        ProgressUtils.showDialog(this,"删除中...");
        ProRequest.get(mActivity).setUrl(MineRequestApi.getUrl("/api/v1/6141648e2ebab"))
                .addParam("poster_ids", ids)
                .build()
                .postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        llDraftsDelete.setVisibility(View.GONE);
                        adapter.setManager(false);
                        refresh.autoRefresh();
                        ProgressUtils.dissDialog();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });
    }

    /**
     * Sets the flag, the icon and every loaded item's selection to the same value, then redraws
     * the whole list because any row may have changed.
     */
    public void checkAll(boolean isAll) {
        this.isAll = isAll;
        if (isAll) {
            ivCheckAll.setImageResource(R.mipmap.icon_select_true);
        } else {
            ivCheckAll.setImageResource(R.mipmap.icon_select_false);
        }
        List<WorkBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(isAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes select-all after one item changed to select. Scanning stops at the first item
     * whose state differs, which means not every item is selected. Reaching the last item with
     * every state matching a true select means all are selected. For example, with three items,
     * selecting the third while the first two are selected matches at 0 and 1 and reaches the last
     * index, so the icon turns on. If the first were unselected, the scan stops at 0 and turns the
     * icon off.
     */
    private void isAll(boolean select) {
        List<WorkBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect() != select) {
                ivCheckAll.setImageResource(R.mipmap.icon_select_false);
                isAll = false;
                break;
            }
            if (select && i == data.size() - 1) {
                ivCheckAll.setImageResource(R.mipmap.icon_select_true);
                isAll = true;
                break;
            }
        }
    }
}
