/*
 * Shows the user's collected items as a paged two-column grid and lets them select items and
 * cancel those collections on the server. Pull-to-refresh resets `page` to 1 and load-more
 * advances it. Both call `loadData`, which replaces the list for page 1 and appends for later
 * pages. Manage mode is driven by the visibility of the delete bar and the adapter's `isManager`
 * flag. In that mode, item taps toggle per-item select flags and keep the check-all icon and
 * `isAll` in step, and `collectionCancel` sends the selected `aid` values and then reloads from
 * page 1.
 */
package com.ixvera.mysteriousbird.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.mine.adapter.CollectionAdapter;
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

import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.right_title)    TextView rightTitle;
    @BindView(R2.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R2.id.tv_drafts_delete)
    TextView tvDraftsDelete;
    @BindView(R2.id.ll_drafts_delete)
    LinearLayout llDraftsDelete;

    /**
     * Holds the loaded items with their select flags and the manage flag; `checkAll`, `isAll` and
     * `collectionCancel` all read its current data list.
     */
    private CollectionAdapter adapter;
    /**
     * 1-based page number sent with each load. Refresh resets it to 1, load-more raises it, and a
     * failed load lowers it again.
     */
    private int page = 1;
    /**
     * Mirrors the check-all icon; a tap on that icon reads it to decide whether the next action
     * selects every item or clears every item.
     */
    private boolean isAll=false;
    /**
     * -1 when the intent carries no "type" extra.
     */
    private  int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_colletion;
    }

    @Override
    protected void initViewsAndEvents() {
        type = getIntent().getIntExtra("type", -1);
        // Only the default -1 shows the right-hand manage button; any other type changes the title
        // but leaves that button's visibility to the layout.
        if (type == -1) {
            initTitle("我的收藏");
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText("管理");
            rightTitle.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            initTitle("替换海报");
        }

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(manager);
        adapter = new CollectionAdapter();
        recycler.setAdapter(adapter);

        // `autoRefresh` at the end of this method fires this listener, so the first load always
        // asks for page 1.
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
                // The page is advanced before the request; a failed load steps it back.
                page++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the activity's adapter field because the listener's own `adapter`
                // parameter shadows it.
                WorkBean.DataBean bean = MyCollectionActivity.this.adapter.getData().get(position);
                // In manage mode a tap flips this item's selection and rechecks whether all items
                // are now selected. Otherwise it opens the posters route with the item id,
                // whatever `type` is.
                if (MyCollectionActivity.this.adapter.isManager) {
                    bean.setSelect(!bean.isSelect());
                    MyCollectionActivity.this.adapter.notifyItemChanged(position);
                   isAll(bean.isSelect());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    routeActivity("/home/posters", bundle);
                }
            }
        });

        refresh.autoRefresh();
    }

    void loadData() {
        // Sends the current page, a fixed type of 3 and 10 items per page; `collectionCancel`
        // sends the same type 3.
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/5d89f2123b6be"))
                .addParam("page", page)
                .addParam("type", 3)
                .addParam("pagesize", 10)
                .build()
                .getAsync(new ICallback<MyBaseResponse<WorkBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<WorkBean> bean) {
                        if (bean.data != null) {
                            // Any successful response that carries data resets the check-all icon
                            // to unselected.
                            ivCheckAll.setImageResource(R.mipmap.icon_select_false);
                            if (page == 1) {
                                // A null or empty first page clears the list and shows the empty
                                // layout.
                                if (null != bean.data.getData() && !bean.data.getData().isEmpty()) {
                                    adapter.addNewData(bean.data.getData());
                                } else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            } else {
                                // Later pages are appended. A null list adds nothing, and `page`
                                // stays at its advanced value.
                                if (bean.data.getData() != null)
                                    adapter.addData(bean.data.getData());
                            }
                        }
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Undoes the load-more increment so the same page is asked for again; for
                        // example, a failed load of page 3 sets `page` back to 2, and the next
                        // load-more requests 3 again.
                        if (page > 1) page--;
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * Joins the `aid` of every selected loaded item with commas and posts them in one cancel
     * request.
     */
    public void collectionCancel() {
        List<WorkBean.DataBean> data = adapter.getData();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                stringBuffer.append(data.get(i).getAid());
                stringBuffer.append(",");
            }
        }
        // With nothing selected the user is told to choose items, and no request or progress
        // dialog is started.
        if (stringBuffer.toString().isEmpty()) {
            toast("请选择要取消的数据");
            return;
        }
        // Drops the trailing comma; for example, selected aids 5 and 9 build "5,9," and are sent
        // as "5,9".
        String aids = stringBuffer.toString().trim().substring(0, stringBuffer.toString().length() - 1);
        ProgressUtils.showDialog(this, "删除中...");
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/5d8a1c18cf048"))
                .addParam("aid", aids)
                .addParam("type", 3)
                .build()
                .postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        // Reloads from page 1 so cancelled items leave the list, then leaves
                        // manage mode and closes the dialog.
                        refresh.autoRefresh();
                        toast("取消收藏成功");
                        llDraftsDelete.setVisibility(View.GONE);
                        adapter.setManager(false);
                        ProgressUtils.dissDialog();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the selections and manage mode stay as they were, so the user
                        // can retry the cancel.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        ProgressUtils.dissDialog();
                    }
                });
    }

    @OnClick({R2.id.rl_back, R2.id.right_title, R2.id.iv_check_all,R2.id.tv_drafts_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.right_title) {
            // The delete bar's visibility is the manage-mode state. The `checkAll(false)` that
            // follows clears all selections both when entering and when leaving manage mode.
            if (llDraftsDelete.getVisibility() == View.VISIBLE) {
                llDraftsDelete.setVisibility(View.GONE);
                adapter.setManager(false);
                rightTitle.setText("编辑");
            } else {
                llDraftsDelete.setVisibility(View.VISIBLE);
                adapter.setManager(true);
                rightTitle.setText("完成");
            }
            checkAll(false);
        } else if (id == R.id.iv_check_all) {
            if (isAll) {
                checkAll(false);
            } else {
                checkAll(true);
            }
        } else if (id == R.id.tv_drafts_delete) {
            collectionCancel();
        }
    }

    /**
     * 全选和不全选
     *
     * @param isAll
     */
    public void checkAll(boolean isAll) {
        if (isAll) {
            this.isAll=true;
            ivCheckAll.setImageResource(R.mipmap.icon_select_true);
        } else {
            this.isAll=false;
            ivCheckAll.setImageResource(R.mipmap.icon_select_false);
        }
        // Only items loaded so far are changed; items from pages loaded later keep whatever select
        // flag they arrive with.
        List<WorkBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(isAll);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Called after one item is toggled, with its new state, to update the check-all icon and
     * `isAll`. It stops at the first item whose state differs from `isCheck` and marks not-all.
     * For example, if three items are all selected after a tap, it reaches index 2 with no
     * mismatch and marks all selected. If `isCheck` is false and no item is selected, neither
     * branch runs and the icon is left as it was.
     */
    private void isAll(boolean isCheck) {
        List<WorkBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect() != isCheck) {
                ivCheckAll.setImageResource(R.mipmap.icon_select_false);
                isAll=false;
                break;
            } else if (isCheck && i == data.size() - 1) {
                ivCheckAll.setImageResource(R.mipmap.icon_select_true);
                isAll=true;
                break;
            }
        }
    }

}
