/*
 * Plays a local video passed in the path extra and, on confirm, starts uploading the video
 * together with a cover image taken from one of its frames. getLocalVideoBitmap pulls a frame with
 * MediaMetadataRetriever and writes it to a new file on shared storage. uploadVideo sends the
 * stored upload and cover ids only once both the isImage and isVideo flags are false. On success
 * it deletes a frame file from getLocalVideoBitmap, opens the projection screen with type 1 and
 * closes this screen.
 */
package com.ixvera.mysteriousbird.mine;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewVideoActivity extends BaseActivity {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.iv_succeed)
    ImageView ivSucceed;
    @BindView(R2.id.video_view)
    VideoView videoView;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rlBottom;
    private String path;
    private String imagePath;
    private String videoId;
    private String imageId;
    /**
     * Both flags start true, and uploadVideo does nothing until both are false.
     */
    private boolean isVideo = true;
    private boolean isImage = true;
    private File localVideoBitmap;
    private String videoPath;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_preview_video_mine;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle extras = getIntent().getExtras();
        // A missing type defaults to 0, which keeps the bottom bar visible; type 1 hides it.
        int type = extras.getInt("type", 0);
        if (type == 1) {
            rlBottom.setVisibility(View.GONE);
        }
        path = extras.getString("path");
        // Playback starts right away from the path extra, which is also the file the confirm
        // action uploads.
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.iv_close, R2.id.iv_succeed})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_succeed) {
            //获得视频的缩略图
            ProgressUtils.showDialog(this,"视频上传中...");
            // The progress dialog stays up until one of uploadVideo's callbacks dismisses it.
            uploadFile(path, 1);
            // The cover is extracted from the same video path and passed on as the frame file's
            // absolute path.
            uploadFile(getLocalVideoBitmap(path).getAbsolutePath(), 2);
        }
    }

    private void uploadFile(String path, int type) {
        HashMap<String, List<String>> map = new HashMap<>();
        ArrayList<String> arr = new ArrayList<>();
        if (type == 1) {//视频
            arr.add(path);
            map.put("file", arr);
        } else {//封面
            arr.add(path);
            map.put("file", arr);
        }
    }

    private void uploadVideo() {
        // The request goes out only when both flags have been cleared.
        if (!isImage && !isVideo) {
            ProRequest.get(this)
                    .setUrl(MineRequestApi.getUrl("/api/v1/61418efa222e0"))
                    .addParam("upload_id", videoId)
                    .addParam("cover_id", imageId)
                    .build().uploadFiles(new ICallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    getLocalVideoBitmap(path).delete();
                    ProgressUtils.dissDialog();
                    // Opens the projection screen with type 1, the cover path and the video id,
                    // then finishes so back navigation does not return here.
                    ARouter.getInstance().build("/home/projection_screen")
                            .withInt("type", 1)
                            .withString("path",imagePath)
                            .withString("id", String.valueOf(videoId)).navigation();
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    // On failure the dialog is dismissed and the screen stays open, so confirm can
                    // be tapped again.
                    toast(msg);
                    ProgressUtils.dissDialog();
                }
            });
        }
    }

    /**
     * Grabs a frame with getFrameAtTime(), which lets the retriever pick a representative frame,
     * and compresses it into a new file named from the current millisecond time, so each call
     * creates a different file. A failed extraction is only logged and leaves bitmap null. An I/O
     * failure is also logged, and the File is returned either way, so callers must not assume it
     * holds an image.
     */
    public File getLocalVideoBitmap(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Releasing in finally frees the retriever even when setDataSource throws. release()
            // declares IOException on the platform this builds against.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Absolute path under the DCIM folder of primary shared storage, with the timestamp
        // appended to the name.
        File file = new File("/storage/emulated/0/DCIM/Material"
                + System.currentTimeMillis() + ".png");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // 100 is the highest quality value compress accepts. Without a frame the file stays empty.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
