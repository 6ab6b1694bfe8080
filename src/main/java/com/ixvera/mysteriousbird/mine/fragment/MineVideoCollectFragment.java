/*
 * Shows the current user's collected short videos in a two-column grid. The list is paged ten at a
 * time, with pull-to-refresh and load-more, and the user can pick rows and remove them from the
 * collection. The refresh callbacks set the shared page counter and call loadData, which replaces
 * the list for page 1 and appends rows for later pages. An EventBus string event toggles the
 * adapter's manage mode and the bottom delete bar, and a posted VideoModel removes the matching
 * row. In manage mode, checkAll and isAll keep each row's select flag, the isAll field and the
 * select-all icon in step. The delete button gathers the selected ids for unfavorite, and a
 * successful unfavorite starts a fresh page-1 load.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MineVideoCollectAdapter;
import com.ixvera.mysteriousbird.mine.bean.HomePageNewsModel;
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

public class MineVideoCollectFragment extends BaseFragment {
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

    /**
     * Holds the rows and their select flags; getSelect, checkAll and isAll all read its current
     * data list.
     */
    private MineVideoCollectAdapter adapter;
    private int type;

    private String userId;

    /**
     * Page number for the next request. Refresh resets it to 1, load-more raises it before the
     * request, and a failed later page lowers it again.
     */
    private int page = 1;
    private int pagesize = 10;

    /**
     * Whether every row is marked selected; it decides whether the select-all button selects all
     * rows or clears them.
     */
    private boolean isAll = false;

    /**
     * The arguments go in a Bundle under the keys that initViewsAndEvents reads back.
     */
    public static MineVideoCollectFragment getInstance(String userId, int type) {
        MineVideoCollectFragment fragment = new MineVideoCollectFragment();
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
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void manager(String evenType) {
        // Only this exact string toggles manage mode; any other string posted on the bus is
        // ignored. The list is redrawn so rows are rebound with the new mode, and the delete bar
        // is shown only while manage mode is on.
        if ("管理收藏".equals(evenType)) {
            adapter.setManager(!adapter.isManager());
            adapter.notifyDataSetChanged();

            if (adapter.isManager()) {
                llDraftsDelete.setVisibility(View.VISIBLE);
            } else {
                llDraftsDelete.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void manager(VideoModel videoModel) {
        if (videoModel != null) {
            // Removes only the first row whose circle id equals the posted model's; if none
            // matches, the list is unchanged. Example: for rows with ids 3, 8, 8 and a posted id
            // 8, only index 1 is removed.
            List<VideoModel> videoModelList = adapter.getData();
            for (int i = 0; i < videoModelList.size(); i++) {
                if (videoModel.getCircle_id() == videoModelList.get(i).getCircle_id()) {
                    adapter.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // getArguments() must be non-null, which holds when the fragment is made through
        // getInstance.
        userId = getArguments().getString("userID");
        type = getArguments().getInt("type");

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recycle.setLayoutManager(manager);
        adapter = new MineVideoCollectAdapter(type);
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
        // autoRefresh goes through the refresh listener, so page 1 is fetched without a separate
        // loadData call.
        refresh.autoRefresh();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The outer adapter field is read by its full name because the callback parameter
                // of the same name shadows it. The rows are copied into a new ArrayList, which
                // makes the cast below valid, and are routed along with the list endpoint, kind,
                // user id, page, page size and tapped index.
                List<VideoModel> list = MineVideoCollectFragment.this.adapter.getData();
                List<VideoModel> listModels = new ArrayList<>();
                listModels.addAll(list);
                bundle.putString("url", "/api/v1/5d89f2123b6be");
                bundle.putInt("type", 6);
                bundle.putString("userID", userId);
                bundle.putInt("page", page);
                bundle.putInt("index", position);
                bundle.putInt("pagesize", pagesize);
                bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) listModels);
                routeActivity("/video/tiktok_video", bundle);
            }
        });

        adapter.setOnDeleteListener(new MineVideoCollectAdapter.OnDeleteListener() {
            @Override
            public void onDelete(VideoModel item, int pos) {
                // Tapping a row in manage mode toggles its own select flag, then recomputes the
                // select-all state from the whole list.
                item.setSelect(!item.isSelect());
                adapter.notifyDataSetChanged();

                isAll(item.isSelect());
            }
        });
    }

    public void loadData() {
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/5d89f2123b6be"))
                .addParam("type", 6)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build()
                .getAsync(new ICallback<MyBaseResponse<HomePageNewsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageNewsModel> data) {
                        if (data.data != null && data.data.getData() != null) {
                            // On page 1 the whole list is replaced, and an empty page clears the
                            // rows and sets the empty-data layout. The select-all state is reset
                            // because the rows are new.
                            if (page == 1) {
                                if (data.data.getData() == null || data.data.getData().isEmpty()) {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                } else {
                                    adapter.setNewInstance(data.data.getData());
                                }
                                checkAll(false);
                            } else {
                                // Later pages are appended. A non-empty page clears isAll and
                                // swaps the select-all icon, since the list now holds rows the
                                // earlier select-all did not mark.
                                if (data.data.getData() != null) {
                                    adapter.addData(data.data.getData());
                                }
                                if (!data.data.getData().isEmpty()){
                                    isAll = false;
                                    ivCheckAll.setImageResource(R.mipmap.icon_pay_deft);
                                }
                            }
                        }

                        // finishRefresh is called on every success path, including replies without
                        // data.
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        // A failed later page steps page back, so the next load-more asks for the
                        // same page again; page 1 stays at 1.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });
    }

    @OnClick({R2.id.iv_check_all, R2.id.tv_drafts_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        // With isAll true the button clears every row; otherwise it selects every row.
        if (id == R.id.iv_check_all) {
            if (isAll) {
                checkAll(false);
            } else {
                checkAll(true);
            }
        } else if (id == R.id.tv_drafts_delete) {
            getSelect();
        }
    }

    /**
     * Builds a comma-joined list of the aid values of the selected rows and sends it to
     * unfavorite. Example: selected aids 12 and 40 give "12,40" with no trailing comma. With
     * nothing selected it shows a toast and sends no request.
     */
    private void getSelect() {
        List<VideoModel> videoModels = adapter.getData();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < videoModels.size(); i++) {
            if (videoModels.get(i).isSelect()) {
                stringList.add(String.valueOf(videoModels.get(i).getAid()));
            }
        }
        if (stringList.isEmpty()) {
            toast("您未选择要取消收藏的短视频");
            return;
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            if (i == stringList.size() - 1) {
                buffer.append(stringList.get(i));
            } else {
                buffer.append(stringList.get(i));
                buffer.append(",");
            }
        }
        unfavorite(buffer.toString());
    }

    /**
     * Posts the joined aid list with kind 6. On success, autoRefresh reloads page 1, which also
     * resets the select-all state through checkAll(false). On failure, the error text from the
     * callback is shown as a toast.
     */
    public void unfavorite(String aids) {
        ProRequest.get(getActivity())
                .setUrl(MineRequestApi.getUrl("/api/v1/5d8a1c18cf048"))
                .addParam("type", 6)
                .addParam("aid", aids)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            toast("取消收藏成功");
                            refresh.autoRefresh();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        toast(error);
                    }
                });
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    public void checkAll(boolean isAll) {
        // Returns before touching any view when the host activity is finishing, so a late network
        // callback does not update a closing screen.
        if (getActivity().isFinishing()){
            return;
        }

        // Sets the icon and the isAll field, then writes the same flag into every row and redraws
        // the list.
        if (isAll) {
            ivCheckAll.setImageResource(R.mipmap.icon_select_true);
        } else {
            ivCheckAll.setImageResource(R.mipmap.icon_select_false);
        }
        this.isAll = isAll;
        List<VideoModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(isAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes the select-all state after one row changed, given that row's new flag. The scan
     * starts at row 0: the first row whose flag differs from the argument sets isAll false and
     * stops. If the argument is true and the scan reaches the last row with every row matching,
     * isAll becomes true. Example: after the third of three rows is selected, isAll becomes true
     * if rows 0 and 1 are selected; if row 0 is unselected, the scan stops there with isAll false.
     */
    private void isAll(boolean isAll) {
        if (getActivity().isFinishing()){
            return;
        }

        List<VideoModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            VideoModel videoModel = list.get(i);
            if (videoModel.isSelect() == isAll) {
                if (isAll && i == list.size() - 1) {
                    ivCheckAll.setImageResource(R.mipmap.icon_select_true);
                    this.isAll = true;
                    break;
                }
            } else {
                ivCheckAll.setImageResource(R.mipmap.icon_select_false);
                this.isAll = false;
                break;
            }
        }
    }
}
