/*
 * Two independent helpers for image files, with no shared state. One writes a Bitmap as JPEG into
 * an app-specific pictures directory and reports where it went. The other turns a file or content
 * Uri back into a filesystem path through a MediaStore query.
 */
package com.ixvera.mysteriousbird.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图/视频首帧保存工具
 */
public class ScreenShootUtil {

    /**
     * 把图片保存到应用的图片目录；Android Q 及以上返回该文件的 Uri 字符串，以下返回文件路径，失败时为空串
     */
    public static String getImagePathFromBitmap(Context context, Bitmap bitmap) {
        // Falls back to internal app storage when external storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps names distinct. Two saves within the same millisecond
        // would write to the same file.
        File file = new File(dir, "shot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Uri.fromFile(file).toString();
        }
        return file.getAbsolutePath();
    }

    /**
     * Uri 转文件绝对路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a file Uri, so a plain path comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Any scheme other than file or content, such as http, returns null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no data column, and data
                    // then stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
