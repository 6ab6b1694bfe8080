/*
 * Lets the user pick or record one video, then publishes it as a post. Tapping release starts two
 * uploads at once: the video goes through OSS and is then registered to get a file id, and a still
 * frame from the video is uploaded as the thumbnail. Each upload's callback writes its id into one
 * shared JSON object, stores that object as order_info in the shared request map, clears its
 * pending flag and pings the handler. The handler submits the map only after both flags are
 * cleared, then sets them again. Selection, preview, deletion and the duration label all depend on
 * the videoPath field.
 */
package com.ixvera.mysteriousbird.release.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.OnClickEventUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.ReleaseRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.bean.OssBean;
import com.ixvera.mysteriousbird.base.bean.VideoIdBean;
import com.ixvera.mysteriousbird.base.dialog.UpdateHeadPopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.base.utils.ScreenShootUtil;
import com.ixvera.mysteriousbird.base.utils.UpLoadOssUtils;
import com.ixvera.mysteriousbird.release.R;
import com.ixvera.mysteriousbird.release.R2;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布视频
 */
public class ReleaseVideoActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_release)
    TextView tvRelease;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_video_size)
    TextView tvVideoSize;
    @BindView(R2.id.radio)
    RadiusImageView radio;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;

    /**
     * An empty string means no video is chosen. In that state release refuses to run, and tapping
     * the preview asks for permissions instead of playing. The field is set in onActivityResult
     * and cleared by delete.
     */
    private String videoPath = "";
    /**
     * Holds the request parameters for the final publish call and is rebuilt on each release tap.
     * Both upload callbacks put order_info into it pointing at the same JSON object, so whichever
     * finishes last leaves it holding both video and thumb.
     */
    private Map<String, Object> map;
    /**
     * Built on the main thread with the no-argument constructor, so handleMessage runs on that
     * thread's looper. The check and reset there are never interleaved between the two upload
     * messages. The message's what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 视频和封面都上传完成后再提交
            if (!isImage && !isVideo) {
                // 只提交一次，再次发布时两项重新等待
                isImage = true;
                isVideo = true;
                upData(map);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_video;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Handles the four bound views; the binder routes each of their clicks here through a
     * debouncing listener.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_release, R2.id.radio, R2.id.iv_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_release) { // 发布
            // videoPath is the only readiness check; the post text may be empty.
            if (StringUtils.isEmpty(videoPath)) {
                toast("请添加视频");
                return;
            }
            if (!OnClickEventUtils.isFastClick()) {
                return;
            }
            // Each tap gets a fresh map, so ids from an earlier attempt are not resubmitted with
            // the new one.
            map = new HashMap<>();
            map.put("payable_money", "0.01");
            map.put("order_type", 18);
            map.put("pay_type", "wxpay");
            // 上次发布留下的完成标记不算数
            isVideo = true;
            isImage = true;
            ProgressUtils.showDialog(this, "发布中...");
            // Starts as type "2" with an empty title and imgs. getOss's chain later fills "video"
            // and upVideo fills "thumb", both asynchronously.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "2");
                jsonObject.put("content", etContent.getText().toString());
                jsonObject.put("title", "");
                jsonObject.put("imgs", "");
                ArrayList<String> list = new ArrayList<>();
                list.add(videoPath);
                // Both uploads start here without waiting for each other. Their completion order
                // doesn't matter because the handler waits for both flags.
                getOss(list, jsonObject);
                // The thumbnail path is computed synchronously on the UI thread, by decoding a
                // frame, before this upload begins. If no frame can be read the path is an empty
                // string.
                upVideo(getLocalVideoBitmap(videoPath), map, 2, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.radio) { // 添加视频
            // Without a video, tapping asks for storage permissions, and the picker opens from
            // onRequestPermissionsResult under request code 123. With a video, it opens the
            // current file through PictureSelector.
            if (StringUtils.isEmpty(videoPath)) {
                ActivityCompat.requestPermissions(ReleaseVideoActivity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 123);
            } else {
                PictureSelector.create(this).externalPictureVideo(videoPath);
            }
        } else if (id == R.id.iv_delete) { // 删除
            // Restores the empty state shown before any pick. With videoPath empty, release is
            // blocked again.
            radio.setImageResource(R.mipmap.icon_booth_add);
            videoPath = "";
            tvVideoSize.setText("添加视频(0/1)");
            ivDelete.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches OSS upload credentials, then uploads the single path in list with them. The first
     * returned URL is passed to getVideoID together with the current videoPath. On a request
     * failure or an unsuccessful response it toasts and dismisses the progress dialog; isVideo
     * then stays set, so the publish never fires.
     */
    private void getOss(ArrayList<String> list, JSONObject jsonObject) {
        ProRequest.get(this).setUrl(ReleaseRequestApi.getUrl("/api/v1/61c41558829d8")).build().getAsync(new ICallback<MyBaseResponse<OssBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<OssBean> data) {
                if (data.isSucc()) {
                    if (data.data != null) {
                        UpLoadOssUtils.getInstance(ReleaseVideoActivity.this).uploadOss(list, new ArrayList<>(), true, data.data, new UpLoadOssUtils.OssCallBack() {
                            @Override
                            public void onSuccess(List<String> url) {
                                // An empty result means nothing was stored, so the flow stops here
                                // and the dialog is closed.
                                if (url == null || url.isEmpty()) {
                                    toast("视频上传失败");
                                    ProgressUtils.dissDialog();
                                    return;
                                }

                                String oosUrl = url.get(0);
                                Log.e("tag", "onSuccess: " + oosUrl);
                                getVideoID(oosUrl, videoPath, jsonObject);
                            }
                        });
                    }
                } else {
                    toast(data.msg);
                    ProgressUtils.dissDialog();
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                toast(errorInfo);
                ProgressUtils.dissDialog();
            }
        });
    }

    /**
     * Registers the uploaded OSS object with the server and receives the file id that is stored as
     * "video". Name and size come from the local file. For "clip.final.mp4" of 2,500,000 bytes it
     * sends name "clip.final.mp4", tmp_name "clip" (the text before the first dot) and size 2441
     * (kilobytes by integer division).
     */
    private void getVideoID(String oosUrl, String videoPath, JSONObject jsonObject) {
        File file = new File(videoPath);
        String name = file.getName();
        String tmpName = name.substring(0, name.indexOf("."));
        long fileSize = file.length();
        ProRequest.get(this)
                .setUrl(ReleaseRequestApi.getUrl("/api/v1/61c40cdba4de2"))
                .addParam("name", name)
                .addParam("url", oosUrl)
                .addParam("size", fileSize / 1024)
                .addParam("tmp_name", tmpName)
                .build().postAsync(new ICallback<MyBaseResponse<VideoIdBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<VideoIdBean> data) {
                // Moves to the UI thread before touching the flag, the JSON and the map, because
                // the handler reads them there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.isSucc() && data.data != null) {
                            // The video's pending flag is cleared before the message is sent, so
                            // the handler sees it.
                            isVideo = false;
                            try {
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
            public void onFail(int errorCode, String errorInfo) {
                toast(errorInfo);
                ProgressUtils.dissDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 matches the request made when the empty preview is tapped.
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; i++) {
                // Only the read permission's result decides; the write permission is ignored.
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        addVideo();
                    } else {
                        toast("权限获取失败");
                    }
                }

            }
        }
    }

    /**
     * Pending flags for the two uploads, where true means still waiting. Both start true and are
     * set again on each release tap and after a submit. Only a successful upload callback clears
     * them.
     */
    private boolean isVideo = true;
    private boolean isImage = true;

    /**
     * Uploads one local file under the key "file" and records the first returned id in the JSON.
     * Type 1 sends it to the mp4 directory and stores it as "video"; type 2 stores it as "thumb".
     * Release calls this only with type 2, for the thumbnail.
     */
    private void upVideo(String path, Map<String, Object> map, int type, JSONObject jsonObject) {
        HashMap<String, List<String>> stringListHashMap = new HashMap<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add(path);
        stringListHashMap.put("file", strings);

        ProRequest.RequestBuilder builder = ProRequest.get(this).setUrl(ReleaseRequestApi.getUrl("/api/v1/5d5fa8984f0c2")).upLoadImages(stringListHashMap);
        if (type == 1) {// 类型为1时上传到 mp4 目录
            builder.addParam("dir", "mp4");
        }
        builder.build().uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<FileBean>> data) {
                if (data.data != null) {
                    if (type == 1) {
                        isVideo = false;
                        try {
                            jsonObject.put("video", data.data.get(0).getId());
                            map.put("order_info", jsonObject);
                            handler.sendEmptyMessage(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 2) {
                        // Clearing isImage triggers the submit only if isVideo is already clear
                        // when the handler runs; otherwise the later getVideoID result triggers
                        // it.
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
                    toast(data.msg);
                    ProgressUtils.dissDialog();
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                toast(error);
                ProgressUtils.dissDialog();
            }
        });
    }

    /**
     * Sends the assembled map (payment fields plus order_info) to the publish endpoint. On a
     * successful response with data the screen closes; otherwise the server message is shown and
     * the user can tap release again.
     */
    private void upData(Map<String, Object> map) {
        ProRequest.get(this).setUrl(ReleaseRequestApi.getUrl("/api/v1/5d784b976769e"))
                .addParams(map)
                .build().uploadFiles(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                ProgressUtils.dissDialog();
                if (data.isSucc() && data.data != null) {
                    toast("发布成功");
                    finish();
                } else {
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                toast(errorInfo);
                ProgressUtils.dissDialog();
            }
        });
    }


    /**
     * 添加视频
     */
    private void addVideo() {
        // Offers recording or choosing from the gallery. Both routes return through
        // onActivityResult with request code 300.
        UpdateHeadPopup popup = new UpdateHeadPopup(this);
        popup.setOneText("拍摄");
        popup.setTwoText("选择视频");
        if (!popup.isShowing()) {
            popup.show(llRoot, Gravity.BOTTOM);
        }
        popup.setOnPopupOnClick(new UpdateHeadPopup.OnPopupOnClick() {
            @Override
            public void onClick(View view, int id) {
                //在这里处理popupWindow内部点击事件
                if (id == R.id.tv_taking_pictures) {
                    PictureSelector.create(ReleaseVideoActivity.this)
                            .openCamera(PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(300);
                } else if (id == R.id.tv_from_the_mobile_phone_photo_album_choice) {
                    // Only one video can be picked; the crop and compression options apply to
                    // images.
                    PictureSelector.create(ReleaseVideoActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)// 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)// 是否显示拍照按钮
                            .isCompress(false)// 是否压缩
                            .isEnableCrop(false)// 是否裁剪
                            .withAspectRatio(1, 1)
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪边框 true
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片 true
                            .rotateEnabled(true) // 裁剪是否可旋转图片 true
                            .showCropGrid(false)// 是否显示裁剪矩形网格true
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)true
                            .isGif(false)// 是否显示gif图片 true
                            .minimumCompressSize(100)//小于100kb的图片不压缩
                            .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .forResult(300);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no intent, so nothing changes.
        if (data == null) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 视频选择结果回调
                case 300:
                    // Takes the first non-empty path, from the real path through to the raw path,
                    // so the field is usable whichever form the picker filled in.
                    LocalMedia localMedia = selectList.get(0);
                    videoPath = localMedia.getRealPath();
                    if (StringUtils.isEmpty(videoPath)) {
                        videoPath = localMedia.getOriginalPath();
                    }
                    if (StringUtils.isEmpty(videoPath)) {
                        videoPath = localMedia.getAndroidQToPath();
                    }
                    if (StringUtils.isEmpty(videoPath)) {
                        videoPath = localMedia.getCompressPath();
                    }
                    if (StringUtils.isEmpty(videoPath)) {
                        videoPath = localMedia.getCutPath();
                    }
                    if (StringUtils.isEmpty(videoPath)) {
                        videoPath = localMedia.getPath();
                    }
                    // Glide draws a frame of the video into the preview, and the same default
                    // image covers both loading and failure.
                    Glide.with(this)
                            .load(videoPath)
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(radio);
                    ivDelete.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    // The picker reports duration in milliseconds, and formatDuration turns it
                    // into the label text.
                    long duration = selectList.get(0).getDuration();
                    tvTime.setText(formatDuration(duration));
                    tvVideoSize.setText("添加视频(1/1)");
                    break;
            }
        }

    }

    /**
     * 毫秒值换成时分秒
     */
    private String formatDuration(long duration) {
        // Splits milliseconds into hours, minutes and whole seconds, dropping any remainder under
        // one second. For 3,725,000 ms: hour 1, rest 125,000, minute 2, second 5, giving
        // "01:02:05".
        long hour = duration / 3600000L;
        long rest = duration - hour * 60L * 60L * 1000L;
        long minute = rest / 60000L;
        long second = (rest - minute * 60L * 1000L) / 1000L;
        if (second >= 60L) {
            second %= 60L;
            minute += second / 60L;
        }
        if (minute >= 60L) {
            minute %= 60L;
            hour += minute / 60L;
        }

        // Each part gets a leading zero when it is below 10; hours of 100 or more print in full.
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String strMinute = minute < 10 ? "0" + minute : minute + "";
        String strSecond = second < 10 ? "0" + second : second + "";

        // Under one hour the hour part is left out, so 65,000 ms gives "01:05" and 0 gives
        // "00:00".
        if (strHour.equals("00")) {
            return strMinute + ":" + strSecond;
        }

        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * Reads a frame from the video at path, saves it as an image and returns where it was stored.
     * Returns an empty string when no frame can be read.
     */
    public String getLocalVideoBitmap(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime();
        String paths = "";
        if (bitmap != null) {
            paths = ScreenShootUtil.getImagePathFromBitmap(this, bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//如果是android Q 进去处理
                paths = ScreenShootUtil.getRealFilePath(this, Uri.parse(paths));//将查询到的uri转换为绝对路径
            }
        }
        return paths;
    }


}
