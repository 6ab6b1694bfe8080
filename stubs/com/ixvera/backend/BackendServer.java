// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests): a small
// HTTP server on 127.0.0.1 with in-memory state. Payment is not rebuilt: orders stay unpaid until a
// test calls markOrderPaid from Java (no HTTP route reaches it).
package com.ixvera.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api.Routes routes = new Api.Routes();
    private volatile boolean verbose;

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        AccountApi.register(routes);
        FrontPageApi.register(routes);
        VideoApi.register(routes);
        FairApi.register(routes);
        OrderApi.register(routes);
        MessageApi.register(routes);
        ProfileApi.register(routes);
        MineApi.register(routes);
        SettingsApi.register(routes);
        http.createContext("/", this::serve);
    }

    /** Starts a fresh server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        BackendServer s = new BackendServer(http, pool);
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return store.baseUrl;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test-only: marks an order paid and carries out what follows (membership, fair entry, post). */
    public boolean markOrderPaid(String orderSn) {
        synchronized (store) {
            return store.markPaid(orderSn);
        }
    }

    /** Test-only: the back office approves or refuses (with a reason) the pending certification of the mobile's account. */
    public boolean reviewCertification(String mobile, boolean approve, String reason) {
        synchronized (store) {
            return AccountApi.review(store, store.byMobile(mobile), approve, reason);
        }
    }

    /** Test-only: the last SMS code sent to the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            String[] c = store.sms.get(mobile);
            return c == null ? null : c[0];
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            if (path.startsWith("/static/")) {
                send(ex, 200, "image/png", placeholderPng(path));
                return;
            }
            if (path.startsWith("/" + OssServer.BUCKET + "/")) {
                OssServer.handle(store, ex, path.substring(OssServer.BUCKET.length() + 2));
                return;
            }
            Api.Handler h = routes.map.get(path);
            String body;
            if (h == null) {
                ex.getRequestBody().readAllBytes();
                body = Api.envelope(0, "接口不存在", null);
            } else {
                synchronized (store) {
                    body = call(h, new Api.Req(store, ex));
                }
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " -> " + abbreviate(body));
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 200, "application/json; charset=utf-8",
                    Api.envelope(0, "服务器错误：" + e, null).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String call(Api.Handler h, Api.Req q) throws Exception {
        try {
            Object r = h.handle(q);
            if (r instanceof Api.Result) {
                return Api.envelope(1, ((Api.Result) r).msg, ((Api.Result) r).data);
            }
            return Api.envelope(1, "操作成功", r);
        } catch (Api.Fail f) {
            return Api.envelope(f.code, f.getMessage(), null);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.Media m;
        synchronized (store) {
            int dot = name.indexOf('.');
            try {
                m = store.media.get(Integer.parseInt(dot < 0 ? name : name.substring(0, dot)));
            } catch (NumberFormatException e) {
                m = null;
            }
        }
        if (m == null || m.bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, m.type == null ? guessType(m.name) : m.type, m.bytes);
        }
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "…" : s;
    }

    /** A 64x64 solid-colour PNG for seed pictures (fair banners), colour taken from the path. */
    static byte[] placeholderPng(String key) throws IOException {
        int rgb = key.hashCode() & 0x7f7f7f | 0x303030;
        int w = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Runs until killed: {@code --port N} (default 8080). */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = 8080;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("--port".equals(args[i])) port = Integer.parseInt(args[i + 1]);
        }
        BackendServer s = start(port);
        s.verbose = true;
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        System.out.println("No accounts are seeded: register in the app with any mobile (1xxxxxxxxxx); "
                + "the SMS code is printed here as \"[SMS] <mobile> <code>\". Orders stay unpaid.");
        Thread.currentThread().join();
    }
}
