/*
 * Callback that receives either the result payload or an error code and message.
 */
package com.ixvera.mysteriousbird.base.interfaces;

/**
 * 接口成功失败的回调
 */
public interface CommonBack<T> {
    void getSucc(T data);

    void getError(int code, String msg);
}
