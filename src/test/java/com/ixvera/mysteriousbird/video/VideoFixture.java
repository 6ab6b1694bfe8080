/*
 * Helpers that make test content through the backend's HTTP paths the app itself calls, plus two
 * Robolectric aids. register signs a new mobile up and returns its id and token; publishVideo,
 * comment and follow act with such an Account's token. publishVideo runs the upload sequence in
 * order: it asks for the bucket, PUTs the object, registers its URL to get a file id and places
 * the publish order with that id. All requests go through call, which sends the token headers and
 * fails the test on any reply whose code is not 1.
 */
package com.ixvera.mysteriousbird.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixvera.backend.BackendServer;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Test content made the way the app makes it: accounts through sign-up, videos through the publish calls
 * (OSS upload, video registration, publish order, paid by the test), comments and follows through their paths.
 */
public final class VideoFixture {
    /**
     * Counter behind the mobile numbers, so each register call in a run uses a new number.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();

    private VideoFixture() {
    }

    /** A registered user (not logged in in the app). */
    public static final class Account {
        public int id;
        public String token;
    }

    /** MediaPlayer under Robolectric only plays sources it has media info for: every source is a 60 s clip. */
    public static void playableMedia() {
        // Every source gets the same 60 000 ms, no-delay media info, so any URL the feed hands the
        // player can play, whatever bytes it serves.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Idles the main looper, moving its clock on, until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // A condition that already holds returns without moving the clock; otherwise each try
        // advances the main looper 50 ms.
        if (condition.getAsBoolean()) return;
        BackendRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    public static Account register(BackendServer s) throws IOException {
        // The counter fills the last eight digits: the first call gives "13700000001".
        String mobile = String.format("137%08d", MOBILES.incrementAndGet());
        // Sent for the same mobile before the call that passes s.smsCode(mobile).
        call(s, "POST", "/api/v1/5b5bdc44796e8", null, "mobile=" + mobile + "&type=1&is_test=0");
        JsonObject info = call(s, "POST", "/api/v1/5cad9f63e4f94", null, "mobile=" + mobile
                + "&type=1&user_source=android&password=abc123&code=" + s.smsCode(mobile))
                .getAsJsonObject("data").getAsJsonObject("userinfo");
        Account a = new Account();
        a.id = info.get("id").getAsInt();
        a.token = info.get("user_token").getAsString();
        return a;
    }

    /** Publishes a short video as ReleaseVideoActivity does; returns the new circle id. */
    public static int publishVideo(BackendServer s, Account a, String content) throws IOException {
        JsonObject oss = call(s, "GET", "/api/v1/61c41558829d8", a.token, null).getAsJsonObject("data");
        // Every video uses the same object name, so with bucket "b" each publish PUTs
        // "/b/video/clip.mp4" again.
        String key = "/" + oss.get("bucket").getAsString() + "/video/clip.mp4";
        // The body is not media: playableMedia makes any source playable.
        call(s, "PUT", key, a.token, "not really an mp4"); // the object PUT, as the OSS SDK makes it
        String url = s.baseUrl() + key;
        String fileId = call(s, "POST", "/api/v1/61c40cdba4de2", a.token, "name=clip.mp4&size=1&tmp_name=clip&url="
                + enc(url)).getAsJsonObject("data").get("fileId").getAsString();
        String info = "{\"type\":\"2\",\"content\":\"" + content + "\",\"title\":\"\",\"imgs\":\"\",\"video\":\"" + fileId + "\"}";
        // Only the file id links the order to the uploaded object; content is placed raw in the
        // JSON and the whole order_info is URL-encoded.
        call(s, "POST", "/api/v1/5d784b976769e", a.token,
                "order_type=18&pay_type=wxpay&payable_money=0.01&order_info=" + enc(info));
        int id = 0;
        // Takes the largest circle id in the store as the new one; a store with no circles gives
        // 0.
        for (Store.Circle c : s.store().circles.values()) id = Math.max(id, c.id);
        return id;
    }

    /** Comments on a circle (pid 0) or replies to a comment; returns the comment id. */
    public static int comment(BackendServer s, Account a, int circleId, int pid, String content) throws IOException {
        return call(s, "POST", "/api/v1/5f2a21192964a", a.token, "circle_id=" + circleId + "&pid=" + pid
                + "&content=" + enc(content)).getAsJsonObject("data").get("comment_id").getAsInt();
    }

    public static void follow(BackendServer s, Account a, int userId) throws IOException {
        call(s, "POST", "/api/v1/5d7e38b5e7e31", a.token, "user_id=" + userId);
    }

    /** A page of the user's videos as a profile's video list holds them (what it hands to the player screen). */
    public static ArrayList<VideoModel> videosOf(BackendServer s, int userId, int page, int size) throws IOException {
        JsonObject body = call(s, "POST", "/api/v1/6178c002571c0", null, "type=2&other_user_id=" + userId
                + "&page=" + page + "&pagesize=" + size);
        // The list sits in data.data of the reply and is read by Gson into VideoModel items.
        return new Gson().fromJson(body.getAsJsonObject("data").get("data"), new TypeToken<ArrayList<VideoModel>>() {}.getType());
    }

    private static String enc(String v) throws IOException {
        return URLEncoder.encode(v, "UTF-8");
    }

    private static JsonObject call(BackendServer s, String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(s.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            // The token goes in both headers, covering the app's API calls and the object PUT.
            c.setRequestProperty("user-token", token);
            c.setRequestProperty("x-oss-security-token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            // The object PUT sends raw bytes; every other call sends a form body.
            c.setRequestProperty("Content-Type", "PUT".equals(method) ? "application/octet-stream"
                    : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A PUT reply is only checked for status 200 and gives null, so its result must not be
        // used.
        if ("PUT".equals(method)) {
            if (c.getResponseCode() != 200) throw new AssertionError(path + ": " + c.getResponseCode());
            return null;
        }
        // getInputStream throws IOException on an HTTP error status; a reply that arrives but has
        // a code other than 1 fails with the path and the whole body.
        try (InputStream in = c.getInputStream()) {
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (o.get("code").getAsInt() != 1) throw new AssertionError(path + ": " + o);
            return o;
        }
    }
}
