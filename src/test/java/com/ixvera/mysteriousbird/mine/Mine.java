/*
 * Shared helpers for the mine tests: they drive Robolectric's main looper, find views and list
 * rows, and call the BackendRule server over plain HTTP as any account. Every wait goes through
 * await, which idles the looper in 50 ms steps inside BackendRule.waitUntil, so timers and posted
 * callbacks run between checks. api and publish create data directly on the server. store exposes
 * the server's state for assertions.
 */
package com.ixvera.mysteriousbird.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the mine tests: another account's calls to the stand-in, waiting and view lookups. */
final class Mine {
    private Mine() {
    }

    static Application app() {
        // The Robolectric application serves as the context for test intents. Its shadow records
        // the activities the app starts.
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (timers included) until the condition holds; fails after 10 s. */
    static void await(BooleanSupplier condition) {
        BackendRule.waitUntil(() -> {
            // Before each check, the looper clock moves on 50 ms. Delayed posts and responses
            // handed to the main thread can then run before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Pushes to load more while the stand-in is unreachable, then once more with it back. */
    static void loadMoreAfterAFailure(BackendRule backend, View root, int refreshId) {
        SmartRefreshLayout layout = root.findViewById(refreshId);
        // Two passes over two hosts. The first is not the server, so its load-more fails. The
        // second restores the server's base URL so the retry can succeed and later steps keep
        // working.
        for (String host : new String[]{"http://127.0.0.1:1", backend.server().baseUrl()}) {
            // Each pass begins and ends with the layout idle. The push is therefore not dropped,
            // and the next pass starts only after the previous load has finished.
            await(() -> layout.getState() == RefreshState.None);
            BackendRule.setDomain(host);
            layout.autoLoadMore();
            await(() -> layout.getState() == RefreshState.None);
        }
    }

    /** The next activity the app starts (waits for it). */
    static Intent started() {
        // peek waits without consuming, and get then removes the intent. Each call returns the
        // next started activity exactly once, in order.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    static Intent started(Class<?> expected) {
        Intent intent = started();
        // Only the component class name is compared; the caller checks the extras.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        // The cast means the id must name a TextView or a subclass. The text is returned as shown,
        // untrimmed.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs what the click posted, such as a startActivity or a toast, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of a BRVAH list (its empty view not counted). */
    static int count(View root, int recyclerId) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        // Counts the adapter's data list, so rows that are not laid out still count. A null
        // adapter, as on a screen not yet loaded, gives 0.
        return a == null ? 0 : a.getData().size();
    }

    /** Taps a row as a user would; BRVAH's row handler hands it to the listener the screen set. */
    static void tap(View root, int recyclerId, int position) {
        row(root, recyclerId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of a RecyclerView, laid out. */
    static View row(View root, int recyclerId, int position) {
        return row((RecyclerView) root.findViewById(recyclerId), position);
    }

    static View row(RecyclerView rv, int position) {
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView bind enough
        // rows. For a position that is not bound, findViewHolderForAdapterPosition returns null
        // and .itemView throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A form POST to the stand-in as the account of token; returns the envelope after checking code 1. */
    static JsonObject api(BackendRule backend, String token, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // kv is read in pairs, and the i + 1 < kv.length check drops a trailing key with no value.
        // Keys go in as given and values are URL-encoded: ("id", "5", "pid", "0") gives
        // id=5&pid=0.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The user-token header picks the account, so one test can act as several users.
        c.setRequestProperty("user-token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        // A reply whose code is not 1 fails the test, with the whole body as the message.
        assertEquals(body, 1, o.get("code").getAsInt());
        return o;
    }

    /** Publishes a post (type 1) or video (type 2) as the publish screens do: an order, paid by the test. */
    static int publish(BackendRule backend, String token, int type, String title) throws Exception {
        // Videos carry a fixed local video URL and posts an empty one. The content is the title
        // followed by 的内容.
        String info = "{\"type\":\"" + type + "\",\"title\":\"" + title + "\",\"content\":\"" + title + "的内容\","
                + "\"imgs\":\"\",\"video\":\"" + (type == 2 ? "http://127.0.0.1/v.mp4" : "") + "\",\"thumb\":\"\"}";
        String sn = api(backend, token, "/api/v1/5d784b976769e", "order_type", "18", "pay_type", "wxpay",
                "order_info", info).getAsJsonObject("data").get("order_sn").getAsString();
        // The post exists only once its order is paid. id ends up as the last circle in the
        // store's iteration order, or 0 when there is none. The tests take it as the post just
        // published.
        backend.server().markOrderPaid(sn);
        int id = 0;
        for (Store.Circle c : store(backend).circles.values()) id = c.id;
        return id;
    }

    static Store store(BackendRule backend) {
        return backend.server().store();
    }

    /** A small PNG file on disk, as the picker returns it. */
    static File image(String name) throws Exception {
        // Writes twelve fixed bytes to a new temp file whose name starts with "pick-" and the
        // given name.
        File f = File.createTempFile("pick-" + name, ".png");
        Files.write(f.toPath(), new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 0});
        return f;
    }
}
