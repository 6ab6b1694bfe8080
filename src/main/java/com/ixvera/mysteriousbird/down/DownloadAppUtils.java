/*
 * Starts an apk download through the system DownloadManager into the app's external downloads
 * directory. It records the task id and target path in static fields, so later code can tie the
 * finished download back to this file.
 */
package com.ixvera.mysteriousbird.down;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 用系统 DownloadManager 下载新版本 apk；下载完成由 UpdateAppReceiver 打开安装界面
 */
public class DownloadAppUtils {

    /** 当前下载任务 id，没有任务时为 -1 */
    public static long downloadUpdateApkId = -1;
    /** 当前下载的 apk 保存路径 */
    public static String downloadUpdateApkFilePath;

    public static void downloadApk(Context context, String url, String notifyTitle, String versionShow) {
        // Example: a versionShow of 2.1 gives update_2.1.apk, so downloading the same version
        // again targets the same file.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_" + versionShow + ".apk");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(notifyTitle);
        request.setDescription("正在下载新版本 " + versionShow);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(file));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The path is stored before enqueue hands back the id. A later call overwrites both
        // fields, so only the latest download is tracked.
        downloadUpdateApkFilePath = file.getAbsolutePath();
        downloadUpdateApkId = manager.enqueue(request);
    }
}
