/*
 * Single-method hook that receives each raw response body as a string, error bodies included.
 */
package com.ixvera.network.noHttp.core;

/**
 * 响应拦截器：每个收到的响应体在回调之前（主线程上）交给它看一遍。
 */
public interface NetworkInterceptor {

    void interceptor(String body);
}
