// OSS 上传的替身（阿里云 OSS 服务不在本项目中重建）：把选中的文件依次 PUT 到临时凭证给出的
// {domain}/{bucket}/<key>（后端替身的 OSS 上传路径），带上 SecurityToken，取回应答里的 url。
package com.ixvera.mysteriousbird.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixvera.mysteriousbird.base.bean.OssBean;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

/**
 * OSS 文件上传：逐个上传本地文件，全部完成后在主线程回调已上传文件的地址
 */
public class UpLoadOssUtils {

    private static UpLoadOssUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpLoadOssUtils() {
    }

    public static synchronized UpLoadOssUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UpLoadOssUtils();
        }
        return instance;
    }

    /**
     * @param localPaths   本地文件路径
     * @param uploadedUrls 已上传文件的地址，按顺序追加
     * @param isVideo      视频放在 video/ 目录下，其它放在 image/ 目录下
     * @param ossBean      临时凭证（域名、bucket、SecurityToken）
     * @param callBack     全部上传完成后回调；中途失败时回调已上传的部分
     */
    public void uploadOss(List<String> localPaths, List<String> uploadedUrls, boolean isVideo, OssBean ossBean, OssCallBack callBack) {
        new Thread(() -> {
            for (String path : localPaths) {
                try {
                    uploadedUrls.add(put(new File(path), isVideo, ossBean));
                } catch (Exception e) {
                    Log.e("UpLoadOssUtils", "upload failed: " + path, e);
                    break;
                }
            }
            mainHandler.post(() -> callBack.onSuccess(uploadedUrls));
        }).start();
    }

    private String put(File file, boolean isVideo, OssBean ossBean) throws Exception {
        String key = (isVideo ? "video/" : "image/") + System.currentTimeMillis() + "_" + file.getName();
        String domain = ossBean.getDomain().endsWith("/") ? ossBean.getDomain() : ossBean.getDomain() + "/";
        URL url = new URL(domain + ossBean.getBucket() + "/" + key + "?name=" + URLEncoder.encode(file.getName(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("x-oss-security-token", ossBean.getSecurityToken());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), "UTF-8");
            }
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("code") != 1 || data == null) {
                throw new IllegalStateException(json.optString("msg"));
            }
            return data.getString("url");
        } finally {
            connection.disconnect();
        }
    }

    public interface OssCallBack {
        void onSuccess(List<String> url);
    }
}
