/*
 * Shares a web page to WeChat. A lazily created singleton keeps one registered IWXAPI.
 * sendWebMessage first checks that the client is installed, then builds the webpage message on a
 * worker thread. There it fetches and shrinks the thumbnail through loadThumb and sends the
 * request with the scene the caller chose. A failed thumbnail fetch only drops the image, and the
 * message is still sent.
 */
package com.ixvera.mysteriousbird.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvera.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享（网页）
 */
public class WXHelper {

    /** 与 AppApplication.APP_ID 相同 */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Thumbnails are scaled to 120 by 120 pixels before they are compressed.
     */
    private static final int THUMB_SIZE = 120;
    private static WXHelper instance;
    /**
     * Created on first use, registered with APP_ID once and reused for every later share.
     */
    private IWXAPI api;

    public static synchronized WXHelper shareInstance() {
        if (instance == null) {
            instance = new WXHelper();
        }
        return instance;
    }

    /**
     * The application context is used so the cached api does not keep the first activity alive.
     */
    private IWXAPI getApi(Activity activity) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    /**
     * @param scene 0 微信好友，1 朋友圈
     */
    public void sendWebMessage(Activity activity, String title, String description, String thumbUrl, String webUrl, int scene) {
        final IWXAPI wxApi = getApi(activity);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(activity, "您还未安装微信客户端");
            return;
        }
        // 缩略图是网络地址，在子线程下载并缩放后再发送
        new Thread(() -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // loadThumb returns null on any error, and thumbData then stays unset.
            byte[] thumb = loadThumb(thumbUrl);
            if (thumb != null) {
                msg.thumbData = thumb;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp suffix keeps transaction ids of separate shares distinct.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // Only 1 selects the timeline. Every other value, not just 0, sends to a single chat.
            req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }).start();
    }

    private static byte[] loadThumb(String thumbUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(thumbUrl).openConnection();
            // Connecting and reading are each capped at 5 seconds, which bounds how long a slow
            // image server can delay the share.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            Bitmap bitmap;
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                return null;
            }
            // Scaling is forced to a square, so images that are not square get stretched.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 微信缩略图不能超过 32K
            int quality = 90;
            // Each pass encodes again from scratch, 10 quality points lower than the last: 90, 80
            // and so on down to 20 at most. If the result is still over the limit at 20, that last
            // encoding is returned anyway.
            do {
                out.reset();
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path once a connection object exists, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
