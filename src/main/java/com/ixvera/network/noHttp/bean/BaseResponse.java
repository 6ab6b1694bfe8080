/*
 * Response envelope whose data is left as Object, so Gson parsing fills it with maps, lists,
 * strings or doubles.
 */
package com.ixvera.network.noHttp.bean;

import java.io.Serializable;

/**
 * 接口返回的通用外壳：code 为 1 表示成功
 */
public class BaseResponse implements Serializable {
    public int code;
    public String msg;
    public String time;
    public Object data;
}
