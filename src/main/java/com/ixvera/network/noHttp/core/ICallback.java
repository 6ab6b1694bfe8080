package com.ixvera.network.noHttp.core;

/**
 * 请求回调，在主线程执行。T 是整个响应体按 Gson 解析后的类型（取自匿名子类的泛型参数）。
 */
public interface ICallback<T> {

    /**
     * 收到并解析了响应体（不论其中的 code 是多少）
     */
    void onSuccess(T result);

    /**
     * 连接失败、HTTP 状态不是 2xx 或响应体解析失败
     */
    void onFail(int code, String msg);
}
