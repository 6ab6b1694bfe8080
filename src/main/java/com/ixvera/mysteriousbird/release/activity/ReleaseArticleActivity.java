/*
 * Screen for publishing a post with a title, content and either up to nine images or one video,
 * priced by a cost fetched when the screen starts. Picker results arrive in onActivityResult, and
 * initList turns them into grid paths, sets imagePath or videoPath from type, and appends the "-1"
 * add-cell marker. On submit, images upload one at a time through recursive callbacks that collect
 * server ids. A video goes through OSS credentials, an OSS upload and a video-id request while its
 * first frame uploads as a cover in parallel; the two halves meet in the handler through the
 * isVideo and isImage flags. upData then creates the order and either routes to payment or
 * finishes, and a posted "finish" string event also closes the screen.
 */
package com.ixvera.mysteriousbird.release.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.OnClickEventUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.ReleaseRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.adapter.BoothImageAdapter;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.bean.OrderMoel;
import com.ixvera.mysteriousbird.base.bean.OssBean;
import com.ixvera.mysteriousbird.base.bean.VideoIdBean;
import com.ixvera.mysteriousbird.base.dialog.UpdateHeadPopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.base.utils.ScreenShootUtil;
import com.ixvera.mysteriousbird.base.utils.UpLoadOssUtils;
import com.ixvera.mysteriousbird.release.R;
import com.ixvera.mysteriousbird.release.R2;
import com.ixvera.mysteriousbird.release.model.PayMoneyModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//发布图文
public class ReleaseArticleActivity extends BaseActivity {

    @BindView(R2.id.et_title)
    EditText etTitle;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    /**
     * Shows the fetched cost; getMoney clears it when the cost is zero or below.
     */
    @BindView(R2.id.tv_cost)
    TextView tvCost;
    /**
     * Submit button; getMoney relabels it as a plain submit when the post is free.
     */
    @BindView(R2.id.tv_pay_submit)
    TextView tvPaySubmit;
    /**
     * Its data is the path list built by initList, where the string "-1" stands for the add cell.
     */
    private BoothImageAdapter adapter;
    /**
     * Current picker selection: replaced by every picker result, trimmed by deletes, and handed
     * back to the image picker as its preselection.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();
    /**
     * Must be set before the picker opens, because initList reads it when the result comes back;
     * deleting the last item sets it back to -1.
     */
    private int type = -1;//选择类型标识   1为图片   2为视频  -1为未选择
    /**
     * Set only in image mode, and it is the very list shown in the grid, so it can end with the
     * "-1" marker, which upImage treats as the end of its queue.
     */
    private List<String> imagePath;
    /**
     * Order parameters rebuilt on each submit; upload callbacks write order_info into it before
     * the handler or upImage submits it.
     */
    private Map<String, Object> map;
    /**
     * Local path of the chosen video in video mode, otherwise null.
     */
    private String videoPath;
    /**
     * Price string from getMoney, null until that request succeeds; sent as payable_money and
     * parsed again in upData.
     */
    private String circle_cost;
    @BindView(R2.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R2.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Created with the activity, so it posts to that thread's looper; it submits only when both
     * pending flags are cleared, whichever upload finishes last.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The video-id and cover callbacks each post here; the first arrival finds the other
            // flag still true and does nothing, and the second submits.
            if (!isVideo && !isImage) {
                // 只提交一次，再次提交时两项重新等待
                isVideo = true;
                isImage = true;
                upData(map);
            }
        }
    };
    /**
     * True while the video id is pending and true while the cover id is pending; the upload
     * callbacks set them to false, each video submit and the handler's submit set them back.
     */
    private boolean isVideo = true;
    private boolean isImage = true;
    private boolean isNoPremissionPause;

    /**
     * Any String event equal to "finish" closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(String event) {
        if (event.equals("finish")) {
            finish();
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Opting into the base class's EventBus handling is what lets the finish(String)
        // subscriber receive events.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_article;
    }

    @Override
    protected void initViewsAndEvents() {
        // Four columns, matching the division by 4 used for the item width below.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycle.setLayoutManager(manager);

        int screenWidth = DensityUtil.getScreenWidth(this);
        int dp2px = DensityUtil.dp2px(56);
        // Screen width less 56dp of padding, split over four columns; e.g. a 1080px screen where
        // dp2px(56) is 168 gives (1080 - 168) / 4 = 228px per item.
        int itemWidth = (screenWidth - dp2px) / 4;

        adapter = new BoothImageAdapter(itemWidth);
        recycle.setAdapter(adapter);

        // With type -1 and no media, the grid starts with only the add cell.
        adapter.setNewInstance(initList(localMedia));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the add cell only asks for storage permissions; the chooser popup opens
                // from onRequestPermissionsResult under request code 123.
                if ("-1".equals(ReleaseArticleActivity.this.adapter.getData().get(position))) {
                    String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                    String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    String[] permissionArray = new String[]{readPermission, writePermission};
                    ActivityCompat.requestPermissions(ReleaseArticleActivity.this, permissionArray, 123);
                } else {
                    // More than one entry means images (plus the add cell) and previews localMedia
                    // at the tapped position; a lone entry that is not the add cell only occurs
                    // when a video fills the grid, so it plays that video.
                    if (ReleaseArticleActivity.this.adapter.getData().size() > 1) {
                        // The preview reads its image engine from this static config field, so it
                        // is assigned before each preview.
                        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine();
                        PictureSelector.create(ReleaseArticleActivity.this).externalPicturePreview(
                                position, localMedia, 0);
                    } else {
                        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine();
                        PictureSelector.create(ReleaseArticleActivity.this)
                                .externalPictureVideo(localMedia.get(position).getPath());
                    }
                }
            }
        });
        // p is used as an index into localMedia, which lines up with the grid because initList
        // appends the add cell after all media.
        adapter.setOnDelete(new BoothImageAdapter.OnDelete() {
            @Override
            public void onDelete(String path, int p) {
                // The type stays while items remain. Once the last one is gone it is -1, so initList
                // clears imagePath and videoPath and images or a video can be chosen again.
                localMedia.remove(p);
                if (localMedia.isEmpty()) {
                    type = -1;
                }
                // Rebuilds the grid from what is left; after a reset to -1 this leaves only the
                // add cell.
                adapter.addNewData(initList(localMedia));
            }
        });

        // Asynchronous; until it answers, circle_cost stays null and tvCost keeps its layout text.
        getMoney();
        //实时监听键盘变化
        View mRoot = getWindow().getDecorView();//这里还可以改成activity的mRootView
        // Runs on every global layout pass, measuring how much of the window is covered and
        // lifting the bottom bar by 270dp while the keyboard counts as open.
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The cast holds only while ll_bottom sits directly in a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_bottom.getLayoutParams();
                        //获取View可见区域的bottom
                        Rect rect = new Rect();//Rect(left, top, right, bottom)
                        mRoot.getWindowVisibleDisplayFrame(rect);
                        //获取屏幕的高度
                        int screenHeight = mRoot.getRootView().getHeight();
                        //计算差值
                        int heightDifference = screenHeight - rect.bottom;
                        // The difference is the root height minus the visible frame's bottom; e.g.
                        // a 2340px root with the visible area ending at 1500 gives 840, above the
                        // 200px cutoff, so the keyboard counts as open, while 0 keeps the bar at
                        // the bottom.
                        Log.e("tag", "onGlobalLayout: " + heightDifference);
                        //根据差值判断软键盘的状态
                        if (heightDifference > 200) {
                            Log.e("tag", "onGlobalLayout: r软键盘开启");
                            // 边距不变时不再设置，否则每次布局都会再请求布局，循环不止
                            if (layoutParams.bottomMargin != DensityUtil.dp2px(270)) {
                                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(270));
                                ll_bottom.setLayoutParams(layoutParams);
                            }
                        } else {
                            Log.e("tag", "onGlobalLayout: r软键盘关闭");
                            if (layoutParams.bottomMargin != 0) {
                                layoutParams.setMargins(0, 0, 0, 0);
                                ll_bottom.setLayoutParams(layoutParams);
                            }

                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 123 is the code used by the add cell's permission request, so other request codes are
        // left to the base class.
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; ++i) {
                // Only the read permission's result opens the picker, and the write result is
                // ignored.
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Read access granted: show the popup offering images or a video.
                        addImage();

                    } else {
                        toast("权限获取失败");
                    }
                }
            }
        }
    }

    /**
     * Requests the price with code "circle"; on success stores it and, when it is zero or below,
     * hides the cost and relabels the button. A failure only toasts and closes any dialog, leaving
     * circle_cost null.
     */
    private void getMoney() {
        ProRequest.get(this)
                .setUrl(ReleaseRequestApi.getUrl("/api/v1/5f802beb5cb06"))
                .addParam("code", "circle")
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<PayMoneyModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<PayMoneyModel> data) {
                        if (data.isSucc() && data.data != null) {
                            circle_cost = data.data.getCircle_cost();
                            // A positive price shows it, e.g. "9.9" displays as the fee; "0" or a
                            // negative value is treated as free.
                            double i = Double.parseDouble(circle_cost);
                            if (i > 0) {
                                tvCost.setText("费用：￥" + circle_cost);
                            } else {
                                tvCost.setText("");
                                tvPaySubmit.setText("提交");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        ProgressUtils.dissDialog();
                    }
                });
    }

    /**
     * Must run after type is set, since type decides the result: type 1 with three images returns
     * [a, b, c, "-1"] and with nine returns the nine alone; type 2 with one video returns [v] and
     * sets videoPath to v; type -1 returns just ["-1"].
     */
    private List<String> initList(List<LocalMedia> mImages) {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < mImages.size(); i++) {
            LocalMedia localMedia = mImages.get(i);
            String path;
            // 依次取第一个非空路径：真实路径、原图、AndroidQ路径、压缩、裁剪、path
            if (!StringUtils.isEmpty(localMedia.getRealPath())) {
                path = localMedia.getRealPath();

            } else if (!StringUtils.isEmpty(localMedia.getOriginalPath())) {
                path = localMedia.getOriginalPath();

            } else if (!StringUtils.isEmpty(localMedia.getAndroidQToPath())) {
                path = localMedia.getAndroidQToPath();

            } else if (!StringUtils.isEmpty(localMedia.getCompressPath())) {
                path = localMedia.getCompressPath();

            } else if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                path = localMedia.getCutPath();

            } else {
                path = localMedia.getPath();
            }
            list.add(path);
        }
        // In image mode imagePath is the same list object, so the "-1" added just below also lands
        // in imagePath.
        if (type == 1) {
            videoPath = null;
            imagePath = list;
            //只要小于9张就再加一张添加按钮
            if (list.size() < 9) {
                list.add("-1");
            }

        } else if (type == 2) {
            imagePath = null;
            // An empty video result falls back to the add cell and clears videoPath.
            if (list.isEmpty()) {
                list.add("-1");
                videoPath = null;

            } else {
                // Only the first path is kept, matching the picker's maxSelectNum(1).
                videoPath = list.get(0);
            }

        } else if (type == -1) {
            // Nothing chosen yet: both paths cleared and only the add cell shown.
            imagePath = null;
            videoPath = null;
            list.add("-1");
        }
        // Keeps the adapter's mode in step with the list it is about to receive.
        adapter.setType(type);
        return list;
    }

    /**
     * Back closes the screen; the submit button validates, builds the order map and starts
     * whichever upload chain fits the chosen media.
     */
    @OnClick({R2.id.rl_back, R2.id.tv_pay_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_pay_submit) {
            String title = etTitle.getText().toString().trim();
            String content = etContent.getText().toString().trim();
            // Rejects only when title, content and both media paths are all empty; any one of them
            // is enough to publish.
            if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content)
                    && imagePath == null && videoPath == null) {
                toast("请输入标题/内容或上传图片/视频");
                return;
            }
            if (!OnClickEventUtils.isFastClick()) {
                return;
            }
            // A fresh map per submit, so values from an earlier attempt do not carry over;
            // order_type 18 and wxpay are fixed values.
            map = new HashMap<>();
            map.put("payable_money", circle_cost);
            map.put("order_type", 18);
            map.put("pay_type", "wxpay");

            // The dialog stays up until upData answers or any step of an upload chain fails, each
            // of which dismisses it.
            ProgressUtils.showDialog(this, "发布中...");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "1");
                jsonObject.put("title", title);
                jsonObject.put("content", content);
                // imagePath is non-null only in image mode, where it holds at least the "-1"
                // marker; otherwise a video path selects the video chain and its absence means a
                // text-only post.
                if (imagePath == null || imagePath.isEmpty()) {
                    if (videoPath != null) {
                        // 上次提交留下的完成标记不算数
                        isVideo = true;
                        isImage = true;
                        jsonObject.put("imgs", "");
                        //第一步：上传文件到阿里OSS成功获取osslist
                        //第二步：请求后台接口获取视频ID
                        //第三步：上传数据
                        ArrayList<String> list = new ArrayList<>();
                        list.add(videoPath);
                        // The OSS chain here and the cover upload that follows run concurrently;
                        // getVideoID clears isVideo, upVideo clears isImage, and the handler
                        // submits after both.
                        getOss(list, jsonObject);
                        //同时上传视频首帧作为封面
                        upVideo(getLocalVideoBitmap(videoPath), map, 2, jsonObject);
                    } else {
                        // Text only: the media fields are sent empty and the order is created at
                        // once without uploads.
                        jsonObject.put("imgs", "");
                        jsonObject.put("video", "");
                        jsonObject.put("thumb", "");
                        map.put("order_info", jsonObject);

                        upData(map);
                    }
                } else {
                    //第一步：上传图片成功
                    //第二部：上传数据
                    // upImage 会逐张移除，传副本以便再次提交时图片还在
                    upImage(new ArrayList<>(imagePath), map, new ArrayList<>(), jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //发布图文
    private void upData(Map<String, Object> map) {
        // Creates the order from map; on success a positive payable_money routes to "/fair/pay"
        // with the price, type 1 and the order number, otherwise the post is done and the screen
        // closes. E.g. "9.9" goes to payment while "0" toasts success and finishes.
        ProRequest.get(this)
                .setUrl(ReleaseRequestApi.getUrl("/api/v1/5d784b976769e"))
                .addParams(map)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<OrderMoel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<OrderMoel> data) {
                        ProgressUtils.dissDialog();
                        if (data.isSucc() && data.data != null) {
                            // The price is read back from map, so it is the circle_cost captured
                            // when submit was tapped.
                            String price = String.valueOf(map.get("payable_money"));
                            if (Double.parseDouble(price) > 0) {
                                //去支付
                                Bundle bundle = new Bundle();
                                String order_sn = data.data.getOrder_sn();
                                bundle.putString("price", price);
                                bundle.putInt("type", 1);
                                bundle.putString("order_sn", order_sn);    //订单号
                                routeActivity("/fair/pay", bundle);

                            } else {
                                toast("发布成功");
                                finish();
                            }
                        } else {
                            // A response that is not a success, or has no data, only shows its
                            // message and keeps the screen open.
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        ProgressUtils.dissDialog();
                    }
                });
    }

    //文件上传：type 1为视频，2为封面
    private void upVideo(String path, Map<String, Object> map, int type, JSONObject jsonObject) {
        // Uploads one file to the upload endpoint; the type parameter shadows the type field. Type
        // 1 adds dir=mp4 and fills "video"; type 2 fills "thumb"; either clears its own flag and
        // posts to the handler.
        Map<String, Object> param = new HashMap<>();

        List<String> imgList = new ArrayList<>();
        imgList.add(path);

        param.put("file", imgList);
        ProRequest.RequestBuilder builder = ProRequest.get(this)
                .setUrl(ReleaseRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(param);
        if (type == 1) {
            builder.addParam("dir", "mp4");
        }
        builder.build()
                .uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<FileBean>> data) {
                        // Only the first returned FileBean's id is used.
                        if (data.data != null) {
                            if (type == 1) {
                                // Clearing the flag before posting lets the handler see this half
                                // as finished.
                                isVideo = false;
                                try {
                                    jsonObject.put("video", data.data.get(0).getId());
                                    map.put("order_info", jsonObject);
                                    handler.sendEmptyMessage(0);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else if (type == 2) {
                                isImage = false;
                                try {
                                    jsonObject.put("thumb", data.data.get(0).getId());
                                    map.put("order_info", jsonObject);
                                    handler.sendEmptyMessage(0);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null data list stops the chain with a toast; the flags stay set,
                            // so the handler never submits.
                            toast(data.msg);
                            ProgressUtils.dissDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        ProgressUtils.dissDialog();
                    }
                });
    }


    private void upImage(List<String> cImagePath, Map<String, Object> map, ArrayList<String> images, JSONObject jsonObject) {
        // Recursive chain: each pass uploads the head of cImagePath, and its callback adds the
        // returned id to images, removes the head and recurses, so uploads run strictly one after
        // another. An empty list or the "-1" marker ends it, e.g. paths [a, b, "-1"] returning ids
        // 11 and 12 submit imgs "11,12".
        if (cImagePath.isEmpty() || "-1".equals(cImagePath.get(0))) {
            String imageString = "";
            for (int i = 0; i < images.size(); i++) {
                // No comma after the last id; an empty images list yields an empty string.
                if (i == (images.size() - 1)) {
                    imageString = imageString + images.get(i);
                } else {
                    imageString = imageString + images.get(i) + ",";
                }
            }
            Log.e("tag", "upImage: ");

            //提交后台
            try {
                jsonObject.put("imgs", imageString);
                jsonObject.put("video", "");
                jsonObject.put("thumb", "");
                map.put("order_info", jsonObject);
                upData(map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //网络图片跳过
            if (cImagePath.get(0).startsWith("http")) {
                // Paths starting with http are dropped without uploading and add no id.
                cImagePath.remove(0);
                upImage(cImagePath, map, images, jsonObject);
                return;
            }
            //上传
            Map<String, Object> param = new HashMap<>();
            List<String> imgList = new ArrayList<>();
            imgList.add(cImagePath.get(0));

            param.put("file", imgList);
            ProRequest.get(this)
                    .setUrl(ReleaseRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                    .upLoadImages(param)
                    .build()
                    .uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<List<FileBean>> data) {
                            Log.e("tag", "upImage: ");
                            if (data.data != null) {
                                if (data.data != null) {
                                    // ids accumulate in upload order, which is the grid order.
                                    images.add(String.valueOf(data.data.get(0).getId()));
                                    cImagePath.remove(0);
                                    upImage(cImagePath, map, images, jsonObject);
                                }
                            } else {
                                toast(data.msg);
                                ProgressUtils.dissDialog();
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            toast(msg);
                            ProgressUtils.dissDialog();
                        }
                    });
        }
    }

    /**
     * Shows a two-option popup. Images open the picker with request code 200, up to nine items and
     * localMedia preselected; video opens it with code 300 and one item. Each option sets type
     * first.
     */
    private void addImage() {
        UpdateHeadPopup updateHeadPopup = new UpdateHeadPopup(this);
        updateHeadPopup.setOneText("选择图片");
        updateHeadPopup.setTwoText("选择视频");
        if (!updateHeadPopup.isShowing()) updateHeadPopup.show(llRoot, Gravity.BOTTOM);
        updateHeadPopup.setOnPopupOnClick((view, id) -> {
            if (id == R.id.tv_taking_pictures) {
                //选择图片
                type = 1;
                PictureSelector.create(ReleaseArticleActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9)  //最大图片选择数量
                        .selectionMode(PictureConfig.MULTIPLE)  //多选， SINGLE单选
                        .isCamera(true)   //是否显示拍照按钮
                        .isCompress(false)   //是否压缩
                        .isEnableCrop(false) //是否裁剪
                        .withAspectRatio(1, 1)  //裁剪比例
                        .circleDimmedLayer(false)  //是否圆形裁剪
                        .showCropFrame(true)    //是否显示裁剪矩形边框，圆形裁剪时尽量设为false
                        .scaleEnabled(true)     //裁剪时是否可以缩放图片
                        .rotateEnabled(true)   //裁剪是否可以旋转图片
                        .showCropGrid(false)   //裁剪是否显示网格
                        .isDragFrame(true)   //是否可以拖拽裁剪框
                        .isGif(false)    //是否显示gif图片
                        .selectionData(localMedia)
                        .minimumCompressSize(100)    //小于多少kb的图片不压缩
                        .isPreviewEggs(true)    //裁剪时预览图左右两边是否有阴影
                        .forResult(200);
            } else if (id == R.id.tv_from_the_mobile_phone_photo_album_choice) {
                //选择视频
                type = 2;
                PictureSelector.create(ReleaseArticleActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)  //最大图片选择数量
                        .selectionMode(PictureConfig.MULTIPLE)  //多选， SINGLE单选
                        .isCamera(true)   //是否显示拍照按钮
                        .isCompress(false)   //是否压缩
                        .isEnableCrop(false) //是否裁剪
                        .withAspectRatio(1, 1)  //裁剪比例
                        .circleDimmedLayer(false)  //是否圆形裁剪
                        .showCropFrame(true)    //是否显示裁剪矩形边框，圆形裁剪时尽量设为false
                        .scaleEnabled(true)     //裁剪时是否可以缩放图片
                        .rotateEnabled(true)   //裁剪是否可以旋转图片
                        .showCropGrid(false)   //裁剪是否显示网格
                        .isDragFrame(true)   //是否可以拖拽裁剪框
                        .isGif(false)    //是否显示gif图片
                        .minimumCompressSize(100)    //小于多少kb的图片不压缩
                        .isPreviewEggs(true)    //裁剪时预览图左右两边是否有阴影
                        .forResult(300);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any result that carries data replaces localMedia, whatever its request code, but the
            // grid is rebuilt only for RESULT_OK with code 200 or 300.
            localMedia = PictureSelector.obtainMultipleResult(data);

            if (resultCode == RESULT_OK && requestCode == 200) {
                adapter.addNewData(initList(localMedia));
                // Images clear the duration label.
                adapter.setDuration("");

            } else if (resultCode == RESULT_OK && requestCode == 300) {
                adapter.addNewData(initList(localMedia));
                //视频
                long duration = localMedia.get(0).getDuration();
                // Shows the first item's duration, e.g. 125000 ms becomes "02:05".
                adapter.setDuration(formatDuration(duration));
            }
        }
    }

    /**
     * 将毫秒转成00:00:00形式，不足一小时时为00:00
     */
    private String formatDuration(long duration) {
        // Splits milliseconds by integer division; e.g. 3725000 ms gives 1 hour, 2 minutes and 5
        // seconds, so "01:02:05", while 65000 ms gives "01:05" because the hour part is "00".
        long hour = duration / 1000 / 3600;
        long minute = (duration - hour * 60 * 60 * 1000) / 1000 / 60;
        long second = (duration - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        if (second >= 60) {
            second = second % 60;
            minute += second / 60;
        }

        if (minute >= 60) {
            minute = minute % 60;
            hour += minute / 60;
        }

        // Pads each part to two digits; larger values print in full.
        String stringH = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
        String stringM = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
        String stringS = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);

        if (stringH.equals("00")) {
            return stringM + ":" + stringS;
        } else {
            return stringH + ":" + stringM + ":" + stringS;
        }
    }

    /**
     * 取视频首帧保存为图片
     *
     * @param file 视频路径
     * @return 图片路径，取帧失败时为空串
     */
    public String getLocalVideoBitmap(String file) {

        // Reads a frame from the video, saves it through ScreenShootUtil and returns that path; on
        // Android Q and later the saved value is parsed as a Uri and resolved back to a file path.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(file);
        Bitmap bitmap = media.getFrameAtTime();

        String imagePath = "";
        if (bitmap != null) {
            imagePath = ScreenShootUtil.getImagePathFromBitmap(ReleaseArticleActivity.this, bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = Uri.parse(imagePath);
                imagePath = ScreenShootUtil.getRealFilePath(ReleaseArticleActivity.this, uri);
            }
        }
        return imagePath;
    }

    /**
     * Fetches OSS credentials, uploads the listed file through UpLoadOssUtils, then passes the
     * first returned URL to getVideoID. A failure at any stage toasts and dismisses the dialog,
     * leaving isVideo true so the handler never submits.
     */
    private void getOss(ArrayList<String> list, JSONObject jsonObject) {
        ProRequest.get(this)
                .setUrl(ReleaseRequestApi.getUrl("/api/v1/61c41558829d8"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<OssBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<OssBean> data) {
                        if (data.isSucc() && data.data != null) {
                            UpLoadOssUtils.getInstance(ReleaseArticleActivity.this)
                                    .uploadOss(list, new ArrayList<>(), true, data.data, new UpLoadOssUtils.OssCallBack() {
                                        @Override
                                        public void onSuccess(List<String> url) {
                                            if (url != null && !url.isEmpty()) {
                                                // getVideoID receives the videoPath field as the
                                                // local file used for the name and size.
                                                String uri = url.get(0);
                                                //第二部：获取视频ID
                                                getVideoID(uri, videoPath, jsonObject);
                                            } else {
                                                toast("视频上传失败");
                                                ProgressUtils.dissDialog();
                                            }
                                        }
                                    });
                        } else {
                            toast(data.msg);
                            ProgressUtils.dissDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        ProgressUtils.dissDialog();
                    }
                });
    }

    /**
     * Registers the uploaded video by file name, OSS url, size in KB and the name before its first
     * dot; e.g. "clip.final.mp4" of 2097152 bytes sends name "clip.final.mp4", tmp_name "clip" and
     * size 2048.
     */
    private void getVideoID(String uri, String videoPath, JSONObject jsonObject) {
        File f = new File(videoPath);
        String fileName = f.getName();

        String tmpName = fileName.substring(0, fileName.indexOf("."));

        long size = f.length();

        ProRequest.get(this)
                .setUrl(ReleaseRequestApi.getUrl("/api/v1/61c40cdba4de2"))
                .addParam("name", fileName)
                .addParam("url", uri)
                .addParam("size", size / 1024)
                .addParam("tmp_name", tmpName)
                .build()
                .postAsync(new ICallback<MyBaseResponse<VideoIdBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<VideoIdBean> data) {
                        // Switches to the UI thread before touching isVideo, map and the handler.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data.isSucc() && data.data != null) {
                                    isVideo = false;
                                    try {
                                        // The returned file id becomes "video", so on this path
                                        // the video field holds the id from this request.
                                        jsonObject.put("video", data.data.getFileId());
                                        map.put("order_info", jsonObject);
                                        handler.sendEmptyMessage(0);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ProgressUtils.dissDialog();
                                    toast(data.msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        ProgressUtils.dissDialog();
                    }
                });
    }
}
