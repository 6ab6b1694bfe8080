/*
 * Process-wide singleton that holds the common request headers and the response interceptors.
 * Headers are guarded by the instance lock and handed out as copies, so callers can add entries
 * for one request without changing the shared map. Interceptors live in a copy-on-write list, so
 * one can be added while a delivery is iterating.
 */
package com.ixvera.network.noHttp.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络全局配置：公共请求头和响应拦截器
 */
public class NetSetting {

    private static final NetSetting instance = new NetSetting();

    private Application application;
    private final Map<String, Object> headers = new HashMap<>();
    private final List<NetworkInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static NetSetting getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * 替换全部公共请求头
     */
    public synchronized void setHeaders(Map<String, Object> headers) {
        // Clears before copying, so passing null removes all common headers.
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    /**
     * 返回公共请求头的副本，调用方可以往里追加本次请求的头
     */
    public synchronized Map<String, Object> getHeaders() {
        return new HashMap<>(headers);
    }

    public void addNetworkInterceptor(NetworkInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public List<NetworkInterceptor> getNetworkInterceptors() {
        // Returns a snapshot, so an interceptor added later does not join a delivery already in
        // progress.
        return new ArrayList<>(interceptors);
    }
}
