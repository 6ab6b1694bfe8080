/*
 * Reacts to the download-complete broadcast for the update APK whose id and file path sit in
 * static fields of DownloadAppUtils. It looks up that download's status through DownloadManager. A
 * failed download is removed, and a successful one opens the system installer on the saved file.
 * The id and path must be set before the download ends, or nothing happens.
 */
package com.ixvera.mysteriousbird.down;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * 下载 广播
 */
public class UpdateAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Cursor cursor = null;

        try {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // Any completed download reaches this point; the query below checks the tracked
                // id, not the id carried in the intent.
                if (DownloadAppUtils.downloadUpdateApkId >= 0) {
                    long apkId = DownloadAppUtils.downloadUpdateApkId;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(apkId);
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    cursor = downloadManager.query(query);
                    // An empty cursor means the download record no longer exists, so nothing is
                    // done.
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_FAILED) {//下载失败
                            // Removing the failed entry drops its record from DownloadManager.
                            downloadManager.remove(apkId);
                        }


                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                                Intent install = new Intent(Intent.ACTION_VIEW);
                                // Android 7 起不能向其他应用传 file:// 地址，经 UpDateProvider 给出 content:// 并授权读取
                                Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? UpDateProvider.getUriForFile(context, context.getPackageName() + ".updateprovider", new File(DownloadAppUtils.downloadUpdateApkFilePath))
                                        : Uri.parse("file://"+DownloadAppUtils.downloadUpdateApkFilePath);
                                install.setDataAndType(apk, "application/vnd.android.package-archive");
                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.startActivity(install);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors such as no activity to handle the install intent, or a path the provider does
            // not cover, are only logged.
            e.printStackTrace();
        } finally {
            // The cursor is closed whether or not the query or install step threw.
            if (cursor != null) {
                cursor.close();
            }
        }

    }

}
