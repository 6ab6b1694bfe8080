/*
 * Version update check set up through a fluent builder. from(activity) creates it and the setters
 * fill the fields. run compares the server and local version numbers, then on the UI thread either
 * starts the download at once or shows a dialog whose confirm button starts
 * DownloadAppUtils.downloadApk. Every setter has to be called before run, because run reads the
 * fields directly.
 */
package com.ixvera.mysteriousbird.down;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixvera.base.utils.StringUtils;

/**
 * 版本更新：服务端版本高于本地时弹出更新提示，确认后下载 apk（见 DownloadAppUtils）
 */
public class CheckVersionRunnable implements Runnable {

    private final Activity activity;
    private String downLoadUrl;
    private boolean handleQzgx;//强制更新
    /**
     * Compared against serverVersion as an integer after StringUtils.toInt.
     */
    private String serverUpLoadLocalVersion;
    private String serverVersion;
    private String updateMsg;
    /**
     * False skips the prompt and starts the download as soon as a newer version is found.
     */
    private boolean useCostomDialog;
    private String notifyTitle;
    /**
     * Shown in the dialog title and also used in the downloaded file name.
     */
    private String versionShow;

    private CheckVersionRunnable(Activity activity) {
        this.activity = activity;
    }

    public static CheckVersionRunnable from(Activity activity) {
        return new CheckVersionRunnable(activity);
    }

    public CheckVersionRunnable setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }

    public CheckVersionRunnable setHandleQzgx(boolean handleQzgx) {
        this.handleQzgx = handleQzgx;
        return this;
    }

    public CheckVersionRunnable setServerUpLoadLocalVersion(String serverUpLoadLocalVersion) {
        this.serverUpLoadLocalVersion = serverUpLoadLocalVersion;
        return this;
    }

    public CheckVersionRunnable setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
        return this;
    }

    public CheckVersionRunnable isUseCostomDialog(boolean useCostomDialog) {
        this.useCostomDialog = useCostomDialog;
        return this;
    }

    public CheckVersionRunnable setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
        return this;
    }

    public CheckVersionRunnable setVersionShow(String versionShow) {
        this.versionShow = versionShow;
        return this;
    }

    @Override
    public void run() {
        // 服务端版本不高于本地上传的版本时不提示
        if (StringUtils.toInt(serverVersion) <= StringUtils.toInt(serverUpLoadLocalVersion)) {
            return;
        }
        // run can be called off the main thread, so both the dialog and the download start are
        // moved to the UI thread. A finishing activity is skipped.
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (!useCostomDialog) {
                download();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + versionShow)
                    .setMessage(updateMsg)
                    .setCancelable(!handleQzgx)
                    .setPositiveButton("立即更新", (dialog, which) -> download());
            if (!handleQzgx) {
                // A null listener lets the negative button simply close the dialog.
                builder.setNegativeButton("以后再说", null);
            }
            builder.show();
        });
    }

    private void download() {
        DownloadAppUtils.downloadApk(activity, downLoadUrl, notifyTitle, versionShow);
    }
}
