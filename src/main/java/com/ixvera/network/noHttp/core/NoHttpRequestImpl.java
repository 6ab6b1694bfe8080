/*
 * Each public send method wraps the callback in a Call and hands it to CallServer, which runs
 * Call.run on a worker thread. run builds and sends the connection, reads the body, and settles on
 * success or on one of three failure codes. deliver then posts the outcome to the main looper,
 * where the dialog is closed, interceptors see the body, the call leaves the pending list, and
 * only then is the cancel flag checked. Builder fields are read on the worker thread during
 * connect, not at the moment a send method is called.
 */
package com.ixvera.network.noHttp.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.CallServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 执行 ProRequest 构建的请求：后台线程用 HttpURLConnection 发送，响应体交给拦截器，
 * 按回调的泛型类型用 Gson 解析，在主线程回调。请求以发起它的 Activity 为标记，可由
 * CallServer.cancelBySign 取消。
 */
public class NoHttpRequestImpl {
    /**
     * Thirty seconds in milliseconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 30 * 1000;
    /**
     * Request kinds chosen by the three send methods and tested in connect; any value other than
     * GET or POST is sent as multipart.
     */
    private static final int GET = 0;
    private static final int POST = 1;
    private static final int MULTIPART = 2;
    /**
     * One Gson instance is shared by all worker threads, which Gson supports.
     */
    private static final Gson GSON = new Gson();

    private final ProRequest.RequestBuilder builder;
    /**
     * Used both to show the loading dialog and as the cancel sign; when it is null no dialog is
     * shown, and cancelBySign(null) matches the request.
     */
    private final Activity context;

    public NoHttpRequestImpl(ProRequest.RequestBuilder builder, Activity context) {
        this.builder = builder;
        this.context = context;
    }

    /**
     * POST，参数为 application/x-www-form-urlencoded
     */
    public <T> void postAsync(ICallback<T> callback) {
        // The Call constructor runs here on the caller's thread and posts the dialog; the request
        // itself starts later on a pool thread.
        CallServer.getRequestInstance().add(new Call<>(POST, callback));
    }

    /**
     * GET，参数拼在地址后面
     */
    public <T> void getAsync(ICallback<T> callback) {
        CallServer.getRequestInstance().add(new Call<>(GET, callback));
    }

    /**
     * POST multipart/form-data：images 里的文件按各自的 key 上传，params 作为文本字段
     */
    public <T> void uploadFiles(ICallback<T> callback) {
        CallServer.getRequestInstance().add(new Call<>(MULTIPART, callback));
    }

    /**
     * 回调的泛型参数，即响应体要解析成的类型；没有泛型参数时为 Object
     */
    static Type responseType(ICallback<?> callback) {
        // Walks up the class chain because the callback may extend a class that implements
        // ICallback instead of implementing it directly.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == ICallback.class) {
                    // For an anonymous new ICallback<BaseResponse>() this yields BaseResponse, so
                    // the whole body is parsed as that type.
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // A type variable, as in a generic class implementing ICallback<T>, carries no
                    // runtime type, so Object is used and Gson builds maps and lists instead.
                    return arg instanceof TypeVariable ? Object.class : arg;
                }
            }
        }
        // Also reached when the callback's class implements the raw ICallback with no type
        // argument.
        return Object.class;
    }

    /**
     * Inner class so it can read the enclosing builder and context; one instance exists per send
     * call, and it is also the Request that CallServer tracks and cancels.
     */
    private final class Call<T> implements CallServer.Request {
        private final int method;
        private final ICallback<T> callback;
        /**
         * Bound to the main looper, so the dialog and every callback run on the main thread
         * whatever thread built the Call.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * volatile so that a cancel from any thread is seen by the delivery task.
         */
        private volatile boolean canceled;
        /**
         * Written and read only inside main-thread tasks, so it needs no locking; stays null when
         * no dialog was shown.
         */
        private ProgressDialog loading;

        Call(int method, ICallback<T> callback) {
            this.method = method;
            this.callback = callback;
            if (builder.isLoading && context != null) {
                // This show task is posted before the request is queued, so on the same looper it
                // runs before deliver's task, and the dismiss check always sees the dialog.
                handler.post(() -> {
                    // No dialog is shown for an activity that is already finishing; the text falls
                    // back to a fixed default when no message was set.
                    if (!context.isFinishing()) {
                        loading = ProgressDialog.show(context, null,
                                builder.mLoadingMessage == null ? "加载中..." : builder.mLoadingMessage);
                    }
                });
            }
        }

        @Override
        public Object getSign() {
            // The activity is the sign, so cancelBySign(activity) cancels every pending request
            // that activity started.
            return context;
        }

        @Override
        public void cancel() {
            // Only sets the flag: the HTTP exchange still runs to the end, and the flag makes
            // deliver skip the callback.
            canceled = true;
        }

        @Override
        public void run() {
            // These locals carry the outcome from the network step to parsing and delivery; a null
            // failMsg means no failure so far.
            String body = null;
            T result = null;
            int failCode = 0;
            String failMsg = null;
            try {
                HttpURLConnection connection = connect();
                int status = connection.getResponseCode();
                // HttpURLConnection throws from getInputStream for status 400 and above, so the
                // error stream is read instead, and it may be null.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                // A missing stream gives an empty body, which is still passed to the interceptors.
                body = in == null ? "" : new String(read(in), StandardCharsets.UTF_8);
                // Any status outside 200–299 fails with the status itself as the code, so 500
                // gives failCode 500, while the body stays set for the interceptors.
                if (status / 100 != 2) {
                    failCode = status;
                    failMsg = "服务器错误 " + status;
                }
                connection.disconnect();
            } catch (IOException | RuntimeException e) {
                failCode = -1;
                failMsg = "网络连接失败";
            }
            // Parsing runs on the worker thread, and only after the network step succeeded.
            if (failMsg == null) {
                try {
                    // Gson returns null for an empty body or the text null, which the check below
                    // turns into a failure.
                    result = GSON.fromJson(body, responseType(callback));
                } catch (RuntimeException e) {
                    result = null;
                }
                // Keeps onSuccess from ever receiving null; both unparseable and null-valued
                // bodies end as failCode -2.
                if (result == null) {
                    failCode = -2;
                    failMsg = "数据解析失败";
                }
            }
            // Runs for every outcome, so the dialog is always dismissed and the request always
            // leaves the pending list.
            deliver(body, result, failCode, failMsg);
        }

        private void deliver(String body, T result, int failCode, String failMsg) {
            // Everything below runs on the main thread, in the order written.
            handler.post(() -> {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
                // body is null only when the connection step threw, so interceptors see every body
                // that was received, including error pages and unparseable text.
                if (body != null) {
                    for (NetworkInterceptor interceptor : NetSetting.getInstance().getNetworkInterceptors()) {
                        interceptor.interceptor(body);
                    }
                }
                // Runs before the cancel check; for a call already removed by cancelBySign this
                // second remove finds nothing and has no effect.
                CallServer.getRequestInstance().finish(this);
                // A request canceled while in flight still dismisses its dialog and feeds the
                // interceptors, but its callback is skipped.
                if (canceled) {
                    return;
                }
                if (failMsg == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(failCode, failMsg);
                }
            });
        }

        private HttpURLConnection connect() throws IOException {
            String url = builder.mUrl;
            byte[] payload = null;
            String contentType = null;
            if (method == GET) {
                // Params with null values are left out, and an empty result leaves the URL
                // unchanged.
                String query = encode(builder.params);
                if (!query.isEmpty()) {
                    // Uses & when the URL already has a query, so "a?x=1" with "y=2" becomes
                    // "a?x=1&y=2".
                    url += (url.contains("?") ? "&" : "?") + query;
                }
            } else if (method == POST) {
                // Even with no params a POST sends an empty body with length 0, because payload is
                // non-null.
                payload = encode(builder.params).getBytes(StandardCharsets.UTF_8);
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            } else {
                // The boundary is rebuilt for each call from nanoTime and used both in the body
                // and in the Content-Type header, so the two always match.
                String boundary = "----NoHttpBoundary" + System.nanoTime();
                payload = multipart(boundary);
                contentType = "multipart/form-data; boundary=" + boundary;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // POST and MULTIPART both use the POST method; only the body and the Content-Type
            // differ.
            connection.setRequestMethod(method == GET ? "GET" : "POST");
            if (builder.header != null) {
                for (Map.Entry<String, Object> entry : builder.header.entrySet()) {
                    // Null header values are skipped and the rest go through String.valueOf, so a
                    // number 1 becomes "1"; only builder.header is read here.
                    if (entry.getValue() != null) {
                        connection.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            // GET requests have no payload and never open an output stream.
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                // Fixed-length mode sends Content-Length up front and streams the bytes without
                // the connection buffering them again.
                connection.setFixedLengthStreamingMode(payload.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            return connection;
        }

        /**
         * Builds the whole multipart body in memory, so every file is read completely before any
         * byte is sent.
         */
        private byte[] multipart(String boundary) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (builder.params != null) {
                for (Map.Entry<String, Object> entry : builder.params.entrySet()) {
                    // Text fields come first, each as its own part holding the value's
                    // String.valueOf form; null values are omitted.
                    if (entry.getValue() == null) continue;
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            if (builder.images != null) {
                for (Map.Entry<String, List<String>> entry : builder.images.entrySet()) {
                    if (entry.getValue() == null) continue;
                    // Several paths under one key become several parts with the same field name,
                    // so key img with two paths gives two parts named img.
                    for (String path : entry.getValue()) {
                        File file = new File(path);
                        // The type is guessed from the file extension; an unknown extension falls
                        // back to application/octet-stream.
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                                + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                                + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
                        // A missing or unreadable file throws IOException here, which run turns
                        // into failCode -1.
                        try (InputStream in = new FileInputStream(file)) {
                            out.write(read(in));
                        }
                        // The CRLF after the file bytes ends the part before the next boundary
                        // line.
                        write(out, "\r\n");
                    }
                }
            }
            // Closing delimiter, the boundary followed by two dashes; it is written even when
            // there are no parts.
            write(out, "--" + boundary + "--\r\n");
            return out.toByteArray();
        }
    }

    private static String encode(Map<String, Object> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are dropped before the separator check, so they never leave a stray
                // &.
                if (entry.getValue() == null) continue;
                if (query.length() > 0) query.append('&');
                // URLEncoder turns a space into +, so "a b" becomes a+b, which form decoding reads
                // back as a space.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return query.toString();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Text is written as UTF-8, the same charset the form post declares.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Closes the stream itself; callers that also use try-with-resources close it a second
        // time, which Closeable requires to have no effect.
        in.close();
        return out.toByteArray();
    }
}
