/*
 * Shows either a web page or an inline HTML string inside a WebView with a back button, using the
 * TreatyBean passed in the "data" extra. getIntentData runs first and fills strTitle and link.
 * initViewsAndEvents then configures the WebView and its clients and passes link to synCookies,
 * which rewrites the cookie store for that URL and then loads it. CustomWebViewClient keeps
 * http(s) navigation inside the view, sends other schemes to external apps, and shrinks wide
 * images after each page finishes. Back presses step through the WebView history before closing
 * the screen, and onDestroy tears the WebView down and sets the field to null.
 */
package com.ixvera.mysteriousbird.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixvera.mysteriousbird.base.bean.TreatyBean;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private WebView webView;

    private MyHandler mHandler = new MyHandler();
    private CustomWebViewClient webClient;
    private JSObject jsObject;
    private WebSettings webSettings;
    private String link;
    private String strTitle;
    private Map<String, String> cookieMap;

    /**
     * Reads the extra from getIntent() rather than from the intent parameter. The name becomes the
     * fixed title and the content becomes link, which synCookies treats as a URL when it starts
     * with "http" and as HTML markup otherwise. If the extra is missing, treatyBean is null and
     * this throws.
     */
    @Override
    protected void getIntentData(Intent intent) {
        TreatyBean treatyBean = (TreatyBean) getIntent().getSerializableExtra("data");
        strTitle = treatyBean.name;
        link = treatyBean.content;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    /**
     * All settings, clients and the JavaScript bridge are attached before synCookies, at the end,
     * triggers the first load.
     */
    @Override
    protected void initViewsAndEvents() {
        imgBack = findViewById(R.id.img_back);
        webView = findViewById(R.id.web_view);
        initTitle(strTitle);
        webClient = new CustomWebViewClient();
        jsObject = new JSObject();
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT < 19) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Every load goes to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        // Page scripts can reach jsObject under the global name "jsObject".
        webView.addJavascriptInterface(jsObject, "jsObject");
        webView.setWebViewClient(webClient);
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Only URLs ending in "apk" are handed to an external browser, compared in lower case
            // after trimming; other downloads are ignored here.
            if (url != null && url.toLowerCase().trim().endsWith("apk")) {
                openByExternalExplorer(url);
            }
        });
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when the intent gave no name, so a title
                // passed in the extra is never overwritten.
                if (TextUtils.isEmpty(strTitle)) {
                    initTitle(title);
                }
            }
        };
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Hands the download URL to whatever app accepts a browsable VIEW intent for it.
            Intent intent = new Intent(
                    Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            // 没有能打开该地址的应用时不跳转
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        });
        synCookies(link);
    }

    /**
     * Repeats the whole cookie rewrite and load for the same link, so a reload restores the
     * cookies too.
     */
    public void reLoadUrl() {
        synCookies(link);
    }

    private void openByExternalExplorer(String downloadUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(downloadUrl));
        startActivity(intent);
    }

    /**
     * Runs after every finished page. It caps each img at the view width and lets its height
     * follow the aspect ratio, so wide images do not force horizontal scrolling. It does nothing
     * once onDestroy has nulled webView.
     */
    private void imgReset() {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  {var img = objs[i];    img.style.maxWidth = '100%';img.style.height='auto';}})()");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    class JSObject {

        @JavascriptInterface
        public void onClickAction() {

        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }

    /**
     * Mirrors onBackPressed: goes back in the WebView history when possible, otherwise closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("alipays://platformapi")) {//如果是scheme协议
                if (checkAliPayInstalled(WebViewActivity.this)){//判断是否安装支付宝客户端
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            } else if (!url.startsWith("http")) {
                // No handler check is made here, so the catch absorbs the exception when no app
                // can open the scheme.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                webView.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Reads the cookies stored for url into cookieMap, clears the whole store, writes those pairs
     * back for url only, then loads url. Cookies of any other site are therefore dropped. A null
     * or empty url returns before anything loads.
     */
    public void synCookies(final String url) {
        if (TextUtils.isEmpty(url))
            return;
        try {
            cookieMap = new HashMap<>();
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            // Parsed before removal, because after the removal there would be nothing left to
            // restore.
            cookieMap = getCookieMap(cookieMap, instance.getCookie(url));
            if (Build.VERSION.SDK_INT >= 21) {
                instance.removeSessionCookies(value -> {

                });

                // Restoring and loading happen inside the removeAllCookies callback, so they run
                // only after the asynchronous removal has finished instead of racing with it.
                instance.removeAllCookies(value -> {
                    for (Map.Entry<String, String> next : cookieMap.entrySet()) {
                        instance.setCookie(url, next.getKey() + "=" + next.getValue());
                    }
                    instance.flush();
                    // The callback can fire after onDestroy has set webView to null; the load is
                    // skipped in that case.
                    if (webView != null) {
                        if (url.startsWith("http")) {
                            webView.loadUrl(url);
                        } else {
                            // A link that does not start with "http" is treated as HTML markup.
                            // The text zoom of 300 applies only on this path.
                            webSettings.setTextZoom(300);
                            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                        }
                    }
                });
            } else {
                // Older platforms do the same steps synchronously through the legacy
                // CookieSyncManager API.
                CookieSyncManager.createInstance(this);
                instance.removeSessionCookie();
                instance.removeAllCookie();
                Thread.sleep(300);
                for (Map.Entry<String, String> next : cookieMap.entrySet()) {
                    instance.setCookie(url, next.getKey() + "=" + next.getValue());
                }
                Thread.sleep(200);
                CookieSyncManager.getInstance().sync();

                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                } else {
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a Cookie header string into trimmed name/value pairs, adds them to map and returns
     * the same map. For example, "a=1; b=x=y" gives a→"1" and b→"x=y", because only the first '='
     * splits a pair. A segment without '=' makes substring throw; the catch ends parsing there and
     * keeps the pairs already added. Null or empty input returns map unchanged.
     */
    public Map<String, String> getCookieMap(Map<String, String> map, String cookies) {
        try {
            if (!TextUtils.isEmpty(cookies)) {
                String[] split = cookies.split(";");
                for (int i = 0, length = split.length; i < length; i++) {
                    String substring = split[i];
                    int indexOf = substring.indexOf("=");
                    String name = substring.substring(0, indexOf);
                    String value = substring.substring(indexOf + 1);
                    map.put(name.trim(), value.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 用于判断支付包是否安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // True when some installed activity resolves a VIEW intent for the alipays scheme, meaning
        // a platformapi link can be started.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;

    }

    /**
     * Loads empty content and clears the history, then detaches the WebView from its parent before
     * destroying it. Setting the field to null makes imgReset and the late cookie callback skip
     * it.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();

            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }
}
