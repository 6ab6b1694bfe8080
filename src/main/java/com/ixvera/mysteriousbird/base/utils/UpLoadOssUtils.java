/*
 * Uploads local files to Alibaba Cloud OSS with STS credentials. A process-wide singleton holds
 * the application context and a main-thread Handler. Each uploadOss call builds a fresh client,
 * walks the paths one after another on a new worker thread and appends a presigned public URL for
 * each uploaded file. It then posts the collected list back to the main thread. The first failure
 * stops the loop.
 */
package com.ixvera.mysteriousbird.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ixvera.mysteriousbird.base.bean.OssBean;

import java.io.File;
import java.util.List;

/**
 * OSS 文件上传：用阿里云 OSS SDK 和临时凭证（STS）逐个上传本地文件，全部完成后在主线程回调已上传文件的地址
 */
public class UpLoadOssUtils {

    private static UpLoadOssUtils instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpLoadOssUtils(Context context) {
        this.context = context;
    }

    public static synchronized UpLoadOssUtils getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context so the singleton never holds on to the activity that
            // first asked for it.
            instance = new UpLoadOssUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param localPaths   本地文件路径
     * @param uploadedUrls 已上传文件的地址，按顺序追加
     * @param isVideo      视频放在 video/ 目录下，其它放在 image/ 目录下
     * @param ossBean      临时凭证（AccessKey、SecurityToken）和 endpoint（domain）、bucket
     * @param callBack     全部上传完成后回调；中途失败时回调已上传的部分
     */
    public void uploadOss(List<String> localPaths, List<String> uploadedUrls, boolean isVideo, OssBean ossBean, OssCallBack callBack) {
        // A new client per call means each batch uses the endpoint and credentials from its own
        // ossBean.
        OSS oss = new OSSClient(context, ossBean.getDomain(), new OSSStsTokenCredentialProvider(
                ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken()));
        // The caller's uploadedUrls list is appended to on this worker thread, so it is only
        // complete once the callback arrives.
        new Thread(() -> {
            for (String path : localPaths) {
                // Example key: image/123_a.jpg for the path /sdcard/a.jpg. The timestamp keeps
                // repeated file names apart.
                String key = (isVideo ? "video/" : "image/") + System.currentTimeMillis() + "_" + new File(path).getName();
                try {
                    oss.putObject(new PutObjectRequest(ossBean.getBucket(), key, path));
                    uploadedUrls.add(oss.presignPublicObjectURL(ossBean.getBucket(), key));
                } catch (Exception e) {
                    Log.e("UpLoadOssUtils", "upload failed: " + path, e);
                    // Breaking here leaves uploadedUrls with only the files before the failing
                    // one. For example, it holds two new URLs when the third of five paths fails.
                    break;
                }
            }
            // onSuccess runs on the main thread for both a full and a partial batch. Only the
            // contents of the list tell the two apart.
            mainHandler.post(() -> callBack.onSuccess(uploadedUrls));
        }).start();
    }

    public interface OssCallBack {
        void onSuccess(List<String> url);
    }
}
