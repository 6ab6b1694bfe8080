/*
 * Gives each Robolectric test a fresh BackendServer on a free port and points the app at it by
 * writing the host into the "domain" shared preference before the test runs. after stops the
 * server and undoes state that statics and singletons would carry into the next test: the login,
 * NetSetting's interceptor list and the click guards. Besides the rule itself, it offers static
 * helpers that wait on the main looper and search view trees, and instance helpers that register
 * users and post forms straight to the server over HttpURLConnection, outside the app's network
 * stack.
 */
package com.ixvera.mysteriousbird.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixvera.backend.BackendServer;
import com.ixvera.base.updater.SpUtils;
import com.ixvera.base.utils.OnClickEventUtils;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.network.noHttp.core.NetSetting;
import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * JUnit rule for Robolectric tests that talk to the backend: starts the stand-in on a free 127.0.0.1 port and
 * points the app at it through the saved "domain" preference; afterwards stops it, logs out, drops the
 * interceptors this test's Application added and turns on ARouter's debug mode, so that AppApplication.onTerminate
 * (which Robolectric runs after the test) can destroy ARouter; destroying it here would make onTerminate throw.
 * Use: {@code @Rule public BackendRule backend = new BackendRule();}
 */
public class BackendRule extends ExternalResource {
    /**
     * Shared by every test in the JVM and never reset, so each registered user gets a distinct
     * mobile.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();
    /**
     * Null until before runs; after and the instance helpers assume it is set.
     */
    private BackendServer server;

    /** The running stand-in (for markOrderPaid, smsCode, baseUrl ...). */
    public BackendServer server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        // Reset before the test as well, so it starts from the guards' start values even if an
        // earlier test left them off.
        resetClickGuards();
        // Port 0 lets the system choose a free port; baseUrl reports the one chosen.
        server = BackendServer.start(0);
        setDomain(server.baseUrl());
    }

    @Override
    protected void after() {
        // The server is stopped first; the steps below act only on the app's local state.
        server.stop();
        Context context = RuntimeEnvironment.getApplication();
        AccountManger.getInstance(context).logout(context);
        try {
            // interceptors is private in NetSetting, so reflection reaches it; clearing it keeps
            // the singleton from gathering one set of interceptors per test's Application.
            Field interceptors = NetSetting.class.getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            ((List<?>) interceptors.get(NetSetting.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.openDebug();
        resetClickGuards();
    }

    /**
     * The click guards are statics that outlive a test while each test's clock starts over: ButterKnife's
     * DebouncingOnClickListener (left off when a test ends before its re-enable post runs), the app's
     * OnClickEventUtils and PictureSelector's DoubleUtils (the last accepted tap's time). Resets them as at app start.
     */
    public static void resetClickGuards() {
        try {
            setStatic(DebouncingOnClickListener.class, "enabled", true);
            setStatic(OnClickEventUtils.class, "lastClickTime", -1000L);
            setStatic(DoubleUtils.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on c itself; a renamed field surfaces as the
        // AssertionError thrown by the caller.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // The receiver is null because the field is static.
        f.set(null, value);
    }

    /** Saves the app's host setting (the "domain" preference that BaseRequestApi reads). */
    public static void setDomain(String host) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the next request in the test already reads
        // the new host.
        context.getSharedPreferences(SpUtils.NAME, Context.MODE_PRIVATE).edit().putString("domain", host).commit();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses the wall clock rather than Robolectric's paused clock, because the
        // server answers on real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before the first check, so a condition that already holds returns after a
            // single idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                // The short sleep gives the server's threads time to answer between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view under root whose text is exactly text, or null. */
    public static View find(View root, String text) {
        // Depth-first, so the first match in child order wins; contentEquals also matches styled
        // CharSequence texts, and hidden views are skipped.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown under root, one a line, in layout order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Empty texts are skipped, so an empty TextView adds no blank line.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.append(((TextView) root).getText()).append('\n');
        }
        // A hidden group is not walked, since isShown is false for all of its descendants.
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** Registers a new user (password abc123) at the stand-in and logs the app in as the login screen does. */
    public SignInBean.UserinfoBean loginNewUser() throws IOException {
        // %08d pads the counter to eight digits, so the first user is 13900000001 and the second
        // 13900000002.
        String mobile = String.format("139%08d", MOBILES.incrementAndGet());
        post(null, "/api/v1/5b5bdc44796e8", "mobile=" + mobile + "&type=1&is_test=0");
        // Order matters: the code sent here is read from server.smsCode(mobile) only after the
        // first request has been made.
        String body = post(null, "/api/v1/5cad9f63e4f94", "mobile=" + mobile + "&type=1&user_source=android&password=abc123&code="
                + URLEncoder.encode(server.smsCode(mobile), "UTF-8"));
        MyBaseResponse<SignInBean> response = new Gson().fromJson(body,
                new TypeToken<MyBaseResponse<SignInBean>>() {}.getType());
        // The raw body goes into the message, so the server's reason shows in the failure.
        if (!response.isSucc()) throw new AssertionError("register failed: " + body);
        Context context = RuntimeEnvironment.getApplication();
        AccountManger.getInstance(context).setUserInfo(context, response.data.getUserinfo());
        CommonConfig.setHeaders(context);
        return response.data.getUserinfo();
    }

    /** Posts a form (key, value, ...) to the stand-in as the app's token holder would; returns the envelope. */
    public JsonObject call(String token, String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        // kv alternates keys and values; only values are encoded, so ("a", "x y") gives a=x+y; an
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return JsonParser.parseString(post(token, path, form.toString())).getAsJsonObject();
    }

    private String post(String token, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST instead of its default GET.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no user-token header, as during registration.
        if (token != null) c.setRequestProperty("user-token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so error replies reach the
        // caller as exceptions, not bodies.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
