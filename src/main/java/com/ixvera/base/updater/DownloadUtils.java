/*
 * Starts an APK download through the system DownloadManager as soon as it is constructed, then
 * listens for that download's completion broadcast. When the matching download finishes, the
 * receiver unregisters itself and opens the package installer on the file. The instance keeps the
 * application context, the manager and the download id that the receiver compares against.
 */
package com.ixvera.base.updater;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * 用系统 DownloadManager 下载新版本 apk，下载完成后打开安装界面
 */
public class DownloadUtils {

    private static final String APK_MIME = "application/vnd.android.package-archive";
    private final Context context;
    private final DownloadManager downloadManager;
    private final long downloadId;

    public DownloadUtils(Context context, String apkUrl, String versionName) {
        // The receiver is registered on the application context, which outlives any activity, and
        // stays registered until the download completes.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle("新版本 " + versionName);
        request.setDescription("正在下载新版本");
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the app's external downloads folder as update_<versionName>.apk,
        // for example update_2.1.0.apk.
        request.setDestinationInExternalFilesDir(this.context, Environment.DIRECTORY_DOWNLOADS,
                "update_" + versionName + ".apk");
        // receiver is a field initializer, so it already exists when it is registered below, even
        // though it is declared after the constructor.
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 this overload with an explicit export flag is used.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Completion broadcasts for other downloads carry other ids and are ignored; an intent
            // without an id reads as -1.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // The receiver is removed at the first match, so one download produces at most one
            // install prompt.
            context.unregisterReceiver(this);
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            // A null Uri, meaning no completed file, skips the installer.
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_MIME);
                // NEW_TASK is needed because the start comes from an application context, and the
                // read grant lets the installer open the content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }
    };
}
