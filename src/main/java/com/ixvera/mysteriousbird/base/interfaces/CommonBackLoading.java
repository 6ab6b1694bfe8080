/*
 * Success and error callback where each call also carries a loading-indicator flag and an extra
 * object.
 */
package com.ixvera.mysteriousbird.base.interfaces;

/**
 * 带加载状态的回调
 */
public interface CommonBackLoading<T> {
    /**
     * isLoading 如果为true则显示加载圈，否则这隐藏已经显示的加载圈
     */
    void getSucc(T data, boolean isLoading, Object object);

    void getError(int code, String msg, boolean isLoading, Object object);
}
