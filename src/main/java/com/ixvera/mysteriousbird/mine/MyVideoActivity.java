/*
 * Lists the user's videos in a paged vertical list and works in two modes chosen by the intent's
 * "type" extra. In mode 1, tapping a video posts a `ReplaceEvenBean` event carrying the replace
 * id, the chosen id, the title and `device_code`, then closes the screen. Otherwise, tapping opens
 * the video preview, and the upload button opens a single-video picker whose result is routed to
 * the preview. Adapter callbacks delete a video by its `video_id` and open the projection screen.
 * Refresh and load-more share `page` with `loadData` in the same way as the collection screen.
 */
package com.ixvera.mysteriousbird.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.ReplaceEvenBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.adapter.VideoAdapter;
import com.ixvera.mysteriousbird.mine.bean.WorkBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyVideoActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.tv_upload_video)
    TextView tvUploadVideo;

    private VideoAdapter adapter;
    /**
     * Read from the intent only in replace mode and passed unchanged in the posted event.
     */
    private String replaceId, device_code;
    private int type;
    /**
     * Starts at 0, but `autoRefresh` runs the refresh listener first, which sets it to 1 before
     * any request.
     */
    private int page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void initViewsAndEvents() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        type = getIntent().getIntExtra("type", 0);
        // The adapter is built with the same mode value, so list and screen behave as one mode.
        if (type == 1) {//类型为1时为替换视频，隐藏上传视频按键
            tvUploadVideo.setVisibility(View.GONE);
            initTitle("替换视频");
            replaceId = getIntent().getStringExtra("id");
            device_code = getIntent().getStringExtra("device_code");
            adapter = new VideoAdapter(1);
        } else {
            initTitle("我的视频");
            adapter = new VideoAdapter(0);
        }

        recycler.setAdapter(adapter);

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
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WorkBean.DataBean bean = MyVideoActivity.this.adapter.getData().get(position);
                if (type == 1) {
                    // The event goes to whatever is subscribed on the default EventBus. The
                    // trailing 2 is passed as is, and the activity closes right away.
                    EventBus.getDefault().post(new ReplaceEvenBean(replaceId, bean.getId(), bean.getTitle(), device_code, 2));
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", bean.getUrl());
                    bundle.putInt("type", 1);
                    // The preview is opened here with "type" 1; the upload path in
                    // `onActivityResult` sends no type.
                    routeActivity("/mine/video_preview", bundle);
                }
            }
        });
        adapter.setOnItemClick(new VideoAdapter.OnItemClick() {
            @Override
            public void delete(WorkBean.DataBean bean) {
                // The server is given the video's `video_id` under the `upload_id` parameter.
                deleteData(String.valueOf(bean.getVideo_id()));
            }

            @Override
            public void screen(WorkBean.DataBean bean) {
                ARouter.getInstance().build("/home/projection_screen")
                        .withInt("type", 1)
                        .withString("path", bean.getCover())
                        .withString("id", String.valueOf(bean.getVideo_id())).navigation();
            }
        });

        refresh.autoRefresh();
    }

    void loadData() {
        // Unlike the collection list, this request sends only page and page size.
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/614039f2971f8"))
                .addParam("page", page)
                .addParam("pagesize", 10)
                .build()
                .postAsync(new ICallback<MyBaseResponse<WorkBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<WorkBean> bean) {
                        if (bean.data != null) {
                            if (page == 1) {
                                if (null != bean.data.getData() && !bean.data.getData().isEmpty()) {
                                    adapter.addNewData(bean.data.getData());
                                } else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            } else {
                                if (bean.data.getData() != null)
                                    adapter.addData(bean.data.getData());
                            }
                        }
                        refreshFinish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed load-more steps `page` back so the next attempt asks for the
                        // same page again.
                        if (page > 1) page--;
                        refreshFinish();
                    }
                });
    }

    /**
     * The activity may already be closing, for example after a replace-mode tap, so the refresh
     * layout is only touched while it is not finishing.
     */
    private void refreshFinish() {
        if (!isFinishing()) {
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }

    void deleteData(String upload_id) {
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/616fcd42e4ee1"))
                .addParam("upload_id", upload_id)
                .build()
                .postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        // Only code 1 counts as success and reloads from page 1; any other code
                        // shows the server's message.
                        if (bean.code == 1) {
                            toast("删除成功");
                            refresh.autoRefresh();
                        } else {
                            toast(bean.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        toast(errMsg);
                    }
                });
    }

    @OnClick({R2.id.rl_back, R2.id.tv_upload_video})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_upload_video) {
            // Opens the gallery for videos, one item at a time with the camera option. The request
            // code 200 must match the `case` in `onActivityResult`.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                    .maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isCompress(true)
                    .isEnableCrop(true)//是否裁剪
                    .withAspectRatio(1, 1)//裁剪比例
                    .circleDimmedLayer(false)//圆形裁剪效果
                    .showCropFrame(false)
                    .scaleEnabled(false)
                    .rotateEnabled(false)
                    .showCropGrid(false)
                    .isDragFrame(true)
                    .isGif(false)
                    .minimumCompressSize(100)
                    .isPreviewEggs(true)
                    .isEnableCrop(true)
                    .forResult(200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only the first result is used, which matches the single-selection limit.
                    if (list.size() > 0) {
                        String videoPath;
                        // Picks the most processed file. A cropped but uncompressed file uses the
                        // crop path, and any compressed file uses the compress path. For example,
                        // cut=true and compressed=true gives the compress path. Otherwise the real
                        // path is used, or the plain path when the real path is null.
                        if (list.get(0).isCut() && !list.get(0).isCompressed()) {
                            videoPath = list.get(0).getCutPath();
                        } else if (list.get(0).isCompressed() || (list.get(0).isCut() && list.get(0).isCompressed())) {
                            videoPath = list.get(0).getCompressPath();
                        } else {
                            if (list.get(0).getRealPath() != null) {
                                videoPath = list.get(0).getRealPath();
                            } else {
                                videoPath = list.get(0).getPath();
                            }
                        }
                        //跳转视频预览
                        Bundle bundle =new Bundle();
                        bundle.putString("path",videoPath);
                        routeActivity("/mine/video_preview",bundle);
                    }
                    break;
            }
        }
    }
}
