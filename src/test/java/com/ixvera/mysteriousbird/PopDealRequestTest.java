/*
 * SplashActivity is started in setUp, so every test has a live screen to tie its requests to. The
 * first test follows the user agreement link from the PopDeal popup into WebViewActivity. The
 * others send requests through ProRequest to the BackendRule server and store the ICallback result
 * in an AtomicReference, waiting with waitUntil because delivery is asynchronous. Together they
 * pin down the request rules: a business failure still arrives in onSuccess, an expired token logs
 * the user out, a refused connection reaches onFail with -1, files go up as multipart, and a
 * destroyed screen gets no callback.
 */
package com.ixvera.mysteriousbird;

import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvera.mysteriousbird.base.WebViewActivity;
import com.ixvera.mysteriousbird.base.app.BaseRequestApi;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.network.noHttp.core.NetSetting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The user agreement link and the request rules every screen rests on: ProRequest → stand-in → callback */
@RunWith(RobolectricTestRunner.class)
public class PopDealRequestTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The controller is kept so the last test can take the screen through pause, stop and destroy.
     */
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
    }

    @Test
    public void userAgreementLinkOpensTheAgreementInTheWebView() {
        // The popup is read only after three simulated seconds of the main loop have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PopDeal popDeal = (PopDeal) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popDeal.tvUser.performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The agreement arrives in the "data" extra as a TreatyBean, and its name becomes the page
        // title.
        TreatyBean treaty = (TreatyBean) intent.getSerializableExtra("data");
        assertEquals("用户协议", treaty.name);

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.center_title)).getText().toString());
        WebView webView = web.findViewById(R.id.web_view);
        // The agreement's content is loaded as data with a base URL, not fetched from an address.
        assertEquals(treaty.content, shadowOf(webView).getLastLoadDataWithBaseURL().data);

        // as on a device, an address that no app handles cannot be started: the page starts nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A download with an unknown scheme is passed to the download listener the page set;
        // afterwards no started activity is recorded.
        shadowOf(webView).getDownloadListener().onDownloadStart("unknown-scheme:file.zip", "", "", "application/zip", 1);
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void failureCodeArrivesInOnSuccessWithItsMessage() {
        AtomicReference<MyBaseResponse<TreatyBean>> result = new AtomicReference<>();
        // With category_id 99 the server answers with a failure code; onFail throws so that
        // reaching it fails the test.
        ProRequest.get(splash).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_AGREEMENT_REGISTER))
                .addParam("category_id", 99).build()
                .postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> data) {
                        result.set(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> result.get() != null);

        // The failure response keeps its message and has no data.
        assertFalse(result.get().isSucc());
        assertEquals("协议不存在", result.get().msg);
        assertNull(result.get().data);
    }

    @Test
    public void expiredTokenLogsTheUserOutThroughTheTokenInterceptor() throws Exception {
        Context context = splash.getApplicationContext();
        backend.loginNewUser();
        // An invalid token replaces the real one, and setHeaders puts it into the headers later
        // requests send.
        AccountManger.getInstance(context).setUserToken(context, "expired-token");
        CommonConfig.setHeaders(context);
        AtomicReference<MyBaseResponse> result = new AtomicReference<>();
        ProRequest.get(splash).setUrl(BaseRequestApi.getUrl("/api/v1/617793a6db628")).build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        result.set(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> result.get() != null);

        // The -201 response still comes through onSuccess, after the login has been cleared, the
        // user-token header removed and the toast shown.
        assertEquals(-201, result.get().code);
        assertFalse(AccountManger.getInstance(context).isLogin(context));
        assertFalse(NetSetting.getInstance().getHeaders().containsKey("user-token"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedConnectionReachesOnFail() {
        // With the server stopped, the connection is refused and only onFail may be called.
        backend.server().stop();
        AtomicReference<String> failure = new AtomicReference<>();
        ProRequest.get(splash).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_AGREEMENT_REGISTER))
                .addParam("category_id", 16).build()
                .postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> data) {
                        throw new AssertionError("no server, yet a response");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        failure.set(code + " " + msg);
                    }
                });
        waitUntil(() -> failure.get() != null);

        // The code and message are joined with a space: -1 and the network failure text.
        assertEquals("-1 网络连接失败", failure.get());
    }

    @Test
    public void loggedInUserUploadsAFileAsMultipart() throws Exception {
        backend.loginNewUser();
        // A temporary file whose four bytes begin like a PNG image.
        File image = File.createTempFile("head", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Map<String, Object> files = new HashMap<>();
        // Each form field name maps to a list of file paths, here one path under "file".
        files.put("file", Collections.singletonList(image.getPath()));
        AtomicReference<MyBaseResponse<List<FileBean>>> result = new AtomicReference<>();
        ProRequest.get(splash).setUrl(BaseRequestApi.getUrl(BaseRequestApi.URL_FILE_UPLOAD))
                .upLoadImages(files).build()
                .uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<FileBean>> data) {
                        result.set(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> result.get() != null);

        // The server's message is used as the assertion text if the upload is refused.
        assertTrue(result.get().msg, result.get().isSucc());
        FileBean file = result.get().data.get(0);
        // The returned path lies under the server's base URL, and the file got a non-empty id.
        assertTrue(file.getPath(), file.getPath().startsWith(backend.server().baseUrl()));
        assertFalse(file.getId().isEmpty());
    }

    @Test
    public void destroyedScreenGetsNoCallback() throws InterruptedException {
        AtomicReference<String> delivered = new AtomicReference<>();
        ProRequest.get(splash).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_AGREEMENT_REGISTER))
                .addParam("category_id", 15).build()
                .postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> data) {
                        delivered.set(data.msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        delivered.set(msg);
                    }
                });
        // the answer is queued on the main thread, not yet delivered
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Fails here if no answer was queued within the 10 s.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        // The screen is destroyed first, and only then does the queued answer run; neither
        // callback may set a value.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(delivered.get());
    }
}
