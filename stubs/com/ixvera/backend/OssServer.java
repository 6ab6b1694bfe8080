// Backend stand-in, OSS part (replaces the Aliyun OSS server; the app's OSS Android SDK is the real one):
// the SDK's object PUT, path-style on an IP endpoint (/<bucket>/<key>), with the STS security token that
// the credentials path gave out (the uploader's own token), and a GET of the stored object at that address.
// Answers as OSS does: an ETag on success, an <Error> document with its HTTP status otherwise.
package com.ixvera.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

final class OssServer {
    /** The bucket the credentials path names. */
    static final String BUCKET = "oss";

    private OssServer() {
    }

    /** The object's address, encoded as the SDK encodes it. */
    static String url(Store s, String key) throws IOException {
        return s.baseUrl + "/" + BUCKET + "/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20").replace("%2F", "/");
    }

    /** key: the path after /<bucket>/, decoded. */
    static void handle(Store s, HttpExchange ex, String key) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String method = ex.getRequestMethod();
        Store.Media m;
        synchronized (s) {
            if ("PUT".equals(method)) {
                // Only the security-token header is checked, and the request's Authorization
                // signature is never verified, unlike OSS, which rejects a PUT whose signature
                // does not match the key secret.
                Store.User u = s.byToken(ex.getRequestHeaders().getFirst("x-oss-security-token"));
                if (u == null) {
                    error(ex, 403, "InvalidAccessKeyId", "The security token you provided is invalid.");
                    return;
                }
                if (key.isEmpty() || key.endsWith("/")) {
                    error(ex, 400, "InvalidObjectName", "The specified object name is not valid.");
                    return;
                }
                m = s.addMedia(u.id, key.substring(key.lastIndexOf('/') + 1),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, url(s, key));
                s.objects.put(key, m);
            } else if ("GET".equals(method)) {
                // A GET always sends the whole object and ignores any Range header, unlike OSS,
                // which serves byte ranges.
                m = s.objects.get(key);
                if (m == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
            } else {
                // HEAD, DELETE and every other method get 405 here, unlike OSS, which supports
                // them on objects.
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
                return;
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        ex.getResponseHeaders().set("ETag", "\"" + md5(m.bytes) + "\"");
        String type = m.type == null ? BackendServer.guessType(m.name) : m.type;
        BackendServer.send(ex, 200, type, "PUT".equals(method) ? new byte[0] : m.bytes);
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String id = requestId();
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + id + "</RequestId><HostId>" + ex.getLocalAddress().getHostString()
                + "</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("x-oss-request-id", id);
        BackendServer.send(ex, status, "application/xml", xml);
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
