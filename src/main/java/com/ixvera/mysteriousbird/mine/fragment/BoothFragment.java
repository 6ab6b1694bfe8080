/*
 * Shows the current user's type-1 booth images in a four-column grid. It supports pull-to-refresh,
 * paged load-more, adding images and deleting them. loadData fetches one page into the adapter. On
 * page 1 it puts a placeholder entry with exhibition id "-1" at index 0, and the click handler
 * treats position 0 as the add-image tile. Deletion goes to the server first and, on success,
 * removes the item and posts a RemoveBean(1). addImage opens the picker with request code 200, the
 * same code that the EventBus handler addData accepts on a RoomEvenBean before appending its list.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.BoothAdapter;
import com.ixvera.mysteriousbird.mine.bean.BoothModel;
import com.ixvera.mysteriousbird.mine.bean.RemoveBean;
import com.ixvera.mysteriousbird.mine.bean.RoomEvenBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoothFragment extends BaseFragment {
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refreshs)
    SmartRefreshLayout refresh;

    @BindView(R2.id.ll_booth_root)
    LinearLayout llBoothRoot;
    @BindView(R2.id.ll_add_image)
    LinearLayout llAddImage;

    private BoothAdapter adapter;
    private List<BoothModel.DataBean> localMedia = new ArrayList<>();
    /**
     * One-based page number sent to the server. Refresh resets it to 1, load-more increments it,
     * and a failed request rolls it back.
     */
    private int page = 1;
    /**
     * Number of items asked for per page.
     */
    private int pagesize = 20;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_booth_mine;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        GridLayoutManager girdLayoutManager = new GridLayoutManager(getActivity(), 4);
        recycle.setLayoutManager(girdLayoutManager);
        // Cell width is the screen width minus 56 dp, split four ways. For example, if
        // dp2px(56.0F) returns 168 on a 1080 px screen, each cell is (1080 - 168) / 4 = 228 px.
        int width = (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(56.0F)) / 4;
        adapter = new BoothAdapter(width);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                // Position 0 always holds the "-1" placeholder whenever the list is non-empty, so
                // tapping it opens the picker instead of the preview.
                if (position == 0) {
                    addImage();
                } else {
                    List<BoothModel.DataBean> data = BoothFragment.this.adapter.getData();
                    ArrayList<String> list = new ArrayList<>();

                    // Collects image URLs while skipping the placeholder, so URL index equals
                    // adapter position minus one. Tapping position 3, for example, previews list
                    // index 2.
                    for (int i = 0; i < data.size(); i++) {
                        if (!"-1".equals(data.get(i).getExhibition_id())) {
                            list.add(data.get(i).getImg());
                        }
                    }
                    PreviewImageActivity.startPreviewImage(getActivity(), position - 1, list);
                }
            }
        });

        adapter.setOnDelete(new BoothAdapter.OnDelete() {
            @Override
            public void onDelete(BoothModel.DataBean dataBean, int position) {
                remove(dataBean);
            }
        });

        // Asks for the next page. If the request fails, onFail takes page back down so the same
        // page is requested again next time.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                loadData();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, and loadData then replaces the
                // adapter contents instead of appending.
                page = 1;
                loadData();
            }
        });

        // Triggers the refresh listener, which is how the first page gets loaded when the view is
        // set up.
        refresh.autoRefresh();

    }

    /**
     * Deletes one booth item on the server by its exhibition id. The local list and the
     * empty-state view change only after the server reports success.
     */
    private void remove(BoothModel.DataBean bean) {
        ProRequest.get(getActivity()).setUrl(MineRequestApi.getUrl("/api/v1/6180b37dd7c76"))
                .addParam("id", bean.getExhibition_id())
                .build()
                .uploadFiles(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            EventBus.getDefault().post(new RemoveBean(1));
                            adapter.remove(bean);
                            // If only the placeholder is left after the removal, the list is
                            // emptied and the empty-state add view is shown, so an add tile never
                            // sits alone in the grid.
                            if (adapter.getData().size() == 1 && "-1".equals(adapter.getData().get(0)
                                    .getExhibition_id())) {
                                llAddImage.setVisibility(View.VISIBLE);
                                adapter.setNewInstance(new ArrayList<BoothModel.DataBean>());
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the item stays in the list and only the server message is
                        // shown.
                        toast(msg);
                    }
                });
    }

    /**
     * Loads page `page` of type-1 booth items for the current account. Page 1 replaces the list
     * with a placeholder prepended, and later pages are appended as returned.
     */
    public void loadData() {
        ProRequest.get(mActivity).setUrl(MineRequestApi.getUrl("/api/v1/6178b9a18a610"))
                .addParam("other_user_id", AccountManger.getInstance(getActivity()).getUserId())
                .addParam("type", 1)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build().postAsync(new ICallback<MyBaseResponse<BoothModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<BoothModel> data) {
                        // With no usable data, or with the activity finishing, the only change is
                        // showing the empty-state view on page 1. Adapter contents are left as
                        // they were.
                        if (data.data == null || data.data.getData() == null || getActivity().isFinishing()) {
                            if (page == 1) {
                                llAddImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (page == 1) {
                                if (data.data.getData().isEmpty()) {
                                    // An empty first page shows the add view but does not clear
                                    // the adapter's current list.
                                    llAddImage.setVisibility(View.VISIBLE);
                                } else {
                                    llAddImage.setVisibility(View.GONE);
                                    BoothModel.DataBean bean = new BoothModel.DataBean();
                                    bean.setExhibition_id("-1");

                                    List<BoothModel.DataBean> dataBeanList = data.data.getData();
                                    // Mutates the server's list by inserting the placeholder at
                                    // index 0. For example, 20 returned items become 21 entries,
                                    // with image n at adapter position n.
                                    dataBeanList.add(0, bean);
                                    adapter.setNewInstance(dataBeanList);
                                }
                            } else {
                                // Later pages are appended without a second placeholder, so it
                                // appears only once, at index 0.
                                adapter.addData(data.data.getData());
                            }
                        }
                        // Reached on every success path, whichever branch ran above.
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the load-more increment, but never goes below page 1. For
                        // example, a failed load of page 3 sets page back to 2, so the next
                        // load-more requests page 3 again.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });
    }


    @OnClick({R2.id.ll_add_image})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_add_image) {
            addImage();
        }
    }

    /**
     * Opens a multi-select gallery of up to 50 still images with the camera entry enabled and
     * compression and cropping turned off. The result uses request code 200.
     */
    private void addImage() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(50)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isCompress(false)
                .isEnableCrop(false)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .scaleEnabled(true)
                .rotateEnabled(true)
                .showCropGrid(false)
                .isDragFrame(true)
                .isGif(false)
                .minimumCompressSize(100)
                .isPreviewEggs(true)
                .forResult(200);
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true. addData below is an EventBus subscriber.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addData(RoomEvenBean event) {
        if (event.getCode() == 200) {
            // On an empty grid the placeholder is prepended to the incoming list first, keeping
            // the rule that position 0 is the add tile. The event's own list is modified by this.
            if (adapter.getData().isEmpty()) {
                List<BoothModel.DataBean> dataBeans = event.getDataBeanList();
                BoothModel.DataBean bean = new BoothModel.DataBean();
                bean.setExhibition_id("-1");
                dataBeans.add(0, bean);
                adapter.addData(dataBeans);
                llAddImage.setVisibility(View.GONE);
            } else {
                llAddImage.setVisibility(View.GONE);
                adapter.addData(event.getDataBeanList());
            }
        }
    }

}
